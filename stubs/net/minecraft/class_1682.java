// Stand-in for Minecraft's ThrownEntity (yarn: net.minecraft.entity.projectile.thrown.ThrownEntity), plain: only what the mod calls.
package net.minecraft;

import java.util.List;

public abstract class class_1682 extends class_1676 {
    protected class_1682(class_1299<? extends class_1682> type, class_1937 world) { super(type, world); }
    protected class_1682(class_1299<? extends class_1682> type, double x, double y, double z, class_1937 world) { this(type, world); method_5814(x, y, z); }
    protected class_1682(class_1299<? extends class_1682> type, class_1309 owner, class_1937 world) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), world);
        method_7432(owner);
    }

    protected float method_7490() { return 0.03F; } // getGravity
    @Override protected double hostGravity() { return method_7490(); }

    /** Before moving: the first entity it can hit along this tick's path, else the ground or a block; then flight with drag 0.99. */
    @Override protected void hostMovement() {
        class_243 from = method_19538(), v = method_18798(), to = from.method_1019(v);
        class_239 hit = null;
        if (!method_37908().method_8608()) {
            double best = Double.MAX_VALUE;
            class_238 sweep = new class_238(from, to).method_1014(1.0 + width());
            List<class_1297> near = method_37908().method_8390(class_1297.class, sweep, e -> e != this && method_26958(e));
            for (class_1297 e : near) {
                double t = segmentHit(e, from, v);
                if (t >= 0 && t < best) { best = t; hit = new class_3966(e, from.method_1019(v.method_1021(t))); }
            }
        }
        // Entities are searched before blocks, so an entity behind a wall on this tick's path
        // still gets hit; the game raycasts blocks first and only looks for entities up to the
        // block hit.
        if (hit == null) {
            int steps = Math.max(1, (int) Math.ceil(v.method_1033() / 0.1));
            for (int i = 1; i <= steps && hit == null; i++) {
                class_243 p = from.method_1019(v.method_1021((double) i / steps));
                if (p.field_1351 < GROUND_Y || !method_37908().method_8320(class_2338.method_49638(p)).method_26215())
                    hit = new class_239(p, class_239.class_240.field_1332);
            }
        }
        if (hit != null) {
            method_7488(hit);
            if (method_31481()) return;
        }
        method_5814(to.field_1352, Math.max(to.field_1351, GROUND_Y), to.field_1350);
        double h = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        if (v.method_1027() > 1.0E-7) {
            method_36456((float) Math.toDegrees(Math.atan2(v.field_1352, v.field_1350)));
            method_36457((float) Math.toDegrees(Math.atan2(v.field_1351, h)));
        }
        // Drag is always 0.99 here, where the game uses 0.8 while a thrown entity is in water.
        class_243 nv = v.method_1021(0.99);
        if (!method_5740()) nv = nv.method_1031(0, -method_7490(), 0);
        method_18799(nv);
    }
    /** Fraction of the segment (0..1) where it enters e's box grown by half this entity's width, or -1. */
    private double segmentHit(class_1297 e, class_243 from, class_243 v) {
        double g = width() / 2.0, hw = e.width() / 2.0 + g;
        double[] lo = {e.method_23317() - hw, e.method_23318() - g, e.method_23321() - hw};
        double[] hi = {e.method_23317() + hw, e.method_23318() + e.height() + g, e.method_23321() + hw};
        double[] o = {from.field_1352, from.field_1351, from.field_1350}, d = {v.field_1352, v.field_1351, v.field_1350};
        double tmin = 0, tmax = 1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-9) { if (o[i] < lo[i] || o[i] > hi[i]) return -1; continue; }
            double t1 = (lo[i] - o[i]) / d[i], t2 = (hi[i] - o[i]) / d[i];
            tmin = Math.max(tmin, Math.min(t1, t2)); tmax = Math.min(tmax, Math.max(t1, t2));
            if (tmin > tmax) return -1;
        }
        return tmin;
    }
}
