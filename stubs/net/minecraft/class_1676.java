// Stand-in for Minecraft's ProjectileEntity (yarn: net.minecraft.entity.projectile.ProjectileEntity), plain: only what the mod calls.
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 implements class_8046 {
    private UUID ownerUuid;
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public void method_7432(class_1297 owner) { this.owner = owner; ownerUuid = owner == null ? null : owner.method_5667(); } // setOwner
    @Override public class_1297 method_24921() { // getOwner
        if (owner != null && !owner.method_31481()) return owner;
        if (ownerUuid != null && method_37908() instanceof class_3218 sw) return owner = sw.method_14190(ownerUuid);
        return null;
    }

    public void method_7485(double x, double y, double z, float speed, float divergence) { // setVelocity
        class_243 v = new class_243(x, y, z).method_1029().method_1031(
                field_5974.method_43059() * 0.0075 * divergence, field_5974.method_43059() * 0.0075 * divergence, field_5974.method_43059() * 0.0075 * divergence)
                .method_1021(speed);
        method_18799(v);
        double h = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        method_36456((float) Math.toDegrees(Math.atan2(v.field_1352, v.field_1350)));
        method_36457((float) Math.toDegrees(Math.atan2(v.field_1351, h)));
        field_5982 = method_36454(); field_6004 = method_36455();
    }

    protected boolean method_26958(class_1297 entity) { // canHit
        if (entity.method_7325() || !entity.method_49108() || entity == this) return false;
        class_1297 o = method_24921();
        // The owner and entities riding directly with it are never hittable here, where the game
        // lets a projectile hit its owner once it has left the owner's box.
        return o == null || (entity != o && entity.method_5854() != o && o.method_5854() != entity);
    }
    protected void method_7488(class_239 hit) { // onCollision
        if (hit.method_17783() == class_239.class_240.field_1331) method_7454((class_3966) hit);
        else if (hit.method_17783() == class_239.class_240.field_1332) hostOnBlockHit(hit);
    }
    protected void method_7454(class_3966 hit) {} // onEntityHit
    protected void hostOnBlockHit(class_239 hit) {}

    @Override protected void method_5652(class_2487 nbt) { if (ownerUuid != null) nbt.method_25927("Owner", ownerUuid); }
    @Override protected void method_5749(class_2487 nbt) { if (nbt.method_25928("Owner")) { ownerUuid = nbt.method_25926("Owner"); owner = null; } }
}
