/*
 * Finds the frames of numbered prank videos, either bundled on the classpath or as .jpg files
 * under a config folder, and derives the length of one playthrough from them. Bundled counts are
 * probed once per video and cached, while the disk folder is listed anew on each scan.
 */
package com.example.myjcaddon.common.guide;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 整蛊视频的帧序列。
 * 内置帧：assets/myjcaddon/prank/frames/&lt;编号&gt;/frame_0001.jpg ...（随模组打包）；
 * 磁盘帧：config/wonderofu_prank/&lt;编号&gt;/*.jpg（与手册数据同在 config 下，按文件名排序）。
 */
public final class PrankFrames {
    private PrankFrames() {}

    private static final String BUNDLED_DIR = "assets/myjcaddon/prank/frames/";
    private static final String DISK_DIR = "config/wonderofu_prank/";
    /** 没有任何帧时的播放时长（ticks） */
    private static final int FALLBACK_TICKS = 200;

    private static final Map<Integer, Integer> bundledCounts = new ConcurrentHashMap<>();

    private static String bundledPath(int video, int index) {
        // Indices start at 0 but file names start at 1, so index 0 gives frame_0001.jpg and index
        // 11 gives frame_0012.jpg.
        return BUNDLED_DIR + video + "/" + String.format("frame_%04d.jpg", index + 1);
    }

    /** 内置帧数量（从 frame_0001 起连续存在的帧） */
    public static int bundledCount(int video) {
        // Counting stops at the first missing name, so a gap hides any later frames, and the
        // cached count ignores resources that appear afterwards.
        return bundledCounts.computeIfAbsent(video, v -> {
            ClassLoader cl = PrankFrames.class.getClassLoader();
            int n = 0;
            while (cl.getResource(bundledPath(v, n)) != null) n++;
            return n;
        });
    }

    /** 打开第 index 帧（0 起），不存在时返回 null */
    public static InputStream bundledFrame(int video, int index) {
        if (index < 0) return null;
        return PrankFrames.class.getClassLoader().getResourceAsStream(bundledPath(video, index));
    }

    /** 磁盘上的帧文件，按文件名排序 */
    public static List<File> scan(int video) {
        // A missing folder makes listFiles return null, which yields an empty list.
        File[] files = new File(DISK_DIR + video).listFiles(
                f -> f.isFile() && f.getName().toLowerCase().endsWith(".jpg"));
        List<File> frames = new ArrayList<>();
        if (files == null) return frames;
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        frames.addAll(Arrays.asList(files));
        return frames;
    }

    /** 一遍播放的时长（ticks），与 VideoScreen 的计算一致 */
    public static int durationTicks(int video) {
        // Bundled frames take precedence over disk frames. For example, 90 frames at 30 fps give
        // 90*20/30 = 60 ticks, and any result below 20 is raised to 20.
        int frames = bundledCount(video);
        if (frames <= 0) frames = scan(video).size();
        if (frames <= 0) return FALLBACK_TICKS;
        int fps = Math.max(1, GuideConfig.get().prankFps);
        return Math.max(20, (frames * 20) / fps);
    }
}
