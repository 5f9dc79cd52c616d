// Stand-in for Minecraft's PlayerSkinProvider (yarn: net.minecraft.client.texture.PlayerSkinProvider), plain: no
// downloads; a profile gets the default skin chosen from its UUID.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.UUID;

public class class_1071 {
    public class_2960 method_44705(GameProfile profile) { return defaultSkin(profile.getId()); } // loadSkin

    public static class_2960 defaultSkin(UUID uuid) {
        boolean slim = uuid != null && (uuid.hashCode() & 1) == 1;
        return new class_2960("minecraft", slim ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png");
    }
}
