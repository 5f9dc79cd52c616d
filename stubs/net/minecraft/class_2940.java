// Stand-in for Minecraft's TrackedData (yarn: net.minecraft.entity.data.TrackedData), plain: only what the mod calls.
package net.minecraft;

public final class class_2940<T> {
    private final int id;
    private final class_2941<T> handler;

    public class_2940(int id, class_2941<T> handler) { this.id = id; this.handler = handler; }

    public int method_12713() { return id; } // getId
    public class_2941<T> method_12712() { return handler; } // getType
    @Override public String toString() { return "<entity data: " + id + ">"; }
}
