// Stand-in for Minecraft's SpriteProvider (yarn: net.minecraft.client.particle.SpriteProvider), plain: only what the mod calls.
package net.minecraft;

import java.util.List;

public interface class_4002 {
    class_1058 method_18138(int age, int maxAge); // getSprite

    /** Plain helper: a provider over a fixed list of sprites, picked by age like the game's animated particles. */
    static class_4002 of(List<class_1058> sprites) {
        // Unlike the game's provider, a maxAge of 0 or less and an age past maxAge are guarded.
        return (age, maxAge) -> sprites.get(maxAge <= 0 ? 0 : Math.min(sprites.size() - 1, age * (sprites.size() - 1) / maxAge));
    }
}
