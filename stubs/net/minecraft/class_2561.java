// Stand-in for Minecraft's Text (yarn: net.minecraft.text.Text), plain: literal and translatable text, resolved through the lang files.
package net.minecraft;

import java.util.List;
import java.util.function.BiConsumer;

public interface class_2561 extends class_5348 {
    static class_5250 method_43470(String text) { return new class_5250(text, null, new Object[0]); } // literal
    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); } // translatable
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); } // translatable
    static class_5250 method_43473() { return new class_5250("", null, new Object[0]); } // empty

    List<class_2561> method_10855(); // getSiblings
    class_5250 method_27661(); // copy
    /** This node's own text (translation resolved), without siblings. */
    String ownString();
    /** This node's own formatting, in the order it was applied. */
    List<class_124> formatting();
    /** Visits each piece of this text in order with the formatting that applies to it (inherited from the parents). */
    void visit(BiConsumer<String, List<class_124>> visitor);
}
