// Stand-in for Minecraft's ClientWorld (yarn: net.minecraft.client.world.ClientWorld), plain: the client's copy of
// the server overworld (its entities are kept in step by the client each tick); particles added here are made at
// once by the client's particle factories.
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_310 client;

    public class_638(class_310 client) {
        super(true, class_1937.OVERWORLD);
        this.client = client;
    }

    public Iterable<class_1297> method_18112() { return entities(); } // getEntities

    @Override
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) { // addParticle
        client.addParticle(effect, x, y, z, vx, vy, vz);
    }
}
