// Stand-in for Minecraft's BlockItem (yarn: net.minecraft.item.BlockItem), plain: an item for a block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) { super(settings); this.block = block; block.item = this; }

    @Override public String method_7876() { return block.method_9539(); } // getTranslationKey: the block's
}
