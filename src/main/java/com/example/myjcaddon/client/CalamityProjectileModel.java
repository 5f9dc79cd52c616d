/*
 * Builds one model tree that holds five shape groups under a single root and shows, each frame,
 * only the group that matches the entity's projectile type id. createBodyLayer defines the groups
 * on a 32x32 texture sheet. The constructor looks them up by name in the baked root. method_2819
 * hides every group, unhides one and sets its rotations. method_2828 draws the root, and hidden
 * groups are skipped. The renderer uses the same type constants to pick a texture and scale for
 * the same id.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.stand.wonderofu.CalamityProjectileEntity;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * 投射物模型
 *
 * 支持 5 种固定几何模型形态切换。
 */
public class CalamityProjectileModel extends class_583<CalamityProjectileEntity> {

    /**
     * These are the values getProjectileTypeId returns, and the renderer switches on the same
     * numbers. A new shape needs a constant here, a group in createBodyLayer, a case in
     * method_2819 and matching cases in the renderer.
     */
    public static final int TYPE_CHAIR = 0;
    public static final int TYPE_UMBRELLA = 1;
    public static final int TYPE_STEEL_PIPE = 2;
    public static final int TYPE_CAR = 3;
    public static final int TYPE_AIRPLANE_DOOR = 4;

    /**
     * A quarter turn in radians, used as the base pitch for the pipe and the door.
     */
    private static final float HALF_PI = (float) (Math.PI / 2);

    /**
     * Root of the baked tree and the only part drawn directly; the five groups are reached through
     * it.
     */
    private final class_630 root;
    private final class_630 chair;
    private final class_630 umbrella;
    private final class_630 steelPipe;
    private final class_630 car;
    private final class_630 airplaneDoor;

    /**
     * Each name passed to method_32086 must match a group added under the root in createBodyLayer,
     * so renaming a group means changing both places.
     */
    public CalamityProjectileModel(class_630 root) {
        this.root = root;
        this.chair = root.method_32086("chair");
        this.umbrella = root.method_32086("umbrella");
        this.steelPipe = root.method_32086("steel_pipe");
        this.car = root.method_32086("car");
        this.airplaneDoor = root.method_32086("airplane_door");
    }

    /**
     * Coordinates are in model units, 16 per block. Each group sits at the origin, and its boxes
     * hang off pivots inside it.
     */
    public static class_5607 createBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 root = meshdefinition.method_32111();

        // ── 椅子 ─────────────────────────────────
        // 座位 + 靠背 + 4 条腿。
        class_5610 chair = root.method_32117("chair", class_5606.method_32108(),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));
        // A box of width w, height h and depth d takes 2*(w+d) by d+h texels. So this 8x2x8 seat
        // fills 32 by 10 at (0,0), the 8x8x2 back takes 20 by 10 from v=10, and the 2x6x2 legs
        // take 8 by 8 from u=20, with no overlap.
        chair.method_32117("seat",
                class_5606.method_32108().method_32101(0, 0)
                        .method_32097(-4.0F, -1.0F, -4.0F, 8.0F, 2.0F, 8.0F),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));
        chair.method_32117("back",
                class_5606.method_32108().method_32101(0, 10)
                        .method_32097(-4.0F, 1.0F, -1.0F, 8.0F, 8.0F, 2.0F),
                class_5603.method_32090(0.0F, 0.0F, -4.0F));
        // All four legs reuse one box and one UV offset and differ only in pivot: x=±3 and z=±3 on
        // the seat's y=-1 face.
        chair.method_32117("leg_fl",
                class_5606.method_32108().method_32101(20, 10)
                        .method_32097(-1.0F, -6.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                class_5603.method_32090(-3.0F, -1.0F, -3.0F));
        chair.method_32117("leg_fr",
                class_5606.method_32108().method_32101(20, 10)
                        .method_32097(-1.0F, -6.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                class_5603.method_32090(3.0F, -1.0F, -3.0F));
        chair.method_32117("leg_bl",
                class_5606.method_32108().method_32101(20, 10)
                        .method_32097(-1.0F, -6.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                class_5603.method_32090(-3.0F, -1.0F, 3.0F));
        chair.method_32117("leg_br",
                class_5606.method_32108().method_32101(20, 10)
                        .method_32097(-1.0F, -6.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                class_5603.method_32090(3.0F, -1.0F, 3.0F));

        // ── 伞 ─────────────────────────────────
        // 顶罩 + 四块倾斜侧板 + 伞柄。
        class_5610 umbrella = root.method_32117("umbrella", class_5606.method_32108(),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));
        // Each group's UV offsets restart at (0,0) because the renderer binds a separate texture
        // file for each type, so every shape has the whole 32x32 sheet to itself.
        umbrella.method_32117("canopy_top",
                class_5606.method_32108().method_32101(0, 0)
                        .method_32097(-4.0F, -1.0F, -4.0F, 8.0F, 2.0F, 8.0F),
                class_5603.method_32090(0.0F, 3.0F, 0.0F));
        // The four side panels sit on the canopy edges at ±4 and tilt 0.5 rad, about 29 degrees.
        // North and south tilt about x, east and west about z, with opposite signs on opposite
        // sides.
        umbrella.method_32117("panel_n",
                class_5606.method_32108().method_32101(0, 10)
                        .method_32097(-3.0F, 0.0F, -1.0F, 6.0F, 2.0F, 2.0F),
                class_5603.method_32091(0.0F, 2.0F, 4.0F, 0.5F, 0.0F, 0.0F));
        umbrella.method_32117("panel_s",
                class_5606.method_32108().method_32101(0, 10)
                        .method_32097(-3.0F, 0.0F, -1.0F, 6.0F, 2.0F, 2.0F),
                class_5603.method_32091(0.0F, 2.0F, -4.0F, -0.5F, 0.0F, 0.0F));
        umbrella.method_32117("panel_e",
                class_5606.method_32108().method_32101(0, 10)
                        .method_32097(-1.0F, 0.0F, -3.0F, 2.0F, 2.0F, 6.0F),
                class_5603.method_32091(4.0F, 2.0F, 0.0F, 0.0F, 0.0F, -0.5F));
        umbrella.method_32117("panel_w",
                class_5606.method_32108().method_32101(0, 10)
                        .method_32097(-1.0F, 0.0F, -3.0F, 2.0F, 2.0F, 6.0F),
                class_5603.method_32091(-4.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.5F));
        // The handle's box spans y=-3..3, and the tip's 1-tall box fills y=-4..-3, capping the
        // handle's end on the negative-y side.
        umbrella.method_32117("handle",
                class_5606.method_32108().method_32101(0, 16)
                        .method_32097(-0.5F, 0.0F, -0.5F, 1.0F, 6.0F, 1.0F),
                class_5603.method_32090(0.0F, -3.0F, 0.0F));
        umbrella.method_32117("handle_tip",
                class_5606.method_32108().method_32101(8, 16)
                        .method_32097(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 2.0F),
                class_5603.method_32090(0.0F, -4.0F, 0.0F));

        // ── 钢管 ─────────────────────────────────
        // 管身 + 两端封口。
        class_5610 steelPipe = root.method_32117("steel_pipe", class_5606.method_32108(),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));
        // The body runs 12 units along z, from -6 to 6. The caps pivot at its two ends: the front
        // box spans z -1..0 and the back box 0..1, so each sticks out one unit for 14 in all, and
        // each is half a unit wider than the body on every side.
        steelPipe.method_32117("body",
                class_5606.method_32108().method_32101(0, 0)
                        .method_32097(-1.0F, -1.0F, -6.0F, 2.0F, 2.0F, 12.0F),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));
        steelPipe.method_32117("cap_front",
                class_5606.method_32108().method_32101(0, 14)
                        .method_32097(-1.5F, -1.5F, -1.0F, 3.0F, 3.0F, 1.0F),
                class_5603.method_32090(0.0F, 0.0F, -6.0F));
        steelPipe.method_32117("cap_back",
                class_5606.method_32108().method_32101(0, 14)
                        .method_32097(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 1.0F),
                class_5603.method_32090(0.0F, 0.0F, 6.0F));

        // ── 汽车投射物 ────────────────────────────────
        // 车身 + 车顶 + 四个车轮。
        class_5610 car = root.method_32117("car", class_5606.method_32108(),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));
        // The 10x4x6 body takes 32 by 10 texels at (0,0), the 8x3x6 roof takes 28 by 9 from v=10,
        // and the 4x4x2 wheels take 12 by 6 from v=19, so everything ends by v=25, inside the
        // sheet.
        car.method_32117("body",
                class_5606.method_32108().method_32101(0, 0)
                        .method_32097(-5.0F, -2.0F, -3.0F, 10.0F, 4.0F, 6.0F),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));
        car.method_32117("roof",
                class_5606.method_32108().method_32101(0, 10)
                        .method_32097(-4.0F, 0.0F, -3.0F, 8.0F, 3.0F, 6.0F),
                class_5603.method_32090(0.0F, 2.0F, 0.0F));
        // The wheels reuse one box and pivot at the body's four corners: x=±5 and z=±3 on its y=-2
        // face.
        car.method_32117("wheel_fl",
                class_5606.method_32108().method_32101(0, 19)
                        .method_32097(-2.0F, -2.0F, -1.0F, 4.0F, 4.0F, 2.0F),
                class_5603.method_32090(-5.0F, -2.0F, -3.0F));
        car.method_32117("wheel_fr",
                class_5606.method_32108().method_32101(0, 19)
                        .method_32097(-2.0F, -2.0F, -1.0F, 4.0F, 4.0F, 2.0F),
                class_5603.method_32090(5.0F, -2.0F, -3.0F));
        car.method_32117("wheel_bl",
                class_5606.method_32108().method_32101(0, 19)
                        .method_32097(-2.0F, -2.0F, -1.0F, 4.0F, 4.0F, 2.0F),
                class_5603.method_32090(-5.0F, -2.0F, 3.0F));
        car.method_32117("wheel_br",
                class_5606.method_32108().method_32101(0, 19)
                        .method_32097(-2.0F, -2.0F, -1.0F, 4.0F, 4.0F, 2.0F),
                class_5603.method_32090(5.0F, -2.0F, 3.0F));

        // ── 飞机门 ────────────────────────────────
        class_5610 airplaneDoor = root.method_32117("airplane_door", class_5606.method_32108(),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));
        // The 10x14x1 panel is centred on the origin across z -0.5..0.5. The window and rivets
        // pivot at z=0.5 with boxes starting at 0, so they stand one unit proud of that face.
        airplaneDoor.method_32117("panel",
                class_5606.method_32108().method_32101(0, 0)
                        .method_32097(-5.0F, -7.0F, -0.5F, 10.0F, 14.0F, 1.0F),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));
        airplaneDoor.method_32117("window",
                class_5606.method_32108().method_32101(0, 15)
                        .method_32097(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 1.0F),
                class_5603.method_32090(0.0F, 2.0F, 0.5F));
        // The rivet strips at y=-6 and y=6 run along the top and bottom of the 14-tall panel,
        // which spans y=-7..7.
        airplaneDoor.method_32117("rivet_top",
                class_5606.method_32108().method_32101(0, 20)
                        .method_32097(-4.0F, 0.0F, 0.0F, 8.0F, 1.0F, 1.0F),
                class_5603.method_32090(0.0F, -6.0F, 0.5F));
        airplaneDoor.method_32117("rivet_bottom",
                class_5606.method_32108().method_32101(0, 20)
                        .method_32097(-4.0F, 0.0F, 0.0F, 8.0F, 1.0F, 1.0F),
                class_5603.method_32090(0.0F, 6.0F, 0.5F));
        // The 32x32 size must match the texture files the renderer binds, and the UV offsets above
        // are chosen to fit inside it.
        return class_5607.method_32110(meshdefinition, 32, 32);
    }

    /**
     * Per frame: show only the active type, apply light idle animation
     * (chair/car sway with movement speed; umbrella, pipe and door spin).
     */
    @Override
    public void method_2819(CalamityProjectileEntity entity,
                          float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // One model instance draws every projectile, so all groups are hidden first. Otherwise a
        // group shown for one entity would stay visible on the next.
        chair.field_3665 = false;
        umbrella.field_3665 = false;
        steelPipe.field_3665 = false;
        car.field_3665 = false;
        airplaneDoor.field_3665 = false;

        int type = entity.getProjectileTypeId();
        // Speed is the length of the entity's velocity vector, in blocks per tick.
        float speed = (float) entity.method_18798().method_1033();

        switch (type) {
            case TYPE_CHAIR -> {
                chair.field_3665 = true;
                // 椅子摇摆幅度跟随速度——静止时几乎不动，飞速飞行时剧烈晃动。
                float sway = clamp01(speed * 0.6f);
                chair.field_3675 = (float) Math.sin(ageInTicks * 0.3f) * 0.1f * sway;
                chair.field_3654 = (float) Math.cos(ageInTicks * 0.4f) * 0.06f * sway;
                chair.field_3674 = (float) Math.sin(ageInTicks * 0.5f) * 0.12f * sway;
            }
            case TYPE_UMBRELLA -> {
                umbrella.field_3665 = true;
                // Yaw grows with age and never wraps, at 0.25 rad per tick, or about one turn
                // every 25 ticks. Pitch and roll wobble by up to 0.15 and 0.1 rad.
                umbrella.field_3675 = ageInTicks * 0.25f;
                umbrella.field_3654 = (float) Math.sin(ageInTicks * 0.3f) * 0.15f;
                umbrella.field_3674 = (float) Math.cos(ageInTicks * 0.3f) * 0.1f;
            }
            case TYPE_STEEL_PIPE -> {
                steelPipe.field_3665 = true;
                // The quarter-turn pitch tips the z-length pipe onto another axis. Yaw then spins
                // it at 0.5 rad per tick, about one turn every 12.6 ticks.
                steelPipe.field_3654 = HALF_PI;
                steelPipe.field_3675 = ageInTicks * 0.5f;
            }
            case TYPE_CAR -> {
                car.field_3665 = true;
                // Car wiggles less than the chair.
                float sway = clamp01(speed * 0.6f);
                car.field_3654 = (float) Math.sin(ageInTicks * 0.6f) * 0.05f * sway;
                car.field_3674 = (float) Math.sin(ageInTicks * 0.4f) * 0.04f * sway;
            }
            case TYPE_AIRPLANE_DOOR -> {
                airplaneDoor.field_3665 = true;
                // Pitch rocks 0.3 rad either side of a quarter turn, while roll spins at 0.4 rad
                // per tick, about one turn every 15.7 ticks.
                airplaneDoor.field_3654 = HALF_PI + (float) Math.sin(ageInTicks * 0.2f) * 0.3f;
                airplaneDoor.field_3674 = ageInTicks * 0.4f;
            }
            // Any unrecognised id shows the chair, matching the renderer's default texture; no
            // rotation is set here.
            default -> {
                chair.field_3665 = true;
            }
        }
    }

    @Override
    public void method_2828(class_4587 poseStack,
                               class_4588 vertexConsumer,
                               int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        // Drawing the root covers every group, but the model part's visibility check skips hidden
        // ones, so only the group chosen in method_2819 appears.
        root.method_22699(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Clamps to the range 0..1: 1.2 becomes 1, and 0.3 stays 0.3. Speed is a vector length, so
     * here only the upper bound comes into play.
     */
    private static float clamp01(float v) {
        return v < 0f ? 0f : v > 1f ? 1f : v;
    }

}
