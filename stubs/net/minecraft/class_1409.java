// Stand-in for Minecraft's MobNavigation (yarn: net.minecraft.entity.ai.pathing.MobNavigation), plain: only what the mod calls.
package net.minecraft;

public class class_1409 extends class_1408 {
    private boolean canPathThroughDoors, canEnterOpenDoors;

    public class_1409(class_1308 entity, class_1937 world) { super(entity, world); }

    public void method_6363(boolean value) { canPathThroughDoors = value; } // setCanPathThroughDoors
    public void method_35139(boolean value) { canEnterOpenDoors = value; } // setCanEnterOpenDoors
}
