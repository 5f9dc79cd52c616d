// Stand-in for Minecraft's PlayerAbilities (yarn: net.minecraft.entity.player.PlayerAbilities), plain: only what the mod calls.
package net.minecraft;

public class class_1656 {
    public boolean field_7480; // invulnerable
    public boolean field_7479; // flying
    public boolean field_7478; // allowFlying
    public boolean field_7477; // creativeMode
    public boolean field_7476 = true; // allowModifyWorld

    public void copyFrom(class_1656 o) {
        field_7480 = o.field_7480; field_7479 = o.field_7479; field_7478 = o.field_7478; field_7477 = o.field_7477; field_7476 = o.field_7476;
    }
    @Override public String toString() { return "flying=" + field_7479 + " allowFlying=" + field_7478 + " creative=" + field_7477 + " invulnerable=" + field_7480; }
}
