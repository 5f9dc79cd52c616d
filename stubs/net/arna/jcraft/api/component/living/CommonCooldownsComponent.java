// Stand-in for JCraft's cooldowns component, plain: ticks left per cooldown slot, counted down each server tick.
package net.arna.jcraft.api.component.living;

import java.util.EnumMap;
import java.util.Map;
import net.arna.jcraft.api.attack.enums.CooldownType;

public class CommonCooldownsComponent {
    private final EnumMap<CooldownType, Integer> cooldowns = new EnumMap<>(CooldownType.class);

    public int getCooldown(CooldownType type) { return cooldowns.getOrDefault(type, 0); }
    public void setCooldown(CooldownType type, int ticks) {
        if (ticks <= 0) cooldowns.remove(type);
        else cooldowns.put(type, ticks);
    }
    public void clear() { cooldowns.clear(); }
    public Map<CooldownType, Integer> getCooldowns() { return java.util.Collections.unmodifiableMap(cooldowns); }

    public void tick() { cooldowns.replaceAll((t, v) -> v - 1); cooldowns.values().removeIf(v -> v <= 0); }
}
