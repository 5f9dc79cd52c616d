// Stand-in for JCraft's stand component, plain: a living entity's stand type, summoned stand and skin.
package net.arna.jcraft.api.component.living;

import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.minecraft.class_1297;

public class CommonStandComponent {
    private final class_1297 owner;
    private StandType type;
    private StandEntity<?, ?> stand;
    private int skin;

    public CommonStandComponent(class_1297 owner) { this.owner = owner; }

    /** The stand type, JStandTypeRegistry.NONE when there is none. */
    public StandType getType() { return type == null ? JStandTypeRegistry.NONE : type; }
    public void setType(StandType type) { this.type = type == JStandTypeRegistry.NONE ? null : type; }
    /** The summoned stand, or null (a removed stand counts as none). */
    public StandEntity<?, ?> getStand() {
        if (stand != null && stand.method_31481()) stand = null;
        return stand;
    }
    public void setStand(StandEntity<?, ?> stand) { this.stand = stand; }
    public int getSkin() { return skin; }
    public void setSkin(int skin) {
        this.skin = skin;
        if (stand != null) stand.setSkin(skin);
    }
}
