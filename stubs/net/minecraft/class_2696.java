// Stand-in for Minecraft's PlayerAbilitiesS2CPacket (yarn: net.minecraft.network.packet.s2c.play.PlayerAbilitiesS2CPacket), plain: only what the mod calls.
package net.minecraft;

public class class_2696 implements class_2596<Object> {
    private final class_1656 abilities = new class_1656();

    /**
     * Copies allowModifyWorld too, unlike Minecraft's packet, which doesn't carry it.
     */
    public class_2696(class_1656 abilities) { this.abilities.copyFrom(abilities); }

    @Override public String hostId() { return "minecraft:player_abilities"; }
    @Override public void hostApply(class_1657 clientPlayer) { clientPlayer.method_31549().copyFrom(abilities); }
}
