// Stand-in for Minecraft's VillagerData (yarn: net.minecraft.village.VillagerData), plain: only what the mod calls.
package net.minecraft;

public final class class_3850 {
    static final class_2941<class_3850> HANDLER = class_2941.of();
    /**
     * Unlike the game's VillagerData, no villager type is kept, only profession and level.
     */
    private final class_3852 profession;
    private final int level;

    public class_3850(class_3852 profession, int level) { this.profession = profession; this.level = Math.max(1, level); }

    public class_3852 method_16924() { return profession; } // getProfession
    public class_3850 method_16921(class_3852 profession) { return new class_3850(profession, level); } // withProfession
    @Override public boolean equals(Object o) { return o instanceof class_3850 d && d.profession == profession && d.level == level; }
    @Override public int hashCode() { return profession.hashCode() * 31 + level; }
}
