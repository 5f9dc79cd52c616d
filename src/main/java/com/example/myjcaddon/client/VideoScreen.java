/*
 * Plays a numbered set of jpg frames full-screen. It uses frames bundled with the mod and falls
 * back to frame files found on disk when none are bundled. The constructor picks the frame source
 * and turns the frame count into a tick budget. Init loads frame 0, each render call advances
 * playback by wall-clock time, and the tick override closes the screen once the budget is spent.
 * Every frame shares one dynamic texture under one id, which is released on finish or when the
 * screen is removed; input and close requests are swallowed until finish has run.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.guide.GuideConfig;
import com.example.myjcaddon.common.guide.PrankFrames;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * 全屏“内置帧序列”视频播放屏。
 * <p>播放随 mod 内置的 jpg 帧序列（找不到内置帧时改用磁盘上的帧文件）。
 * 帧随模组一起打包（assets/myjcaddon/prank/frames/&lt;编号&gt;/frame_0001.jpg ...），
 * 客户端按 {@link GuideConfig#prankFps} 帧率逐帧播放，停在最后一帧；
 * 倒计时结束前玩家既无法关闭屏幕也无法操作；倒计时一到自动关闭。
 * <p>不依赖第三方视频库，纯自绘——jpg 帧由 Minecraft 原生图像解码。</p>
 */
public class VideoScreen extends class_437 {

    /**
     * One texture id for every frame. It is registered on the first successful load and
     * unregistered in finish or in the removal override.
     */
    private static final class_2960 VIDEO_TEX = new class_2960("myjcaddon", "prank_video_frame");

    private final int video;
    /**
     * Fixed in the constructor. When true, frames come from the bundled resources and diskFrames
     * stays empty.
     */
    private final boolean useBundled;
    private final int totalFrames;
    /** 磁盘兜底路径下的外部帧文件列表 */
    private final List<File> diskFrames = new ArrayList<>();

    /**
     * Set in init rather than the constructor, so the countdown starts when the screen is shown.
     */
    private long openMillis;
    /**
     * Viewing length in ticks. The tick override and the countdown text convert it at 50 ms per
     * tick against the wall clock.
     */
    private final int totalTicks;
    private boolean finished;

    private class_1043 texture;
    private int currentFrame = 0;
    private long lastFrameMillis;
    /**
     * prankFps is clamped to at least 1 to avoid dividing by zero; for example, 25 fps gives a 40
     * ms interval.
     */
    private final double frameIntervalMillis;
    /**
     * True only while the texture holds the last successfully read frame; render draws the texture
     * only then and shows placeholder text otherwise.
     */
    private boolean hasFrame = false;

    public VideoScreen(int video, int totalTicks) {
        super(class_2561.method_43470("\u5f3a\u5236\u89c2\u770b\u89c6\u9891"));
        this.video = video;
        this.frameIntervalMillis = 1000.0 / Math.max(1, GuideConfig.get().prankFps);

        // 有内置帧则用模组内置帧，否则用磁盘兜底帧
        int bundled = PrankFrames.bundledCount(video);
        if (bundled > 0) {
            this.useBundled = true;
            this.totalFrames = bundled;
        } else {
            this.useBundled = false;
            this.diskFrames.addAll(PrankFrames.scan(video));
            this.totalFrames = diskFrames.size();
        }

        // 用“一遍帧播放时长”锁死强制观看；没有帧时用传入的时长；倒计时一到关闭
        int fps = Math.max(1, GuideConfig.get().prankFps);
        // For example, 150 frames at 30 fps gives 150*20/30 = 100 ticks (5 s). The division
        // truncates, and the 20-tick floor keeps even a one-frame clip open for a second. With no
        // frames, the caller's duration gets the same floor.
        this.totalTicks = (totalFrames > 0)
                ? Math.max(20, (totalFrames * 20) / fps)
                : Math.max(20, totalTicks);
    }

    @Override
    protected void method_25426() {
        this.openMillis = System.currentTimeMillis();
        // Starting the frame clock at open time makes the first advance come one interval after
        // the screen appears.
        this.lastFrameMillis = openMillis;
        if (totalFrames > 0) loadFrame(0);
    }

    /**
     * Returns a stream that the caller closes. A missing bundled frame becomes an IOException, so
     * loadFrame treats it like an unreadable disk file.
     */
    private InputStream openFrame(int index) throws IOException {
        if (useBundled) {
            InputStream in = PrankFrames.bundledFrame(video, index);
            if (in == null) throw new IOException("\u7f3a\u5931\u5185\u7f6e\u5e27 #" + video + "/" + index);
            return in;
        }
        return Files.newInputStream(diskFrames.get(index).toPath());
    }

    /** 读取一帧 jpg 并更新动态纹理 */
    private void loadFrame(int index) {
        // Out-of-range indexes are ignored, which also makes this a no-op when there are no
        // frames.
        if (index < 0 || index >= totalFrames) return;
        try (InputStream in = openFrame(index)) {
            class_1011 img = class_1011.method_4309(in);
            // The first good frame creates the texture and registers it under VIDEO_TEX. Later
            // frames swap the image into the same texture, upload it again, and close the replaced
            // image to free its native memory.
            if (texture == null) {
                texture = new class_1043(img);
                class_310.method_1551().method_1531().method_4616(VIDEO_TEX, texture);
            } else {
                class_1011 old = texture.method_4525();
                texture.method_4526(img);
                texture.method_4524();
                if (old != null && old != img) old.close();
            }
            this.currentFrame = index;
            this.lastFrameMillis = System.currentTimeMillis();
            this.hasFrame = true;
        } catch (IOException e) {
            // 读不出的帧也算播过，下一步接着试后面的帧
            this.currentFrame = index;
            // A failed frame still becomes currentFrame, so playback moves past it, and the
            // placeholder text shows until a later frame loads.
            this.hasFrame = false;
        }
    }

    /** 按帧率推进播放；若间隔内有多帧应播出则直接跳帧并显示最终帧（画面只重绘显示最终一幅） */
    private void tickPlayback() {
        if (finished || totalFrames <= 0) return;
        long now = System.currentTimeMillis();
        // Stops for good when the final frame failed to load. A loaded final frame is handled
        // below, where next equals currentFrame.
        if (!hasFrame && currentFrame >= totalFrames - 1) {
            if (texture == null) hasFrame = false;
            return;
        }
        long elapsed = now - lastFrameMillis;
        if (elapsed < frameIntervalMillis) return;
        // Frames that fell due since the last advance are skipped. With a 40 ms interval and 130
        // ms elapsed, jump is 3, so frame 5 goes to frame 8 and lastFrameMillis becomes now - 10.
        // The min clamp holds playback on the last frame.
        int jump = (int) (elapsed / frameIntervalMillis);
        int next = Math.min(currentFrame + Math.max(1, jump), totalFrames - 1);
        // At the final index next equals currentFrame, so the last image stays on screen without
        // being read again.
        if (next != currentFrame) {
            loadFrame(next);
            // 保留不足一帧的余时，播放才跟得上帧率
            this.lastFrameMillis = now - Math.round(elapsed % frameIntervalMillis);
        }
    }

    @Override
    public void method_25393() {
        // Elapsed ticks come from the wall clock at 50 ms each, so the close time does not depend
        // on how often this override is called.
        int elapsedTicks = (int) ((System.currentTimeMillis() - openMillis) / 50L);
        if (elapsedTicks >= totalTicks) {
            finish();
        }
    }

    /**
     * The finished guard makes this run once. The texture is nulled here, so the removal override
     * that runs on the screen change does not release it again.
     */
    private void finish() {
        if (finished) return;
        finished = true;
        if (texture != null) {
            class_310.method_1551().method_1531().method_4615(VIDEO_TEX);
            texture.close();
            texture = null;
        }
        class_310.method_1551().method_1507(null);
    }

    /**
     * Only releases the texture when another screen replaces this one before finish; after finish,
     * texture is already null.
     */
    @Override
    public void method_25432() {
        // 倒计时未完就被别的屏幕顶替（断线、死亡等）时也释放纹理
        if (texture != null) {
            class_310.method_1551().method_1531().method_4615(VIDEO_TEX);
            texture.close();
            texture = null;
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(graphics);
        // Playback advances before drawing, so this call shows the frame that is due now.
        tickPlayback();

        int w = this.field_22789;
        int h = this.field_22790;

        // 全黑底
        graphics.method_25294(0, 0, w, h, 0xFF000000);

        if (hasFrame && texture != null && texture.method_4525() != null) {
            class_1011 img = texture.method_4525();
            int imgW = img.method_4307();
            int imgH = img.method_4323();
            if (imgW > 0 && imgH > 0) {
                // Fits the image inside the screen while keeping its aspect ratio. For example, a
                // 640x480 frame on a 427x240 screen gives scale 0.5, a 320x240 picture, and dx =
                // 53, dy = 0.
                double scale = Math.min((double) w / imgW, (double) h / imgH);
                int dw = (int) (imgW * scale);
                int dh = (int) (imgH * scale);
                int dx = (w - dw) / 2;
                int dy = (h - dh) / 2;
                // The whole image (imgW x imgH, from u,v 0,0) is scaled into the dw x dh
                // rectangle.
                graphics.method_25290(VIDEO_TEX, dx, dy, 0.0F, 0.0F, dw, dh, imgW, imgH);
            }
        } else {
            // Shown whenever no frame is loaded, including while the current frame failed to read.
            graphics.method_27534(this.field_22793,
                    class_2561.method_43470("\ud83c\udfac \u89c6\u9891\u64ad\u653e\u4e2d\uff08\u6574\u86ca\uff09")
                            .method_27695(class_124.field_1065, class_124.field_1067),
                    w / 2, h / 2 - 20, 0xFFFFFF);
            graphics.method_27534(this.field_22793,
                    class_2561.method_43470("\u89c6\u9891\u5e27\u7f3a\u5931\uff1a\u8bf7\u786e\u8ba4\u6a21\u7ec4\u5185\u7f6e\u5e27\uff08assets/myjcaddon/prank/frames/<\u7f16\u53f7>/frame_*.jpg\uff09\u5b58\u5728")
                            .method_27692(class_124.field_1080),
                    w / 2, h / 2 + 8, 0xFFFFFF);
        }

        // 倒计时
        long elapsedMs = System.currentTimeMillis() - openMillis;
        // Whole seconds, truncated. With a 100-tick budget (5000 ms) and 3400 ms elapsed, this
        // shows 1. The max keeps it from going negative between the deadline and the next tick.
        long remainingSec = Math.max(0, (totalTicks * 50L - elapsedMs) / 1000L);
        graphics.method_27534(this.field_22793,
                class_2561.method_43470("\u88ab\u5f3a\u5236\u89c2\u770b\u89c6\u9891\u4e2d\u2026 ESC \u65e0\u6548\uff0c\u65e0\u6cd5\u79fb\u52a8")
                        .method_27695(class_124.field_1079, class_124.field_1067),
                w / 2, 12, 0xFFFFFF);
        graphics.method_27534(this.field_22793,
                class_2561.method_43470("\u5269\u4f59 " + remainingSec + " \u79d2").method_27692(class_124.field_1068),
                w / 2, 28, 0xFFFFFF);

        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Every key press is reported as handled, so no key reaches the default screen handling.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // ESC 也不响应，拒绝提前关闭
        return true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Every mouse click is consumed as well.
        return true;
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public boolean method_25421() {
        // This override also returns false, so while the forced viewing runs it is not treated as
        // a pause screen.
        return false;
    }

    @Override
    public void method_25419() {
        // 只有 finish() 之后才允许真正关闭
        if (finished) {
            // Any close request made before finish is ignored.
            super.method_25419();
        }
    }
}
