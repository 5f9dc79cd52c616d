// Stand-in for JCraft's MoveClass, plain: the slots a stand's moves are registered under.
package net.arna.jcraft.api.attack.enums;

public enum MoveClass {
    LIGHT, HEAVY, BARRAGE, SPECIAL1, SPECIAL2, SPECIAL3, ULTIMATE, UTILITY;

    public CooldownType getDefaultCooldownType() { return CooldownType.valueOf(name()); }
}
