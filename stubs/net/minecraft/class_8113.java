// Stand-in for Minecraft's DisplayEntity (yarn: net.minecraft.entity.decoration.DisplayEntity), plain: only what the mod calls.
package net.minecraft;

/**
 * Tracks the whole transformation as one value, identity by default, whereas the game's display
 * entity tracks translation, scale and left and right rotation separately.
 */
public abstract class class_8113 extends class_1297 {
    private static final class_2940<class_4590> TRANSFORMATION = class_2945.method_12791(class_8113.class, class_2941.of());

    protected class_8113(class_1299<?> type, class_1937 world) { super(type, world); }

    @Override protected void method_5693() { field_6011.method_12784(TRANSFORMATION, class_4590.method_22931()); }
    private void setTransformation(class_4590 t) { field_6011.method_12778(TRANSFORMATION, t); }
    public class_4590 getTransformation() { return field_6011.method_12789(TRANSFORMATION); }
    @Override protected void hostMovement() {} // displays never move by themselves

    // BlockDisplayEntity
    public static class class_8115 extends class_8113 {
        private static final class_2940<class_2680> BLOCK_STATE = class_2945.method_12791(class_8115.class, class_2941.of());

        public class_8115(class_1299<?> type, class_1937 world) { super(type, world); }

        @Override protected void method_5693() { super.method_5693(); field_6011.method_12784(BLOCK_STATE, class_2246.field_10124.method_9564()); }
        private void setBlockState(class_2680 state) { field_6011.method_12778(BLOCK_STATE, state); }
        public class_2680 getBlockState() { return field_6011.method_12789(BLOCK_STATE); }
    }
}
