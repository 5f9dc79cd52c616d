// Stand-in for JCraft's BlockableType, plain: whether a blocking stand stops the hit.
package net.arna.jcraft.api.attack.enums;

public enum BlockableType {
    BLOCKABLE, NON_BLOCKABLE;

    public boolean isBlockable() { return this == BLOCKABLE; }
}
