// Stand-in for Minecraft's Angerable (yarn: net.minecraft.entity.mob.Angerable), plain: only what the mod calls.
package net.minecraft;

public interface class_5354 {
    class_1309 method_5968(); // getTarget
    void method_5980(class_1309 target); // setTarget
}
