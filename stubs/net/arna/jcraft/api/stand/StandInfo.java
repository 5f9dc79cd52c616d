// Stand-in for JCraft's StandInfo, plain: a stand's name and the names of its extra skins (skin 0 is the default).
package net.arna.jcraft.api.stand;

import java.util.List;
import net.minecraft.class_2561;

public final class StandInfo {
    private final class_2561 name;
    private final List<class_2561> skinNames;

    private StandInfo(class_2561 name, List<class_2561> skinNames) { this.name = name; this.skinNames = List.copyOf(skinNames); }

    public static StandInfo of(class_2561 name) { return new StandInfo(name, List.of()); }
    public static StandInfo of(class_2561 name, List<class_2561> skinNames) { return new StandInfo(name, skinNames); }

    public class_2561 getName() { return name; }
    public List<class_2561> getSkinNames() { return skinNames; }
    public int getSkinCount() { return 1 + skinNames.size(); }
}
