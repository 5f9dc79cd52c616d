// Stand-in for Minecraft's PathNodeType (yarn: net.minecraft.entity.ai.pathing.PathNodeType), plain: only what the mod calls.
package net.minecraft;

public enum class_7 {
    field_9, // the node types the mod sets a penalty for
    field_3,
    field_17
}
