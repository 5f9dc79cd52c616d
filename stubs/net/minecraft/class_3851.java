// Stand-in for Minecraft's VillagerDataContainer (yarn: net.minecraft.village.VillagerDataContainer), plain: only what the mod calls.
package net.minecraft;

public interface class_3851 {
    class_3850 method_7231(); // getVillagerData
    void method_7195(class_3850 data); // setVillagerData
}
