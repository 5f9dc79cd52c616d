// Stand-in for Minecraft's BirdNavigation (yarn: net.minecraft.entity.ai.pathing.BirdNavigation), plain: only what the mod calls.
package net.minecraft;

public class class_1407 extends class_1408 {
    private boolean canPathThroughDoors, canEnterOpenDoors;

    public class_1407(class_1308 entity, class_1937 world) { super(entity, world); }

    public void method_6332(boolean value) { canPathThroughDoors = value; } // setCanPathThroughDoors
    public void method_6331(boolean value) { canEnterOpenDoors = value; } // setCanEnterOpenDoors
}
