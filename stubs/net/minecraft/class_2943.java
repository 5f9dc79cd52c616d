// Stand-in for Minecraft's TrackedDataHandlerRegistry (yarn: net.minecraft.entity.data.TrackedDataHandlerRegistry), plain: only what the mod calls.
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

/**
 * These handlers only copy values; the game's also encode them for the network.
 */
public class class_2943 {
    public static final class_2941<Boolean> field_13323 = class_2941.of(); // BOOLEAN
    public static final class_2941<Integer> field_13327 = class_2941.of(); // INTEGER
    public static final class_2941<String> field_13326 = class_2941.of(); // STRING
    public static final class_2941<Optional<UUID>> field_13313 = class_2941.of(); // OPTIONAL_UUID
    public static final class_2941<Float> FLOAT = class_2941.of();
    public static final class_2941<Optional<class_2561>> OPTIONAL_TEXT = class_2941.of();
    public static final class_2941<class_1799> ITEM_STACK = new class_2941<>() {
        @Override public class_1799 method_12714(class_1799 stack) { return stack.method_7972(); }
    };
}
