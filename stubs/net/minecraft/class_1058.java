// Stand-in for Minecraft's Sprite (yarn: net.minecraft.client.texture.Sprite), plain: a named texture region.
package net.minecraft;

public class class_1058 {
    private final class_2960 id;

    public class_1058(class_2960 id) { this.id = id; }

    public class_2960 id() { return id; }

    @Override
    public String toString() { return "sprite " + id; }
}
