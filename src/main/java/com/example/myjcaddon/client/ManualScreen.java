/*
 * Draws a four-tab manual screen (profile, tasks, store and a paged info book) and turns mouse
 * clicks and wheel input into tab switches, page turns, store scrolling and skin purchase
 * messages. Profile, tasks and store read the data snapshot from GuideClientState.get() and limits
 * from GuideConfig.get() on every frame, so they show whatever the client holds at that moment. On
 * init the screen sends a RequestGuideMessage and rebuilds the store list. Rendering and clicking
 * share state: drawTabs records tab positions for modeAt, and renderStore records row rectangles
 * in storeRowRects for handleStoreClick, so a click can only hit what the last frame drew. The
 * info pages are built once in a static block and shared by every instance, while currentPage and
 * storeScroll belong to each instance.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.guide.GuideConfig;
import com.example.myjcaddon.common.guide.GuideNetworking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;

/**
 * The Stand Manual screen.
 * Layout: a tab bar (Profile / Tasks / Store / Info) on top and the
 * active tab's content below. The Info tab shows a static page book;
 * the other tabs are drawn from the client-side data held by
 * {@link GuideClientState}.
 */
public class ManualScreen extends class_437 {

    /**
     * The constant order must match tabKeys and tabX, because drawTabs marks tab i as active when
     * i equals mode.ordinal() and modeAt maps a hit on tab i to Mode.values()[i]; reordering one
     * without the other makes clicks select the wrong tab.
     */
    private enum Mode { PROFILE, TASKS, STORE, INFO }
    /**
     * Each new screen opens on the profile tab.
     */
    private Mode mode = Mode.PROFILE;

    // ---------------- Info pages / store scroll state ----------------
    private int currentPage = 0;
    /**
     * Index of the first store entry drawn; method_25401 keeps it between 0 and the entry count
     * minus the visible row count.
     */
    private int storeScroll = 0;

    /**
     * renderInfoPages draws at most this many lines of a page; the longest page built below has
     * exactly 15, so adding a line to it would hide that line.
     */
    private static final int MAX_LINES_PER_PAGE = 15;
    /**
     * Vertical spacing of info page lines; with startY 40 the fifteenth line lands at 40 + 14 * 12
     * = 208.
     */
    private static final int LINE_HEIGHT = 12;
    private static final int TEXT_WIDTH = 300;

    /**
     * Static and filled only by the static block, so every screen instance shares the same pages
     * and they are built once per class load.
     */
    private static final List<List<class_2561>> pages = new ArrayList<>();

    /**
     * Builds the text for a translation key and applies every given style to it; used only while
     * building the info pages.
     */
    private static class_2561 tr(String key, class_124... styles) {
        return class_2561.method_43471(key).method_27695(styles);
    }

    public ManualScreen() {
        super(class_2561.method_43471("manual.myjcaddon.title"));
    }

    // ---------------------------------------------------------------
    // Tabs
    // ---------------------------------------------------------------
    private final int[] tabX = new int[4];
    /**
     * Index i here lines up with Mode ordinal i and with tabX[i].
     */
    private final String[] tabKeys = {
            "manual.myjcaddon.tab.profile",
            "manual.myjcaddon.tab.tasks",
            "manual.myjcaddon.tab.store",
            "manual.myjcaddon.tab.info"
    };

    /**
     * Each tab is as wide as its label plus 16, and the row is centred on the sum of those widths,
     * with a 4-pixel gap added after each tab. For label widths 40, 30, 30 and 24 the widths are
     * 56, 46, 46 and 40, the total is 188, and with centerX 200 the tabs start at 106, 166, 216
     * and 266. The start of each tab is saved in tabX, so modeAt only sees correct positions after
     * at least one frame has been drawn.
     */
    private void drawTabs(class_332 g, int mouseX, int mouseY) {
        int centerX = this.field_22789 / 2;
        int y = 8;
        int total = 0;
        int[] widths = new int[4];
        for (int i = 0; i < 4; i++) {
            widths[i] = this.field_22793.method_27525(class_2561.method_43471(tabKeys[i])) + 16;
            total += widths[i];
        }
        int startX = centerX - total / 2;
        int x = startX;
        for (int i = 0; i < 4; i++) {
            tabX[i] = x;
            boolean active = (i == mode.ordinal());
            class_124 color = active ? class_124.field_1065 : class_124.field_1080;
            // Tab boxes run from y 8 to 26, the same band modeAt tests for hits.
            g.method_25294(x, y, x + widths[i], y + 18, active ? 0x66FFAA00 : 0x33000000);
            class_2561 label = class_2561.method_43471(tabKeys[i])
                    .method_27695(color, class_124.field_1067);
            g.method_27534(this.field_22793, label, x + widths[i] / 2, y + 5, 0xFFFFFF);
            x += widths[i] + 4;
        }
    }

    /**
     * Hit test for the tab bar: it rejects y outside 8 to 26, then recomputes each tab width the
     * way drawTabs does and checks x against the saved tabX start. The 4-pixel gaps between tabs,
     * and anything outside the bar, return null, so the click falls through to the other handlers.
     */
    private Mode modeAt(int mouseX, int mouseY) {
        if (mouseY < 8 || mouseY > 26) return null;
        for (int i = 0; i < 4; i++) {
            if (mouseX >= tabX[i] && mouseX < tabX[i] + (this.field_22793.method_27525(class_2561.method_43471(tabKeys[i])) + 16)) {
                return Mode.values()[i];
            }
        }
        return null;
    }

    // ---------------------------------------------------------------
    // Profile tab
    // ---------------------------------------------------------------
    private void renderProfile(class_332 g, int centerX, int startY) {
        // Both the data and the config are fetched again on every frame, so values that arrive
        // from the server appear without reopening the screen.
        GuideNetworking.GuideClientData d = GuideClientState.get();
        GuideConfig cfg = GuideConfig.get();

        // Level + XP bar
        g.method_27534(this.field_22793,
                class_2561.method_43471("manual.myjcaddon.profile.level_title").method_27695(class_124.field_1065, class_124.field_1067),
                centerX, startY, 0xFFFFFF);
        // Shows the level as a fraction of cfg.maxLevel.
        g.method_27534(this.field_22793,
                class_2561.method_43469("manual.myjcaddon.profile.level", d.level(), cfg.maxLevel).method_27695(class_124.field_1054, class_124.field_1067),
                centerX, startY + 14, 0xFFFFFF);

        int barW = 220;
        int barX = centerX - barW / 2;
        int barY = startY + 34;
        g.method_25294(barX, barY, barX + barW, barY + 8, 0xFF444444);
        // The fill width is barW scaled by xpProgress(); a progress of 0.5 gives 110 of the 220
        // pixels. No clamp is applied here, so the bar's bounds rely on the value that method
        // returns.
        int fill = (int) (barW * GuideClientState.xpProgress());
        g.method_25294(barX, barY, barX + fill, barY + 8, 0xFF33CC33);
        // At or above maxLevel the XP numbers are replaced by the maxed text.
        class_5250 xpText = d.level() >= cfg.maxLevel
                ? class_2561.method_43471("manual.myjcaddon.profile.maxed")
                : class_2561.method_43469("manual.myjcaddon.profile.xp", d.xp(), d.xpNeed());
        g.method_27534(this.field_22793, xpText.method_27692(class_124.field_1068),
                centerX, barY + 12, 0xFFFFFF);

        // Credits
        g.method_27534(this.field_22793,
                class_2561.method_43469("manual.myjcaddon.profile.credits", d.credits())
                        .method_27695(class_124.field_1075, class_124.field_1067),
                centerX, barY + 30, 0xFFFFFF);

        // Level-up rewards list
        int y = barY + 52;
        g.method_27534(this.field_22793,
                class_2561.method_43471("manual.myjcaddon.profile.rewards_title").method_27692(class_124.field_1080),
                centerX, y, 0xFFFFFF);
        y += 14;
        // Each rewardLine call returns the y for the next line, 14 pixels lower, so the three
        // rewards stack without fixed offsets.
        y = rewardLine(g, centerX, y, d.level(), cfg.frostTravelerLevel,
                class_2561.method_43471("manual.myjcaddon.profile.reward.frost"));
        y = rewardLine(g, centerX, y, d.level(), cfg.wonderOfULevel,
                class_2561.method_43471("manual.myjcaddon.profile.reward.wou"));
        // The credit reward is tied to cfg.maxLevel, so it reads as owned exactly when the XP bar
        // reads as maxed.
        y = rewardLine(g, centerX, y, d.level(), cfg.maxLevel,
                class_2561.method_43469("manual.myjcaddon.profile.reward.credits", cfg.maxLevelRewardCredits));

        // XP gain summary
        g.method_27534(this.field_22793,
                class_2561.method_43471("manual.myjcaddon.profile.xp_sources").method_27692(class_124.field_1063),
                centerX, startY + 220, 0xFFFFFF);
    }

    /**
     * A reward counts as owned when the player level is equal to or above its level; with level 20
     * and a reward at 20 it is owned, and at 21 it is locked. The owned or locked status text and
     * the colour both come from that single test.
     */
    private int rewardLine(class_332 g, int centerX, int y, int playerLevel,
                           int rewardLevel, class_2561 name) {
        boolean unlocked = playerLevel >= rewardLevel;
        class_124 color = unlocked ? class_124.field_1077 : class_124.field_1080;
        class_2561 status = class_2561.method_43471(unlocked
                ? "manual.myjcaddon.profile.reward.owned"
                : "manual.myjcaddon.profile.reward.locked");
        g.method_27534(this.field_22793,
                class_2561.method_43469("manual.myjcaddon.profile.reward", rewardLevel, name, status)
                        .method_27692(color),
                centerX, y, 0xFFFFFF);
        return y + 14;
    }

    // ---------------------------------------------------------------
    // Tasks tab
    // ---------------------------------------------------------------
    private void renderTasks(class_332 g, int centerX, int startY) {
        // Tasks are laid out from startY downward; the first task sits 30 pixels below the title,
        // and startY then moves 46 pixels for the second task.
        GuideNetworking.GuideClientData d = GuideClientState.get();

        g.method_27534(this.field_22793,
                class_2561.method_43471("manual.myjcaddon.tasks.title").method_27695(class_124.field_1065, class_124.field_1067),
                centerX, startY, 0xFFFFFF);
        startY += 30;

        // Online-time task
        drawTask(g, centerX, startY,
                class_2561.method_43469("manual.myjcaddon.tasks.online",
                        d.dailyOnlineGoal() / 60),
                d.dailyOnlineSec(), d.dailyOnlineGoal(), d.dailyOnlineDone(),
                class_2561.method_43469("manual.myjcaddon.tasks.extra", GuideConfig.get().dailyOnlineRewardXp));
        startY += 46;

        // Kill task
        drawTask(g, centerX, startY,
                class_2561.method_43469("manual.myjcaddon.tasks.kill",
                        d.dailyKillGoal()),
                d.dailyKill(), d.dailyKillGoal(), d.dailyKillDone(),
                class_2561.method_43469("manual.myjcaddon.tasks.extra", GuideConfig.get().dailyKillRewardXp));

        // Player-kill note
        g.method_27534(this.field_22793,
                class_2561.method_43469("manual.myjcaddon.tasks.kill_note", GuideConfig.get().xpPerPlayerKill)
                        .method_27692(class_124.field_1063),
                centerX, startY + 60, 0xFFFFFF);
    }

    /**
     * Draws one task block of 34 pixels: the name at y, the bar from y+12 to y+20 with its count
     * text centred over it at y+13, and the reward line at y+24. A finished task is drawn with the
     * done colour and the done text in front of its count.
     */
    private void drawTask(class_332 g, int centerX, int y,
                          class_5250 name, int cur, int goal, boolean done, class_5250 extra) {
        int barW = 240;
        int barX = centerX - barW / 2;
        g.method_27534(this.field_22793, name.method_27692(class_124.field_1054), centerX, y, 0xFFFFFF);
        g.method_25294(barX, y + 12, barX + barW, y + 20, 0xFF444444);
        // A goal of zero or below gives an empty bar instead of dividing by zero. Otherwise the
        // fill is cur/goal of 240 pixels, capped at 240; cur 30 of 60 gives 120, and cur 75 of 60
        // gives 240.
        int fill = goal <= 0 ? 0 : Math.min(barW, (int) ((double) cur / goal * barW));
        g.method_25294(barX, y + 12, barX + fill, y + 20, done ? 0xFF33CC33 : 0xFF3399FF);
        // The shown count is capped at the goal, so 75 of 60 reads "60/60"; a non-positive goal
        // shows no count.
        String pct = goal <= 0 ? "" : (Math.min(cur, goal) + "/" + goal);
        g.method_27534(this.field_22793,
                class_2561.method_43470(done
                        ? class_2561.method_43471("manual.myjcaddon.tasks.done").getString() + pct
                        : pct).method_27692(done ? class_124.field_1060 : class_124.field_1068),
                centerX, y + 13, 0xFFFFFF);
        g.method_27534(this.field_22793, extra.method_27692(class_124.field_1063), centerX, y + 24, 0xFFFFFF);
    }

    // ---------------------------------------------------------------
    // Store tab
    // ---------------------------------------------------------------
    private static class StoreEntry {
        final String standId; final String standName;
        final int skin; final String skinName; final int cost;
        StoreEntry(String standId, String standName, int skin, String skinName, int cost) {
            this.standId = standId; this.standName = standName; this.skin = skin;
            this.skinName = skinName; this.cost = cost;
        }
    }

    private List<StoreEntry> storeEntries = new ArrayList<>();

    /**
     * Rebuilds storeEntries from every registered stand type, keeping only the "myjcaddon"
     * namespace unless storeIncludeAllStands is set, and skipping types without data or info. Each
     * stand adds one entry per skin index from 0 to its skin count minus 1, and every entry costs
     * storeSkinCostCredits. Any exception ends the loop quietly, leaving the entries added so far,
     * because the list was cleared first.
     */
    private void buildStore() {
        storeEntries.clear();
        GuideConfig cfg = GuideConfig.get();
        try {
            // The cast lets a for-each loop walk the stream through its iterator.
            for (var type : (Iterable<StandType>) StandTypeUtil.streamAll()::iterator) {
                if (!cfg.storeIncludeAllStands
                        && !type.getId().method_12836().equals("myjcaddon")) continue;
                var data = type.getData();
                if (data == null) continue;
                var info = data.getInfo();
                if (info == null) continue;
                int skins = info.getSkinCount();
                String name = info.getName().getString();
                for (int k = 0; k < skins; k++) {
                    // Skin 0 is given the default-skin label, and skin k from 1 up takes
                    // getSkinNames().get(k - 1); a skin count of 3 yields the default plus the
                    // first two names.
                    String skinName = k == 0
                            ? class_2561.method_43471("manual.myjcaddon.store.default_skin").getString()
                            : info.getSkinNames().get(k - 1).getString();
                    storeEntries.add(new StoreEntry(type.getId().toString(), name, k, skinName,
                            cfg.storeSkinCostCredits));
                }
            }
        } catch (Exception ignored) { }
    }

    /**
     * Draws the credit header and hint, then as many entries as fit from storeScroll onward. Each
     * drawn row also records its click rectangle in storeRowRects, which handleStoreClick reads on
     * the next click.
     */
    private void renderStore(class_332 g, int mouseX, int mouseY) {
        GuideNetworking.GuideClientData d = GuideClientState.get();
        int centerX = this.field_22789 / 2;

        g.method_27534(this.field_22793,
                class_2561.method_43469("manual.myjcaddon.store.title", d.credits())
                        .method_27695(class_124.field_1065, class_124.field_1067),
                centerX, 30, 0xFFFFFF);
        g.method_27534(this.field_22793,
                class_2561.method_43469("manual.myjcaddon.store.hint", GuideConfig.get().storeSkinCostCredits)
                        .method_27692(class_124.field_1063),
                centerX, 44, 0xFFFFFF);

        // With no entries it returns before any row rectangle is recorded, so store clicks find
        // nothing to buy.
        if (storeEntries.isEmpty()) {
            g.method_27534(this.field_22793,
                    class_2561.method_43471("manual.myjcaddon.store.empty")
                            .method_27692(class_124.field_1061),
                    centerX, 120, 0xFFFFFF);
            return;
        }

        int top = 60;
        int rowH = 14;
        // Rows that fit between y 60 and 40 pixels above the bottom, at least one; a value of 240
        // for field_22790 gives 140 / 14 = 10 rows. method_25401 repeats this formula, so the two
        // must change together.
        int visible = Math.max(1, (this.field_22790 - 100) / rowH);
        g.method_27534(this.field_22793,
                class_2561.method_43471("manual.myjcaddon.store.scroll").method_27692(class_124.field_1063),
                centerX, this.field_22790 - 20, 0xFFFFFF);

        for (int i = storeScroll; i < storeEntries.size() && i < storeScroll + visible; i++) {
            StoreEntry e = storeEntries.get(i);
            // Rows are placed relative to the scroll offset, so entry storeScroll is always the
            // top row at y 60.
            int y = top + (i - storeScroll) * rowH;
            // Affordability only picks the colour and label here; handleStoreClick checks the
            // credits again before sending.
            boolean affordable = d.credits() >= e.cost;
            boolean hover = mouseX >= 20 && mouseX <= this.field_22789 - 20 && mouseY >= y && mouseY < y + rowH;
            class_124 color = affordable ? (hover ? class_124.field_1065 : class_124.field_1075)
                    : class_124.field_1063;
            // The rectangle spans from x 20 to 20 pixels short of field_22789 and is keyed by
            // entry index, not by row position, so the click handler can look the entry up
            // directly.
            storeRowRects.put(i, new int[]{20, y, this.field_22789 - 20, y + rowH});

            class_2561 buyLabel = affordable
                    ? class_2561.method_43471("manual.myjcaddon.store.buy")
                    : class_2561.method_43471("manual.myjcaddon.store.no_credits");
            g.method_51439(this.field_22793,
                    class_2561.method_43470("<").method_10852(buyLabel).method_10852(class_2561.method_43470(">"))
                            .method_27692(affordable ? class_124.field_1060 : class_124.field_1080),
                    24, y + 2, 0xFFFFFF, false);
            g.method_51439(this.field_22793,
                    class_2561.method_43470(e.standName).method_27692(class_124.field_1054),
                    80, y + 2, 0xFFFFFF, false);
            // The skin name starts 8 pixels after the measured width of the stand name, so both
            // stay on one line whatever the name length.
            g.method_51439(this.field_22793,
                    class_2561.method_43470("· " + e.skinName).method_27692(color),
                    80 + this.field_22793.method_1727(e.standName) + 8, y + 2, 0xFFFFFF, false);
        }
    }

    // Click areas of the store rows drawn since the last click or resize, keyed by entry index
    private final Map<Integer, int[]> storeRowRects = new HashMap<>();

    // ---------------------------------------------------------------
    // Init / render
    // ---------------------------------------------------------------
    protected void method_25426() {
        // Asks the server for fresh guide data each time init runs; until it arrives the tabs draw
        // whatever GuideClientState already holds.
        new GuideNetworking.RequestGuideMessage().sendToServer();
        buildStore();
        // Clearing here drops rectangles recorded under an earlier layout; the next render records
        // new ones.
        storeRowRects.clear();
        // The close button is 60 by 18 pixels, centred horizontally and 24 pixels above the
        // bottom.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43471("manual.myjcaddon.close"), button -> this.method_25419())
                .method_46434(this.field_22789 / 2 - 30, this.field_22790 - 24, 60, 18)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        // Draw order matters: background first, then the tab bar, then the active tab, and finally
        // the superclass call, which draws after the tab content.
        this.method_25420(g);
        drawTabs(g, mouseX, mouseY);

        int centerX = this.field_22789 / 2;
        int startY = 40;

        switch (mode) {
            case PROFILE -> renderProfile(g, centerX, startY);
            case TASKS   -> renderTasks(g, centerX, startY);
            case STORE   -> renderStore(g, mouseX, mouseY);
            // Only the info tab needs the mouse position and partialTick, because it draws its own
            // page buttons.
            case INFO    -> renderInfoPages(g, centerX, startY, mouseX, mouseY, partialTick);
        }

        super.method_25394(g, mouseX, mouseY, partialTick);
    }

    /**
     * Draws the current page's lines centred one by one, then the page indicator, such as "3 /
     * 10", 40 pixels above the bottom. Previous and next buttons are made afresh each frame and
     * drawn directly, and only when a page exists in that direction. Their areas, from centerX-110
     * to centerX-20 and from centerX+20 to centerX+110 at field_22790 - 24, are the same bounds
     * method_25402 tests, so moving a button means updating that check too.
     */
    private void renderInfoPages(class_332 g, int centerX, int startY,
                                 int mouseX, int mouseY, float partialTick) {
        List<class_2561> page = pages.get(currentPage);
        for (int i = 0; i < page.size() && i < MAX_LINES_PER_PAGE; i++) {
            class_2561 line = page.get(i);
            int lineWidth = this.field_22793.method_27525(line);
            int x = centerX - lineWidth / 2;
            g.method_51439(this.field_22793, line, x, startY + i * LINE_HEIGHT, 0xFFFFFF, false);
        }

        // page indicator
        String pageText = (currentPage + 1) + " / " + pages.size();
        g.method_27534(this.field_22793,
                class_2561.method_43470(pageText).method_27692(class_124.field_1080),
                centerX, this.field_22790 - 40, 0xAAAAAA);

        // page nav
        int by = this.field_22790 - 24;
        class_4185 prev = null, next = null;
        if (currentPage > 0) {
            prev = class_4185.method_46430(class_2561.method_43471("manual.myjcaddon.prev"),
                    btn -> currentPage--).method_46434(centerX - 110, by, 90, 18).method_46431();
            prev.method_25394(g, mouseX, mouseY, partialTick);
        }
        if (currentPage < pages.size() - 1) {
            next = class_4185.method_46430(class_2561.method_43471("manual.myjcaddon.next"),
                    btn -> currentPage++).method_46434(centerX + 20, by, 90, 18).method_46431();
            next.method_25394(g, mouseX, mouseY, partialTick);
        }
    }

    public boolean method_25421() { return false; }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button is handled here; the tab bar is checked first so it takes priority
        // over page and store clicks.
        if (button == 0) {
            Mode tab = modeAt((int) mouseX, (int) mouseY);
            if (tab != null) {
                this.mode = tab;
                // The store rectangles belong to the tab being left, so they are dropped right
                // away.
                storeRowRects.clear();
                return true;
            }
            // info page nav buttons
            if (mode == Mode.INFO) {
                int by = this.field_22790 - 24;
                int centerX = this.field_22789 / 2;
                // The page bounds checks keep currentPage between 0 and pages.size() - 1.
                if (currentPage > 0 && mouseX >= centerX - 110 && mouseX <= centerX - 20
                        && mouseY >= by && mouseY <= by + 18) {
                    currentPage--;
                    return true;
                }
                if (currentPage < pages.size() - 1 && mouseX >= centerX + 20 && mouseX <= centerX + 110
                        && mouseY >= by && mouseY <= by + 18) {
                    currentPage++;
                    return true;
                }
            }
            // store row buy
            if (mode == Mode.STORE) {
                // A store click does not return early; the event still reaches the superclass
                // below.
                handleStoreClick((int) mouseX, (int) mouseY);
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * The first recorded rectangle containing the point picks the entry; the index is checked
     * against the current list size, and a BuySkinMessage is sent only if the client-side credits
     * cover the cost. The map is cleared after every click, hit or not, so nothing is bought twice
     * before the next frame records the rows again.
     */
    private void handleStoreClick(int mouseX, int mouseY) {
        for (var entry : storeRowRects.entrySet()) {
            int[] r = entry.getValue();
            if (mouseX >= r[0] && mouseX <= r[2] && mouseY >= r[1] && mouseY <= r[3]) {
                int idx = entry.getKey();
                if (idx >= 0 && idx < storeEntries.size()) {
                    StoreEntry e = storeEntries.get(idx);
                    GuideNetworking.GuideClientData d = GuideClientState.get();
                    if (d.credits() >= e.cost) {
                        new GuideNetworking.BuySkinMessage(e.standId, e.skin).sendToServer();
                    }
                }
                break;
            }
        }
        storeRowRects.clear();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double delta) {
        // Scrolling moves storeScroll against the wheel delta and keeps it in range; with 10
        // visible rows and 25 entries maxScroll is 15. The (int) cast truncates the delta, so a
        // delta of 0.5 scrolls nothing.
        if (mode == Mode.STORE) {
            int visible = Math.max(1, (this.field_22790 - 100) / 14);
            int maxScroll = Math.max(0, storeEntries.size() - visible);
            storeScroll = Math.max(0, Math.min(maxScroll, storeScroll - (int) delta));
            // The recorded rectangles point at the old scroll offset, so they are cleared until
            // the next render records the new rows.
            storeRowRects.clear();
            return true;
        }
        return super.method_25401(mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    // ---------------------------------------------------------------
    // Info pages (pre-built at class load)
    // ---------------------------------------------------------------
    static {
        // Runs once when the class loads, so the pages exist before any screen can render the info
        // tab.
        buildPages();
    }

    /**
     * Builds ten pages in order, each as a list of styled lines and blank separators. Every line
     * is drawn on its own centred row, so a page must stay within MAX_LINES_PER_PAGE lines to be
     * shown whole.
     */
    private static void buildPages() {
        // ==== Page 1 ====
        List<class_2561> page = new ArrayList<>();
        // Two blank lines first push the title of the opening page down.
        page.add(class_2561.method_43473());
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p0.l0", class_124.field_1065, class_124.field_1067));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p0.l1", class_124.field_1080, class_124.field_1056));
        page.add(class_2561.method_43473());
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p0.l2", class_124.field_1062));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p0.l3", class_124.field_1063));
        pages.add(page);

        // ==== Page 2 ====
        page = new ArrayList<>();
        page.add(tr("manual.myjcaddon.p1.l0", class_124.field_1065, class_124.field_1067));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p1.l1", class_124.field_1054));
        page.add(tr("manual.myjcaddon.p1.l2", class_124.field_1054));
        page.add(tr("manual.myjcaddon.p1.l3", class_124.field_1054));
        page.add(tr("manual.myjcaddon.p1.l4", class_124.field_1054));
        page.add(tr("manual.myjcaddon.p1.l5", class_124.field_1054));
        page.add(tr("manual.myjcaddon.p1.l6", class_124.field_1054));
        page.add(tr("manual.myjcaddon.p1.l7", class_124.field_1054));
        page.add(tr("manual.myjcaddon.p1.l8", class_124.field_1054));
        pages.add(page);

        // ==== Page 3 ====
        page = new ArrayList<>();
        page.add(tr("manual.myjcaddon.p2.l0", class_124.field_1065, class_124.field_1067));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p2.l1", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p2.l2", class_124.field_1068));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p2.l3", class_124.field_1075));
        page.add(tr("manual.myjcaddon.p2.l4", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p2.l5", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p2.l6", class_124.field_1080));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p2.l7", class_124.field_1060));
        page.add(tr("manual.myjcaddon.p2.l8", class_124.field_1061));
        pages.add(page);

        // ==== Page 4 ====
        page = new ArrayList<>();
        page.add(tr("manual.myjcaddon.p3.l0", class_124.field_1065, class_124.field_1067));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p3.l1", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p3.l2", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p3.l3", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p3.l4", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p3.l5", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p3.l6", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p3.l7", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p3.l8", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p3.l9", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p3.l10", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p3.l11", class_124.field_1061));
        pages.add(page);

        // ==== Page 5 ====
        page = new ArrayList<>();
        page.add(tr("manual.myjcaddon.p4.l0", class_124.field_1065, class_124.field_1067));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p4.l1", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p4.l2", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p4.l3", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p4.l4", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p4.l5", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p4.l6", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p4.l7", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p4.l8", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p4.l9", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p4.l10", class_124.field_1068));
        pages.add(page);

        // ==== Page 6 ====
        page = new ArrayList<>();
        page.add(tr("manual.myjcaddon.p5.l0", class_124.field_1065, class_124.field_1067));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p5.l1", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p5.l2", class_124.field_1075));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p5.l3", class_124.field_1061, class_124.field_1067));
        page.add(tr("manual.myjcaddon.p5.l4", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p5.l5", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p5.l6", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p5.l7", class_124.field_1080));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p5.l8", class_124.field_1060));
        pages.add(page);

        // ==== Page 7 ====
        page = new ArrayList<>();
        // This page has 15 entries, the full MAX_LINES_PER_PAGE, so it has no room for another
        // line.
        page.add(tr("manual.myjcaddon.p6.l0", class_124.field_1065, class_124.field_1067));
        page.add(tr("manual.myjcaddon.p6.l1", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p6.l2", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p6.l3", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p6.l4", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p6.l5", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p6.l6", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p6.l7", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p6.l8", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p6.l9", class_124.field_1061));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p6.l10", class_124.field_1075));
        page.add(tr("manual.myjcaddon.p6.l11", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p6.l12", class_124.field_1080));
        page.add(tr("manual.myjcaddon.p6.l13", class_124.field_1060));
        pages.add(page);

        // ==== Page 8 ====
        page = new ArrayList<>();
        page.add(tr("manual.myjcaddon.p7.l0", class_124.field_1065, class_124.field_1067));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p7.l1", class_124.field_1075));
        page.add(tr("manual.myjcaddon.p7.l2", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p7.l3", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p7.l4", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p7.l5", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p7.l6", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p7.l7", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p7.l8", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p7.l9", class_124.field_1068));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p7.l10", class_124.field_1061, class_124.field_1067));
        pages.add(page);

        // ==== Page 9 ====
        page = new ArrayList<>();
        page.add(tr("manual.myjcaddon.p8.l0", class_124.field_1065, class_124.field_1067));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p8.l1", class_124.field_1075));
        page.add(tr("manual.myjcaddon.p8.l2", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p8.l3", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p8.l4", class_124.field_1080));
        page.add(tr("manual.myjcaddon.p8.l5", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p8.l6", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p8.l7", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p8.l8", class_124.field_1061));
        page.add(tr("manual.myjcaddon.p8.l9", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p8.l10", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p8.l11", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p8.l12", class_124.field_1068));
        pages.add(page);

        // ==== Page 10 ====
        page = new ArrayList<>();
        page.add(tr("manual.myjcaddon.p9.l0", class_124.field_1065, class_124.field_1067));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p9.l1", class_124.field_1075));
        page.add(tr("manual.myjcaddon.p9.l2", class_124.field_1068));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p9.l3", class_124.field_1075));
        page.add(tr("manual.myjcaddon.p9.l4", class_124.field_1068));
        page.add(tr("manual.myjcaddon.p9.l5", class_124.field_1080));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p9.l6", class_124.field_1075));
        page.add(tr("manual.myjcaddon.p9.l7", class_124.field_1068));
        page.add(class_2561.method_43473());
        page.add(tr("manual.myjcaddon.p9.l8", class_124.field_1060));
        page.add(tr("manual.myjcaddon.p9.l9", class_124.field_1080));
        pages.add(page);
    }
}
