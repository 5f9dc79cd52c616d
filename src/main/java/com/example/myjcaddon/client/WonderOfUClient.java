/*
 * Sets up the mod's client side and handles its per-tick local input. init registers entity
 * renderers, a model layer, the armor renderer for the catcher mask and two particle factories,
 * and it installs the hook the manual item uses to open ManualScreen. handleRemoteClientTick turns
 * the local movement keys into axis values for the player's own stand entity. checkDetachKey sends
 * a chat command when DETACH_KEY is pressed while the player sneaks.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.client.particle.FrostFogParticle;
import com.example.myjcaddon.client.particle.GoldLightPillarParticle;
import com.example.myjcaddon.common.register.EntityTypeRegistry;
import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.ModParticleTypes;
import com.example.myjcaddon.common.relic.LuckCalamityManualItem;
import com.example.myjcaddon.common.stand.wonderofu.WonderOfUEntity;

import dev.architectury.registry.client.level.entity.EntityModelLayerRegistry;
import dev.architectury.registry.client.level.entity.EntityRendererRegistry;
import dev.architectury.registry.client.particle.ParticleProviderRegistry;

import mod.azure.azurelib.render.armor.AzArmorRendererRegistry;

import net.arna.jcraft.common.util.JUtils;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3675;

/**
 * 客户端注册与本地输入处理。
 */
public class WonderOfUClient {

    /**
     * Key binding with default code 75, listed under the mod's own category translation key.
     */
    public static final class_304 DETACH_KEY = new class_304(
            "key.myjcaddon.detach",
            class_3675.class_307.field_1668,
            75,
            "key.categories.myjcaddon"
    );

    public static void init() {
        // 段子手
        EntityRendererRegistry.register(
                EntityTypeRegistry.WONDER_OF_U,
                WonderOfURenderer::new
        );

        // —— 逆境狂怒虫 ——
        EntityRendererRegistry.register(
                EntityTypeRegistry.CALAMITY_BUG,
                CalamityBugRenderer::new
        );

        // —— 灾厄弹幕 ——
        EntityModelLayerRegistry.register(
                CalamityProjectileRenderer.LAYER,
                CalamityProjectileModel::createBodyLayer
        );
        EntityRendererRegistry.register(
                EntityTypeRegistry.CALAMITY_PROJECTILE,
                CalamityProjectileRenderer::new
        );

        // —— 车 (CAR) ——
        EntityRendererRegistry.register(
                EntityTypeRegistry.CAR,
                CarRenderer::new
        );
        // —— 坏爱列车 (D4C_LOVE_TRAIN) ——
        EntityRendererRegistry.register(
                EntityTypeRegistry.D4C_LOVE_TRAIN,
                D4CLoveTrainRenderer::new
        );

        // —— 旗帜 (FLAG) ——
        EntityRendererRegistry.register(
                EntityTypeRegistry.FLAG,
                FlagRenderer::new
        );

        // —— 冰帝 (FROST_TRAVELER) ——
        EntityRendererRegistry.register(
                EntityTypeRegistry.FROST_TRAVELER,
                FrostTravelerRenderer::new
        );

        // —— 宝箱怪 (MIMIC) ——
        EntityRendererRegistry.register(
                EntityTypeRegistry.MIMIC,
                MimicEntityRenderer::new
        );

        // —— 接水器 (RAINBOW_CATCHER) ——
        EntityRendererRegistry.register(
                EntityTypeRegistry.RAINBOW_CATCHER,
                RainbowCatcherRenderer::new
        );

        // —— 天彩汇聚海 (RAINBOW_WATER_PROJECTILE) ——
        EntityRendererRegistry.register(
                EntityTypeRegistry.RAINBOW_WATER_PROJECTILE,
                RainbowWaterProjectileRenderer::new
        );
        // 接水器面罩的盔甲渲染器通过 AzArmorRendererRegistry 注册
        AzArmorRendererRegistry.register(
                RainbowCatcherMaskRenderer::new,
                ModItems.RAINBOW_CATCHER_MASK.get()
        );

        // 粒子工厂
        ParticleProviderRegistry.register(
                ModParticleTypes.GOLD_LIGHT,
                GoldLightPillarParticle.Factory::new
        );
        ParticleProviderRegistry.register(ModParticleTypes.FROST_FOG,
                FrostFogParticle.Factory::new);

        // 手册物品打开手册界面
        LuckCalamityManualItem.openManualScreen =
                () -> class_310.method_1551().method_1507(new ManualScreen());
    }

    /**
     * 读取本地移动按键，交给段子手的远程移动逻辑。
     * 只处理本地玩家自己的替身。
     */
    public static void handleRemoteClientTick(WonderOfUEntity entity) {
        class_310 mc = class_310.method_1551();
        // Nothing to read without a local player.
        if (mc.field_1724 == null) return;
        // 只有本地玩家的替身是这个段子手才处理输入
        if (JUtils.getStand(mc.field_1724) != entity) return;

        class_315 s = mc.field_1690;
        // Each opposing pair of bindings adds +1 and -1, so the axes stay within -1..1, and
        // holding both keys of a pair gives 0.
        float forward = 0;
        float strafe = 0;
        boolean jump = s.field_1903.method_1434();
        boolean sneak = s.field_1832.method_1434();
        boolean dash = s.field_1867.method_1434();
        if (s.field_1894.method_1434()) forward += 1;
        if (s.field_1881.method_1434()) forward -= 1;
        if (s.field_1913.method_1434()) strafe -= 1;
        if (s.field_1849.method_1434()) strafe += 1;
        // Jump, sneak and dash are current held states, read fresh on every call.
        entity.tickRemoteMovement(forward, strafe, jump, sneak, dash);
    }

    public static void checkDetachKey() {
        // Polled on each call. A press while the player is not sneaking (method_5715 false) sends
        // nothing.
        if (DETACH_KEY.method_1436()) {
            class_310 mc = class_310.method_1551();
            if (mc.field_1724 != null && mc.field_1724.method_5715()) {
                // Sent as the command "remain detach", which the server side handles.
                mc.field_1724.field_3944.method_45730("remain detach");
            }
        }
    }
}
