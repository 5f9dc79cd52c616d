// Stand-in for JCraft's time-stop component, plain: ticks an entity stays frozen (no movement) for.
package net.arna.jcraft.api.component.entity;

import net.minecraft.class_243;

public class CommonTimeStopComponent {
    private int ticks;
    private class_243 frozenAt;

    public int getTicks() { return ticks; }
    public void setTicks(int ticks) { this.ticks = Math.max(0, ticks); }
    /** Where the entity stands frozen (set when the stop begins, cleared when it ends). */
    public class_243 getFrozenAt() { return frozenAt; }
    public void setFrozenAt(class_243 pos) { frozenAt = pos; }
}
