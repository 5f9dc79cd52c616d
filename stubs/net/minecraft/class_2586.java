// Stand-in for Minecraft's BlockEntity (yarn: net.minecraft.block.entity.BlockEntity), plain: only markDirty.
package net.minecraft;

public abstract class class_2586 {
    private boolean dirty;

    public void method_5431() { dirty = true; } // markDirty
    public boolean isDirty() { return dirty; }
}
