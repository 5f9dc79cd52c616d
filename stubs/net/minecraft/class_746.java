// Stand-in for Minecraft's ClientPlayerEntity (yarn: net.minecraft.client.network.ClientPlayerEntity), plain: a
// player on the client world with the network handler that talks to the server.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    public final class_634 field_3944; // networkHandler
    protected final class_310 field_3937; // client

    public class_746(class_310 client, class_638 world, class_634 networkHandler, GameProfile profile) {
        super(world, class_2338.field_10980, 0f, profile);
        this.field_3937 = client;
        this.field_3944 = networkHandler;
    }
}
