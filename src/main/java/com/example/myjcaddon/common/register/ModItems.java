/*
 * Declares every item of the addon and the two creative tabs that list them, through two
 * Architectury deferred registers under the myjcaddon namespace. Each field holds a supplier, so
 * no item or tab object is built until the registers themselves are registered with the game, and
 * every later .get() depends on that having happened. Most entries share one settings chain that
 * sets the rarity the section headers call Epic and caps a stack at one. The nine saint remains
 * and five other entries construct their own item classes, and the wall is a block item that reads
 * its block from ModBlocks. The tab definitions at the end read the item suppliers back to fill
 * each tab.
 */
package com.example.myjcaddon.common.register;

import com.example.myjcaddon.common.relic.HaochenHandItem;
import com.example.myjcaddon.common.relic.LuckCalamityManualItem;
import com.example.myjcaddon.common.saint.LoveTrainDiscItem;
import com.example.myjcaddon.common.saint.SacredRemainItem;
import com.example.myjcaddon.common.saint.SacredRemainType;
import com.example.myjcaddon.common.stand.frosttraveler.FrostTravelerSprayItem;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherMaskItem;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2561;
import net.minecraft.class_7924;

/**
 * Mod物品注册类
 * 包含所有物品与创造模式标签页
 */
public class ModItems {

    // 物品延迟注册器
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create("myjcaddon", class_7924.field_41197);

    // 创造模式标签页延迟注册器
    public static final DeferredRegister<class_1761> CREATIVE_TABS = DeferredRegister.create("myjcaddon", class_7924.field_44688);

    // ==========================================
    // 遗物（Epic品质）
    // ==========================================

    public static final RegistrySupplier<class_1792> RAIN_SISTER_FEET = ITEMS.register("rain_sister_feet",
            () -> new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)
            ));

    /**
     * Like the entry above, this is a plain item with no behaviour of its own. Only its registry
     * path tells it apart. That path string, not the field name, is the ID that models, language
     * keys and saved stacks refer to.
     */
    public static final RegistrySupplier<class_1792> LIANGZI_STOMACH = ITEMS.register("liangzi_stomach",
            () -> new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)
            ));

    /**
     * Field name and path need not match, as the jcraft_ prefixed entries further down show, so
     * anything looking an item up by ID must use the string passed to register.
     */
    public static final RegistrySupplier<class_1792> NAILONG_CORPSE = ITEMS.register("nailong_corpse",
            () -> new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)
            ));

    public static final RegistrySupplier<class_1792> TAFFI_VOCAL_CORDS = ITEMS.register("taffi_vocal_cords",
            () -> new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)
            ));

    /**
     * The lambda is only stored here and runs once during registration, so each supplier yields
     * one shared item instance rather than a new item per call.
     */
    public static final RegistrySupplier<class_1792> ZHANG_XUEFENG_HEART = ITEMS.register("zhang_xuefeng_heart",
            () -> new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)
            ));

    public static final RegistrySupplier<class_1792> MA_GUOCHENG_BRAIN = ITEMS.register("ma_guocheng_brain",
            () -> new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)
            ));

    public static final RegistrySupplier<class_1792> KOBE_RIGHT_ARM = ITEMS.register("kobe_right_arm",
            () -> new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)
            ));

    /**
     * Only this relic constructs HaochenHandItem instead of the base item class, so it can carry
     * behaviour the other plain relics cannot. Its settings are the same Epic, single-stack chain.
     */
    public static final RegistrySupplier<class_1792> HAOCHEN_HAND = ITEMS.register("haochen_hand",
            () -> new HaochenHandItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)
            ));

    public static final RegistrySupplier<class_1792> SIX_SEVEN_EARS = ITEMS.register("six_seven_ears",
            () -> new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)
            ));

    /**
     * This is the last of the ten relic items. All ten are added to RELIC_TAB, though not in this
     * declaration order.
     */
    public static final RegistrySupplier<class_1792> SUN_XIAOCHUAN_SPINE = ITEMS.register("sun_xiaochuan_spine",
            () -> new class_1792(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)
            ));

    // ==========================================
    // 圣人遗体（Epic品质）
    // ==========================================

    // 左臂
    public static final RegistrySupplier<class_1792> SAINT_LEFT_ARM = ITEMS.register("saint_left_arm",
            () -> new SacredRemainItem(
                    SacredRemainType.LEFT_ARM,
                    new class_1792.class_1793()
                            .method_7894(class_1814.field_8904)
                            .method_24359()
                            .method_7889(1)
            ));

    // 右臂
    public static final RegistrySupplier<class_1792> SAINT_RIGHT_ARM = ITEMS.register("saint_right_arm",
            () -> new SacredRemainItem(
                    SacredRemainType.RIGHT_ARM,
                    new class_1792.class_1793()
                            .method_7894(class_1814.field_8904)
                            .method_24359()
                            .method_7889(1)
            ));

    // 左腿
    public static final RegistrySupplier<class_1792> SAINT_LEFT_LEG = ITEMS.register("saint_left_leg",
            () -> new SacredRemainItem(
                    SacredRemainType.LEFT_LEG,
                    new class_1792.class_1793()
                            .method_7894(class_1814.field_8904)
                            .method_24359()
                            .method_7889(1)
            ));

    // 右腿
    public static final RegistrySupplier<class_1792> SAINT_RIGHT_LEG = ITEMS.register("saint_right_leg",
            () -> new SacredRemainItem(
                    SacredRemainType.RIGHT_LEG,
                    new class_1792.class_1793()
                            .method_7894(class_1814.field_8904)
                            .method_24359()
                            .method_7889(1)
            ));

    // 躯干
    public static final RegistrySupplier<class_1792> SAINT_TORSO = ITEMS.register("saint_torso",
            () -> new SacredRemainItem(
                    SacredRemainType.TORSO,
                    new class_1792.class_1793()
                            .method_7894(class_1814.field_8904)
                            .method_24359()
                            .method_7889(1)
            ));

    // 头
    public static final RegistrySupplier<class_1792> SAINT_HEAD = ITEMS.register("saint_head",
            () -> new SacredRemainItem(
                    SacredRemainType.HEAD,
                    new class_1792.class_1793()
                            .method_7894(class_1814.field_8904)
                            .method_24359()
                            .method_7889(1)
            ));

    // 眼睛
    public static final RegistrySupplier<class_1792> SAINT_EYES = ITEMS.register("saint_eyes",
            () -> new SacredRemainItem(
                    SacredRemainType.EYES,
                    new class_1792.class_1793()
                            .method_7894(class_1814.field_8904)
                            .method_24359()
                            .method_7889(1)
            ));

    // 心脏
    public static final RegistrySupplier<class_1792> SAINT_HEART = ITEMS.register("saint_heart",
            () -> new SacredRemainItem(
                    SacredRemainType.HEART,
                    new class_1792.class_1793()
                            .method_7894(class_1814.field_8904)
                            .method_24359()
                            .method_7889(1)
            ));

    // 脊骨
    public static final RegistrySupplier<class_1792> SAINT_SPINE = ITEMS.register("saint_spine",
            () -> new SacredRemainItem(
                    SacredRemainType.SPINE,
                    new class_1792.class_1793()
                            .method_7894(class_1814.field_8904)
                            .method_24359()
                            .method_7889(1)
            ));

    // ==========================================
    // 激情影碟（Epic品质）
    // ==========================================

    public static final RegistrySupplier<class_1792> LOVE_TRAIN_DISC = ITEMS.register("jcraft_love_train_disc",
            () -> new LoveTrainDiscItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)
            ));

    // ==========================================
    // 彩虹捕手面具（Epic品质）
    // ==========================================

    public static final RegistrySupplier<class_1792> RAINBOW_CATCHER_MASK = ITEMS.register("jcraft_rainbow_catcher_mask",
            () -> new RainbowCatcherMaskItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)
            ));

    // ==========================================
    // 寒霜旅人的镇魂喷雾（Epic品质）
    // ==========================================

    public static final RegistrySupplier<class_1792> FROST_TRAVELER_SPRAY = ITEMS.register("frost_traveler_spray",
            () -> new FrostTravelerSprayItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)
            ));

    // ==========================================
    // 幸运灾难传授法（Epic品质）
    // ==========================================

    public static final RegistrySupplier<class_1792> LUCK_CALAMITY_MANUAL = ITEMS.register("luck_calamity_manual",
            () -> new LuckCalamityManualItem(new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
                    .method_24359()
                    .method_7889(1)
            ));

    // ==========================================
    // 无尽空境之墙（Epic品质，方块物品）
    // ==========================================

    public static final RegistrySupplier<class_1792> UNLIMITED_VOID_WALL = ITEMS.register("unlimited_void_wall",
            () -> new class_1747(ModBlocks.UNLIMITED_VOID_WALL.get(), new class_1792.class_1793()
                    .method_7894(class_1814.field_8904)
            ));

    // ==========================================
    // 遗物创造模式标签页
    // ==========================================
    public static final RegistrySupplier<class_1761> RELIC_TAB = CREATIVE_TABS.register("joke_relics",
            () -> class_1761.method_47307(class_1761.class_7915.field_41050, 0)
                    .method_47321(class_2561.method_43471("itemGroup.myjcaddon.joke_relics"))
                    .method_47320(() -> new class_1799(RAIN_SISTER_FEET.get()))
                    .method_47317((parameters, output) -> {
                        // This lambda runs when the game builds the tab's contents, which comes
                        // after the registers have been registered, so these .get() calls resolve.
                        // Calling them while this class is still initializing would fail because
                        // the suppliers are not yet bound. The icon supplier above is deferred in
                        // the same way.
                        output.method_45421(RAIN_SISTER_FEET.get());
                        output.method_45421(LIANGZI_STOMACH.get());
                        output.method_45421(NAILONG_CORPSE.get());

                        output.method_45421(TAFFI_VOCAL_CORDS.get());
                        output.method_45421(ZHANG_XUEFENG_HEART.get());
                        output.method_45421(MA_GUOCHENG_BRAIN.get());
                        // SIX_SEVEN_EARS is added ahead of KOBE_RIGHT_ARM and HAOCHEN_HAND, unlike
                        // the field order above. The sequence of these add calls is the order the
                        // items appear in the tab, so reordering the tab means reordering these
                        // lines.
                        output.method_45421(SIX_SEVEN_EARS.get());
                        output.method_45421(KOBE_RIGHT_ARM.get());
                        output.method_45421(HAOCHEN_HAND.get());
                        // The manual, spray and wall block item that follow share this tab. Across
                        // both tabs, each of the twenty-four registered items is added exactly
                        // once, and adding the same stack twice to one tab is rejected by the
                        // game. The wall entry's item supplier calls
                        // ModBlocks.UNLIMITED_VOID_WALL.get(), so the block register must be
                        // registered before the item register. Unlike the others, that item sets
                        // no stack cap, so it keeps the default stack size.
                        output.method_45421(SUN_XIAOCHUAN_SPINE.get());

                        // 幸运灾难传授法
                        output.method_45421(LUCK_CALAMITY_MANUAL.get());

                        // 寒霜旅人的镇魂喷雾
                        output.method_45421(FROST_TRAVELER_SPRAY.get());

                        // 空境之墙
                        output.method_45421(UNLIMITED_VOID_WALL.get());
                    })
                    .method_47324());

    // ==========================================
    // 圣人遗体创造模式标签页
    // ==========================================
    public static final RegistrySupplier<class_1761> SAINT_TAB = CREATIVE_TABS.register("saint_remains",
            () -> class_1761.method_47307(class_1761.class_7915.field_41049, 0)
                    .method_47321(class_2561.method_43471("itemGroup.myjcaddon.saint_remains"))
                    .method_47320(() -> new class_1799(SAINT_HEAD.get()))
                    .method_47317((parameters, output) -> {
                        // The nine remains are added in the same order as their fields, left arm
                        // through spine. Each is a SacredRemainItem told apart only by its
                        // SacredRemainType constant.
                        output.method_45421(SAINT_LEFT_ARM.get());
                        output.method_45421(SAINT_RIGHT_ARM.get());
                        output.method_45421(SAINT_LEFT_LEG.get());
                        output.method_45421(SAINT_RIGHT_LEG.get());
                        output.method_45421(SAINT_TORSO.get());
                        // The head is also this tab's icon, built as a one-item stack from the
                        // same supplier.
                        output.method_45421(SAINT_HEAD.get());
                        output.method_45421(SAINT_EYES.get());
                        output.method_45421(SAINT_HEART.get());
                        // The disc and mask follow the remains in this tab. The spray and manual,
                        // declared beside them, go to RELIC_TAB instead.
                        output.method_45421(SAINT_SPINE.get());

                        // 激情影碟
                        output.method_45421(LOVE_TRAIN_DISC.get());

                        // 彩虹捕手面具
                        output.method_45421(RAINBOW_CATCHER_MASK.get());
                    })
                    .method_47324());
}
