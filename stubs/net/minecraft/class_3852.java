// Stand-in for Minecraft's VillagerProfession (yarn: net.minecraft.village.VillagerProfession), plain: only what the mod calls.
package net.minecraft;

import java.util.*;

public final class class_3852 {
    private static final Map<String, class_3852> BY_ID = new LinkedHashMap<>();
    public static final class_3852 field_17051 = new class_3852("none"); // NONE
    public static final class_3852 field_17056 = new class_3852("farmer"); // FARMER
    public static final class_3852 field_17060 = new class_3852("librarian"); // LIBRARIAN
    public static final class_3852 field_17062 = new class_3852("nitwit"); // NITWIT

    private final String id;

    private class_3852(String id) { this.id = id; BY_ID.put(id, this); }

    public String id() { return id; }
    /** A profession by its id ("nitwit" or "minecraft:nitwit"), or null. */
    public static class_3852 byId(String id) { return BY_ID.get(id.startsWith("minecraft:") ? id.substring(10) : id); }
    @Override public String toString() { return id; }
}
