// Stand-in for Minecraft's DrawContext (yarn: net.minecraft.client.gui.DrawContext), plain: draws into a
// BufferedImage with java.awt (fills, gradients, text, textures from the texture manager or the classpath, a flat
// placeholder colour where a texture is missing), through its matrix stack and the GUI scale.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.util.List;
import org.joml.Matrix4f;

public class class_332 {
    private static final int MISSING = 0xFF7F7F7F;
    private final class_310 client;
    private final Graphics2D g;
    private final int scale;
    private final class_4587 matrices = new class_4587();

    public class_332(class_310 client, BufferedImage image, int scale) {
        this.client = client;
        this.scale = scale;
        this.g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    }


    public void method_25294(int x1, int y1, int x2, int y2, int color) { // fill
        place();
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) { // fillGradient
        place();
        g.setPaint(new GradientPaint(0, y1, new Color(colorStart, true), 0, y2, new Color(colorEnd, true)));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
        g.setPaint(null);
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) { // drawText
        if (text == null) return x;
        place();
        float[] cursor = {x};
        text.visit((piece, formatting) -> cursor[0] = drawPiece(renderer, piece, formatting, cursor[0], y, color, shadow));
        return (int) Math.ceil(cursor[0]) + (shadow ? 1 : 0);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) { // drawCenteredTextWithShadow
        method_51439(renderer, text, centerX - renderer.method_27525(text) / 2, y, color, true);
    }

    private float drawPiece(class_327 renderer, String piece, List<class_124> formatting, float x, int y, int color, boolean shadow) {
        int rgb = color & 0xFFFFFF;
        for (class_124 f : formatting) if (f.method_543()) rgb = f.method_532();
        // Only an alpha of exactly 0 becomes opaque here; the game's text renderer does the same
        // for alpha values up to 3.
        int alpha = (color >>> 24) == 0 ? 0xFF : color >>> 24;
        g.setFont(renderer.font(formatting));
        float baseline = y + renderer.ascent() - 1;
        if (shadow) {
            g.setColor(new Color((rgb >> 2) & 0x3F3F3F | alpha << 24, true));
            g.drawString(piece, x + 1, baseline + 1);
        }
        g.setColor(new Color(rgb | alpha << 24, true));
        g.drawString(piece, x, baseline);
        return x + (float) renderer.fontMetrics(formatting).getStringBounds(piece, g).getWidth();
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { // drawTexture
        place();
        float[] tint = RenderSystem.getShaderColor();
        BufferedImage src = client == null ? null : client.method_1531().image(texture);
        // With no image from the texture manager, a flat placeholder colour tinted by the shader
        // colour is filled in; the game draws its purple-and-black missing texture instead.
        if (src == null) {
            int c = MISSING;
            int rgb = (int) ((c >> 16 & 0xFF) * tint[0]) << 16 | (int) ((c >> 8 & 0xFF) * tint[1]) << 8 | (int) ((c & 0xFF) * tint[2]);
            g.setColor(new Color(rgb | Math.round(tint[3] * 255) << 24, true));
            g.fillRect(x, y, width, height);
            return;
        }
        double sx = (double) src.getWidth() / textureWidth, sy = (double) src.getHeight() / textureHeight;
        int x0 = clamp((int) Math.floor(u * sx), src.getWidth()), y0 = clamp((int) Math.floor(v * sy), src.getHeight());
        int x1 = clamp((int) Math.ceil((u + width) * sx), src.getWidth()), y1 = clamp((int) Math.ceil((v + height) * sy), src.getHeight());
        if (x1 <= x0 || y1 <= y0) return;
        BufferedImage region = src.getSubimage(x0, y0, x1 - x0, y1 - y0);
        if (tint[0] != 1f || tint[1] != 1f || tint[2] != 1f || tint[3] != 1f) {
            BufferedImage argb = new BufferedImage(region.getWidth(), region.getHeight(), BufferedImage.TYPE_INT_ARGB);
            argb.createGraphics().drawImage(region, 0, 0, null);
            region = new RescaleOp(tint, new float[4], null).filter(argb, null);
        }
        g.drawImage(region, x, y, width, height, null);
    }

    private static int clamp(int value, int max) { return Math.max(0, Math.min(max, value)); }

    /** Sets the graphics transform to the GUI scale times the top of the matrix stack. */
    private void place() {
        // Only the x/y scale, shear and translation of the top matrix are used, so a z
        // translation, which orders GUI layers by depth in the game, changes nothing here.
        Matrix4f m = matrices.method_23760().method_23761();
        AffineTransform t = AffineTransform.getScaleInstance(scale, scale);
        t.concatenate(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
        g.setTransform(t);
        g.setComposite(AlphaComposite.SrcOver);
    }

    public void dispose() { g.dispose(); }
}
