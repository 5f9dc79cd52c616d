// Stand-in for Minecraft's AbstractBlock (yarn: net.minecraft.block.AbstractBlock), plain: block settings and the block state base.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    // Stand-in for AbstractBlock.Settings (yarn: net.minecraft.block.AbstractBlock$Settings), plain.
    public static class class_2251 {
        boolean collidable = true, opaque = true, dropsNothing, air;

        public static class_2251 method_9637() { return new class_2251(); } // create
        public static class_2251 method_9630(class_4970 block) { // copy
            class_2251 s = new class_2251(), o = block.settings;
            s.collidable = o.collidable; s.opaque = o.opaque; s.dropsNothing = o.dropsNothing; s.air = o.air;
            return s;
        }
        public class_2251 method_9634() { collidable = false; opaque = false; return this; } // noCollision
        public class_2251 method_22488() { opaque = false; return this; } // nonOpaque
        public class_2251 method_42327() { dropsNothing = true; return this; } // dropsNothing
        public class_2251 method_26250() { air = true; return this; } // air
    }

    // Stand-in for AbstractBlock.AbstractBlockState (yarn: net.minecraft.block.AbstractBlock$AbstractBlockState), plain: a block without properties.
    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) { this.block = block; }

        public class_2248 method_26204() { return block; } // getBlock
        public boolean method_27852(class_2248 block) { return this.block == block; } // isOf
        public boolean method_26215() { return block.settings.air; } // isAir
        public boolean hasCollision() { return block.settings.collidable; }
        @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(block) + "}"; }
    }
}
