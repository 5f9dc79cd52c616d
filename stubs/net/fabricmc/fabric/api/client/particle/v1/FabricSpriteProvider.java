// Stand-in for Fabric API's FabricSpriteProvider, plain: the sprite provider handed to particle factories.
package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.class_4002;

public interface FabricSpriteProvider extends class_4002 {
}
