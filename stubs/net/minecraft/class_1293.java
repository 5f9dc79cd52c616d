// Stand-in for Minecraft's StatusEffectInstance (yarn: net.minecraft.entity.effect.StatusEffectInstance), plain: only what the mod calls.
package net.minecraft;

public class class_1293 {
    public static final int INFINITE = -1;
    private final class_1291 type;
    private int duration, amplifier;
    private boolean ambient, showParticles, showIcon;

    public class_1293(class_1291 type) { this(type, 0, 0); }
    public class_1293(class_1291 type, int duration) { this(type, duration, 0); }
    public class_1293(class_1291 type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(type, duration, amplifier, ambient, showParticles, showParticles);
    }
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type; this.duration = duration; this.amplifier = amplifier;
        this.ambient = ambient; this.showParticles = showParticles; this.showIcon = showIcon;
    }
    public class_1293(class_1293 that) { this(that.type, that.duration, that.amplifier, that.ambient, that.showParticles, that.showIcon); }

    public class_1291 method_5579() { return type; } // getEffectType
    public int method_5584() { return duration; } // getDuration
    public int method_5578() { return amplifier; } // getAmplifier
    public boolean method_5591() { return ambient; } // isAmbient
    public boolean method_48559() { return duration == INFINITE; } // isInfinite

    /** upgrade: a stronger amplifier replaces; the same amplifier with a longer duration extends. Returns whether it changed. */
    public boolean method_5590(class_1293 that) {
        // Minecraft only warns when the types differ and keeps a weaker but longer effect hidden
        // for later; this stub returns false on a type mismatch and drops such an effect.
        if (that.type != type) return false;
        boolean changed = false;
        if (that.amplifier > amplifier) {
            amplifier = that.amplifier; duration = that.duration; changed = true;
        } else if (that.amplifier == amplifier && longer(that.duration, duration)) {
            duration = that.duration; changed = true;
        }
        if (that.ambient != ambient) { ambient = that.ambient; changed = true; }
        if (that.showParticles != showParticles) { showParticles = that.showParticles; changed = true; }
        if (that.showIcon != showIcon) { showIcon = that.showIcon; changed = true; }
        return changed;
    }
    private static boolean longer(int a, int b) { return a == INFINITE ? b != INFINITE : b != INFINITE && a > b; }

    /** update: one tick on the entity (applyUpdateEffect when the type says so, then the duration runs down); false once it ran out. */
    public boolean method_5585(class_1309 entity, Runnable overwriteCallback) {
        if (duration == 0) return false;
        // An infinite effect passes -1 here, where Minecraft passes the entity's age; the
        // overwrite callback never runs.
        if (type.method_5552(duration, amplifier)) type.method_5572(entity, amplifier);
        if (duration != INFINITE) duration--;
        return duration != 0;
    }

    @Override public String toString() {
        return type.method_5567() + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + (method_48559() ? "infinite" : duration);
    }
}
