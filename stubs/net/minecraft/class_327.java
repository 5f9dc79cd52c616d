// Stand-in for Minecraft's TextRenderer (yarn: net.minecraft.client.font.TextRenderer), plain: a java.awt font
// measured at GUI size (9 pixels a line).
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.List;

public class class_327 {
    public final int field_2000 = 9; // fontHeight
    private final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    private final Font bold = font.deriveFont(Font.BOLD);
    private final FontMetrics metrics, boldMetrics;

    public class_327() {
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        metrics = g.getFontMetrics(font);
        boldMetrics = g.getFontMetrics(bold);
        g.dispose();
    }

    public int method_1727(String text) { return (int) Math.ceil(metrics.getStringBounds(text, null).getWidth()); } // getWidth

    public int method_27525(class_5348 text) { // getWidth
        if (!(text instanceof class_2561 t)) return method_1727(text.getString());
        double[] width = {0};
        t.visit((s, f) -> width[0] += fontMetrics(f).getStringBounds(s, null).getWidth());
        return (int) Math.ceil(width[0]);
    }

    /** The font of a piece of text with the given formatting (bold or plain). */
    public Font font(List<class_124> formatting) { return formatting.contains(class_124.field_1067) ? bold : font; }

    FontMetrics fontMetrics(List<class_124> formatting) { return formatting.contains(class_124.field_1067) ? boldMetrics : metrics; }

    public int ascent() { return metrics.getAscent(); }
}
