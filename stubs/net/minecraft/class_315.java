// Stand-in for Minecraft's GameOptions (yarn: net.minecraft.client.option.GameOptions), plain: the movement keys and the drop key.
package net.minecraft;

public class class_315 {
    private static final String MOVEMENT = "key.categories.movement";
    public final class_304 field_1894 = key("key.forward", 87); // forwardKey
    public final class_304 field_1913 = key("key.left", 65); // leftKey
    public final class_304 field_1881 = key("key.back", 83); // backKey
    public final class_304 field_1849 = key("key.right", 68); // rightKey
    public final class_304 field_1903 = key("key.jump", 32); // jumpKey
    public final class_304 field_1832 = key("key.sneak", 340); // sneakKey
    public final class_304 field_1867 = key("key.sprint", 341); // sprintKey
    public final class_304 field_1869 = key("key.drop", 81); // dropKey

    private static class_304 key(String name, int code) {
        class_304 old = class_304.byTranslationKey(name);
        return old != null ? old : new class_304(name, class_3675.class_307.field_1668, code, MOVEMENT);
    }
}
