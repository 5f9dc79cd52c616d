// Stand-in for JCraft's CooldownType, plain: one cooldown slot per move class.
package net.arna.jcraft.api.attack.enums;

public enum CooldownType { LIGHT, HEAVY, BARRAGE, SPECIAL1, SPECIAL2, SPECIAL3, ULTIMATE, UTILITY }
