// Stand-in for Minecraft's EntityLike (yarn: net.minecraft.world.entity.EntityLike), plain: only what the mod calls.
package net.minecraft;

import java.util.UUID;

public interface class_5568 {
    int method_5628(); // getId
    UUID method_5667(); // getUuid
    class_238 method_5829(); // getBoundingBox
    class_2338 method_24515(); // getBlockPos
}
