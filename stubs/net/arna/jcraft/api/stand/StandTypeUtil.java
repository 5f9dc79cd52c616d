// Stand-in for JCraft's StandTypeUtil, plain.
package net.arna.jcraft.api.stand;

import java.util.stream.Stream;
import net.arna.jcraft.api.registry.JStandTypeRegistry;

public final class StandTypeUtil {
    private StandTypeUtil() {}

    public static boolean isNone(StandType type) { return type == null || type == JStandTypeRegistry.NONE; }

    public static Stream<StandType> streamAll() { return StandType.all().stream(); }
}
