// Stand-in for Minecraft's Explosion (yarn: net.minecraft.world.explosion.Explosion), plain: damages and pushes the entities around, logs its sound and particle; breaks no blocks.
package net.minecraft;

public class class_1927 {
    private static final class_3414 EXPLODE = class_3414.method_47908(new class_2960("entity.generic.explode"));
    private final class_1937 world;
    private final class_1297 entity;
    private final double x, y, z;
    private final float power;
    private final boolean createFire;
    private final class_1937.class_7867 sourceType;

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, boolean createFire, class_1937.class_7867 sourceType) {
        this.world = world; this.entity = entity; this.x = x; this.y = y; this.z = z;
        this.power = power; this.createFire = createFire; this.sourceType = sourceType;
    }

    public class_243 getPosition() { return new class_243(x, y, z); }
    /** The entity blamed for the damage: a living exploder itself. */
    public class_1309 method_8347() { return entity instanceof class_1309 l ? l : null; } // getCausingEntity

    /** Every other entity within twice the power takes damage falling off with distance and is pushed away. */
    public void explode() {
        double reach = power * 2.0;
        class_243 center = getPosition();
        class_238 box = new class_238(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        class_1282 source = world.method_48963().method_48819(entity, method_8347());
        for (class_1297 e : world.method_8333(entity, box, e -> true)) {
            double dist = Math.sqrt(e.method_5707(center)) / reach;
            if (dist > 1.0) continue;
            class_243 dir = new class_243(e.method_23317() - x, e.method_23320() - y, e.method_23321() - z);
            if (dir.method_1033() == 0) continue;
            dir = dir.method_1029();
            double impact = 1.0 - dist; // no blocks stand in the way here
            e.method_5643(source, (float) (int) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            e.method_18799(e.method_18798().method_1019(dir.method_1021(impact)));
        }
        world.method_43128(null, x, y, z, EXPLODE, class_3419.field_15252, 4.0f, 0.7f + world.field_9229.method_43057() * 0.2f);
        world.logParticle(class_2398.field_11221, x, y, z, 1.0, 0.0, 0.0);
    }
}
