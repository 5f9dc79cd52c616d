// Stand-in for Minecraft's SoundCategory (yarn: net.minecraft.sound.SoundCategory), plain.
package net.minecraft;

public enum class_3419 {
    field_15250("master"), field_15252("weather"), field_15251("hostile"), field_15254("neutral"), field_15248("players"); // MASTER WEATHER HOSTILE NEUTRAL PLAYERS

    private final String name;
    class_3419(String name) { this.name = name; }
}
