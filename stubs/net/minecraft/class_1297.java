// Stand-in for Minecraft's Entity (yarn: net.minecraft.entity.Entity), plain: only what the mod calls.
package net.minecraft;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 implements class_1275, class_5568 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    public static final double GROUND_Y = 64.0;
    private static final class_2940<Boolean> SNEAKING = class_2945.method_12791(class_1297.class, class_2943.field_13323);
    private static final class_2940<Boolean> INVISIBLE = class_2945.method_12791(class_1297.class, class_2943.field_13323);
    private static final class_2940<Optional<class_2561>> CUSTOM_NAME = class_2945.method_12791(class_1297.class, class_2943.OPTIONAL_TEXT);
    private static final class_2940<Boolean> NAME_VISIBLE = class_2945.method_12791(class_1297.class, class_2943.field_13323);
    private static final class_2940<Boolean> SILENT = class_2945.method_12791(class_1297.class, class_2943.field_13323);
    private static final class_2940<Boolean> NO_GRAVITY = class_2945.method_12791(class_1297.class, class_2943.field_13323);

    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    private float stepHeight = 0.6F;
    private boolean onGround, invulnerable;
    private class_5529 removalReason;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    protected final class_2945 field_6011; // dataTracker
    public final class_5819 field_5974 = class_5819.method_43047(); // random
    public int field_6012; // age
    public int field_6008; // timeUntilRegen
    public float field_5982; // prevYaw
    public float field_6004; // prevPitch
    public boolean field_6007; // velocityDirty
    public boolean field_6037; // velocityModified
    public double prevX, prevY, prevZ;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        field_6011 = new class_2945(this);
        field_6011.method_12784(SNEAKING, false);
        field_6011.method_12784(INVISIBLE, false);
        field_6011.method_12784(CUSTOM_NAME, Optional.empty());
        field_6011.method_12784(NAME_VISIBLE, false);
        field_6011.method_12784(SILENT, false);
        field_6011.method_12784(NO_GRAVITY, false);
        method_5693();
    }

    protected void method_5693() {} // initDataTracker
    public void method_5674(class_2940<?> data) {} // onTrackedDataSet

    // identity
    public class_1299<?> method_5864() { return type; } // getType
    @Override public int method_5628() { return id; } // getId
    public void method_5838(int id) { this.id = id; } // setId
    @Override public UUID method_5667() { return uuid; } // getUuid
    public void method_5826(UUID uuid) { this.uuid = uuid; } // setUuid
    public class_1937 method_37908() { return world; } // getWorld
    public void setWorld(class_1937 world) { this.world = world; }
    public MinecraftServer method_5682() { return world == null ? null : world.method_8503(); } // getServer
    public class_8109 method_48923() { return world.method_48963(); } // getDamageSources

    // names
    @Override public class_2561 method_5477() { // getName
        class_2561 custom = method_5797();
        return custom != null ? custom : type.method_5897();
    }
    @Override public class_2561 method_5797() { return field_6011.method_12789(CUSTOM_NAME).orElse(null); } // getCustomName
    public void method_5665(class_2561 name) { field_6011.method_12778(CUSTOM_NAME, Optional.ofNullable(name)); } // setCustomName
    public boolean method_5807() { return field_6011.method_12789(NAME_VISIBLE); } // isCustomNameVisible
    public void method_5880(boolean visible) { field_6011.method_12778(NAME_VISIBLE, visible); } // setCustomNameVisible
    public boolean method_5733() { return method_5807(); } // shouldRenderName

    // position and rotation
    public double method_23317() { return x; } // getX
    public double method_23318() { return y; } // getY
    public double method_23321() { return z; } // getZ
    public class_243 method_19538() { return new class_243(x, y, z); } // getPos
    public class_2338 method_24515() { return class_2338.method_49638(method_19538()); } // getBlockPos
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; } // setPosition
    public void method_5808(double x, double y, double z, float yaw, float pitch) { // refreshPositionAndAngles
        method_5814(x, y, z); prevX = x; prevY = y; prevZ = z;
        method_36456(yaw); method_36457(pitch); field_5982 = this.yaw; field_6004 = this.pitch;
    }
    public void method_5859(double x, double y, double z) { method_5808(x, y, z, yaw, pitch); } // requestTeleport
    public float method_36454() { return yaw; } // getYaw
    public float method_36455() { return pitch; } // getPitch
    public void method_36456(float yaw) { if (Float.isFinite(yaw)) this.yaw = yaw; } // setYaw
    public void method_36457(float pitch) { if (Float.isFinite(pitch)) this.pitch = Math.max(-90.0F, Math.min(90.0F, pitch)); } // setPitch
    public void method_5710(float yaw, float pitch) { method_36456(yaw % 360.0F); method_36457(pitch % 360.0F); } // setRotation
    public float method_5791() { return 0.0F; } // getHeadYaw
    public void method_5847(float headYaw) {} // setHeadYaw
    public float method_5751() { return type.height() * 0.85F; } // getStandingEyeHeight
    public double method_23320() { return y + method_5751(); } // getEyeY
    public class_243 method_33571() { return new class_243(x, method_23320(), z); } // getEyePos
    public class_243 method_5720() { // getRotationVector
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    public float width() { return type.width(); }
    public float height() { return type.height(); }
    @Override public class_238 method_5829() { // getBoundingBox
        double h = width() / 2.0;
        return new class_238(x - h, y, z - h, x + h, y + height(), z + h);
    }
    public boolean boxIntersects(double x1, double y1, double z1, double x2, double y2, double z2) {
        double h = width() / 2.0;
        return x - h < x2 && x + h > x1 && y < y2 && y + height() > y1 && z - h < z2 && z + h > z1;
    }
    public double method_5649(double x, double y, double z) { // squaredDistanceTo
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double method_5707(class_243 v) { return method_5649(v.field_1352, v.field_1351, v.field_1350); } // squaredDistanceTo
    public double method_5858(class_1297 e) { return method_5649(e.x, e.y, e.z); } // squaredDistanceTo
    public float method_5739(class_1297 e) { return (float) Math.sqrt(method_5858(e)); } // distanceTo

    // velocity
    public class_243 method_18798() { return velocity; } // getVelocity
    public void method_18799(class_243 v) { velocity = v; } // setVelocity
    public void method_18800(double x, double y, double z) { method_18799(new class_243(x, y, z)); } // setVelocity
    public void method_5762(double x, double y, double z) { method_18799(velocity.method_1031(x, y, z)); field_6007 = true; } // addVelocity
    public boolean method_24828() { return onGround; } // isOnGround
    public boolean method_5740() { return field_6011.method_12789(NO_GRAVITY); } // hasNoGravity
    public void method_5875(boolean noGravity) { field_6011.method_12778(NO_GRAVITY, noGravity); } // setNoGravity
    public void method_49477(float stepHeight) { this.stepHeight = stepHeight; } // setStepHeight
    /**
     * This stub checks only whether the block at the feet position is water. Minecraft instead
     * keeps a touching-water flag, updated each tick from the fluid the bounding box overlaps.
     */
    public boolean method_5799() { return world.method_8320(method_24515()).method_27852(class_2246.field_10382); } // isTouchingWater
    /**
     * This is empty here, whereas Minecraft's Entity resets the fall distance on landing; this
     * stub keeps no fall distance.
     */
    public void method_38785() {} // onLanding

    // flags
    public boolean method_5715() { return field_6011.method_12789(SNEAKING); } // isSneaking
    public void method_5660(boolean sneaking) { field_6011.method_12778(SNEAKING, sneaking); } // setSneaking
    public boolean method_5767() { return field_6011.method_12789(INVISIBLE); } // isInvisible
    public void method_5648(boolean invisible) { field_6011.method_12778(INVISIBLE, invisible); } // setInvisible
    public boolean method_5701() { return field_6011.method_12789(SILENT); } // isSilent
    public void method_5803(boolean silent) { field_6011.method_12778(SILENT, silent); } // setSilent
    public boolean method_5655() { return invulnerable; } // isInvulnerable
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; } // setInvulnerable
    public boolean method_5753() { return type.isFireImmune(); } // isFireImmune
    public boolean method_5810() { return false; } // isPushable
    public boolean method_30948() { return false; } // isCollidable
    public boolean method_7325() { return false; } // isSpectator
    public boolean method_5722(class_1297 other) { return false; } // isTeammate (no scoreboard teams here)
    public int getPermissionLevel() { return 0; }

    // life
    public boolean method_5805() { return removalReason == null; } // isAlive
    public boolean method_49108() { return method_5805(); } // canBeHitByProjectile
    public boolean method_31481() { return removalReason != null; } // isRemoved
    public void method_31472() { method_5650(class_5529.field_26999); } // discard
    public void method_5768() { method_5650(class_5529.field_26998); } // kill
    public void method_5650(class_5529 reason) { // remove
        if (removalReason == null) removalReason = reason;
        method_5772();
        method_5848();
    }
    public boolean method_5643(class_1282 source, float amount) { return false; } // damage (plain entities take none)
    public void method_5673(class_1304 slot, class_1799 stack) {} // equipStack
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; } // interact

    // riding
    public class_1297 method_5854() { return vehicle; } // getVehicle
    public boolean method_5782() { return !passengers.isEmpty(); } // hasPassengers
    public class_1297 method_31483() { return passengers.isEmpty() ? null : passengers.get(0); } // getFirstPassenger
    public class_1309 method_5642() { return null; } // getControllingPassenger
    /**
     * Only sneaking blocks riding here; Minecraft's version also waits out a riding cooldown.
     */
    protected boolean method_5860(class_1297 vehicle) { return !method_5715(); } // canStartRiding
    /**
     * Unlike Minecraft, the vehicle is never asked whether it can take another passenger, so it
     * accepts any number of riders.
     */
    public boolean method_5873(class_1297 vehicle, boolean force) { // startRiding
        if (vehicle == this || vehicle == this.vehicle || vehicle.method_31481()) return false;
        for (class_1297 v = vehicle.vehicle; v != null; v = v.vehicle) if (v == this) return false;
        if (!force && !method_5860(vehicle)) return false;
        if (this.vehicle != null) method_5848();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        followVehicle();
        return true;
    }
    /**
     * This also places the rider on top of the vehicle's box. Minecraft's Entity only detaches
     * here and leaves dismount placement to living entities.
     */
    public void method_5848() { // stopRiding
        if (vehicle == null) return;
        class_1297 v = vehicle;
        vehicle = null;
        v.passengers.remove(this);
        method_5814(v.x, v.y + v.height(), v.z);
    }
    public void method_5772() { for (class_1297 p : List.copyOf(passengers)) p.method_5848(); } // removeAllPassengers
    public double method_5621() { return height() * 0.75; } // getMountedHeightOffset
    private void followVehicle() { method_5814(vehicle.x, vehicle.y + vehicle.method_5621(), vehicle.z); }

    // tick
    public void method_5773() { // tick
        hostBaseTick();
        if (vehicle != null && vehicle.method_31481()) method_5848();
        if (vehicle != null) { followVehicle(); method_18799(class_243.field_1353); }
        else hostMovement();
        for (class_1297 p : List.copyOf(passengers)) if (p.vehicle == this && !p.method_31481()) p.method_5773(); // the world ticks only unmounted entities
    }
    /** Age, previous rotation and position, invulnerability frames. */
    protected void hostBaseTick() {
        prevX = x; prevY = y; prevZ = z;
        field_5982 = yaw; field_6004 = pitch;
        field_6012++;
        if (field_6008 > 0) field_6008--;
    }
    /** Plain entities: velocity applied, gravity, air drag. */
    protected void hostMovement() { hostMove(method_18798(), hostGravity(), 0.98); }
    protected double hostGravity() { return 0.04; }
    /** Moves by v, lands on the ground (y=64), then applies gravity and drag to the velocity. */
    protected void hostMove(class_243 v, double gravity, double horizontalDrag) {
        double nx = x + v.field_1352, ny = y + v.field_1351, nz = z + v.field_1350, vy = v.field_1351;
        boolean wasOnGround = onGround;
        if (ny <= GROUND_Y && vy <= 0) { ny = GROUND_Y; vy = 0; onGround = true; }
        else onGround = Math.abs(ny - GROUND_Y) < 1e-6 && vy <= 0;
        method_5814(nx, ny, nz);
        if (onGround && !wasOnGround) method_38785();
        if (!method_5740()) vy -= gravity;
        if (onGround && vy < 0) vy = 0;
        double hd = onGround ? horizontalDrag * 0.6 : horizontalDrag;
        method_18799(new class_243(v.field_1352 * hd, vy * 0.98, v.field_1350 * hd));
    }

    // raycast against the ground (y=64) and the world's non-air blocks
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) { // raycast
        class_243 eye = method_33571(), dir = method_5720();
        for (double t = 0; t <= maxDistance; t += 0.05) {
            class_243 p = eye.method_1019(dir.method_1021(t));
            if (p.field_1351 < GROUND_Y || (world != null && !world.method_8320(class_2338.method_49638(p)).method_26215()))
                return new class_239(p, class_239.class_240.field_1332);
        }
        return new class_239(eye.method_1019(dir.method_1021(maxDistance)), class_239.class_240.field_1333);
    }

    // nbt
    protected void method_5652(class_2487 nbt) {} // writeCustomDataToNbt
    protected void method_5749(class_2487 nbt) {} // readCustomDataFromNbt
    /** Host hook for the client mirror: copy position, rotation, velocity and tracked data from the server entity. */
    public void hostCopyFrom(class_1297 src) {
        prevX = x; prevY = y; prevZ = z; field_5982 = yaw; field_6004 = pitch;
        method_5814(src.x, src.y, src.z);
        yaw = src.yaw; pitch = src.pitch;
        velocity = src.velocity; onGround = src.onGround;
        field_6011.copyFrom(src.field_6011);
        class_1297 sv = src.vehicle;
        if (sv == null) method_5848();
        else if (vehicle == null || vehicle.id != sv.id) { class_1297 cv = world.method_8469(sv.id); if (cv != null) method_5873(cv, true); }
    }

    @Override public String toString() {
        return String.format(Locale.ROOT, "%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), method_5477().getString(), id, x, y, z);
    }

    // RemovalReason
    public enum class_5529 {
        field_26998(true), // KILLED
        field_26999(true), // DISCARDED
        field_27002(false); // CHANGED_DIMENSION

        private final boolean destroy;
        class_5529(boolean destroy) { this.destroy = destroy; }
    }
}
