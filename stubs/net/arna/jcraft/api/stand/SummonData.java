// Stand-in for JCraft's SummonData, plain: the sound a stand makes when summoned.
package net.arna.jcraft.api.stand;

import java.util.function.Supplier;
import net.minecraft.class_3414;

public final class SummonData {
    private final Supplier<? extends class_3414> sound;

    private SummonData(Supplier<? extends class_3414> sound) { this.sound = sound; }

    public static SummonData of(Supplier<? extends class_3414> sound) { return new SummonData(sound); }

    public Supplier<? extends class_3414> getSoundSupplier() { return sound; }
    public class_3414 getSound() { return sound == null ? null : sound.get(); }
}
