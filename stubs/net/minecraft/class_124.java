// Stand-in for Minecraft's Formatting (yarn: net.minecraft.util.Formatting), plain: the constants the mod uses.
package net.minecraft;

/**
 * Holds only some of Minecraft's Formatting constants, so values() and ordinals differ; BLACK,
 * BLUE, RESET and others are absent.
 */
public enum class_124 {
    field_1077("DARK_GREEN", '2', 0x00AA00), field_1062("DARK_AQUA", '3', 0x00AAAA), field_1079("DARK_RED", '4', 0xAA0000),
    field_1064("DARK_PURPLE", '5', 0xAA00AA), field_1065("GOLD", '6', 0xFFAA00), field_1080("GRAY", '7', 0xAAAAAA),
    field_1063("DARK_GRAY", '8', 0x555555), field_1060("GREEN", 'a', 0x55FF55), field_1075("AQUA", 'b', 0x55FFFF),
    field_1061("RED", 'c', 0xFF5555), field_1054("YELLOW", 'e', 0xFFFF55), field_1068("WHITE", 'f', 0xFFFFFF),
    field_1067("BOLD", 'l', null), field_1056("ITALIC", 'o', null);

    private final String yarnName;
    private final char code;
    private final Integer color;

    class_124(String yarnName, char code, Integer color) { this.yarnName = yarnName; this.code = code; this.color = color; }

    public boolean method_543() { return color != null; } // isColor
    public Integer method_532() { return color; } // getColorValue (RGB), null for modifiers
    @Override public String toString() { return "\u00a7" + code; }
}
