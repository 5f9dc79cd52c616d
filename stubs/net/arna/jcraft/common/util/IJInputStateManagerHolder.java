// Stand-in for JCraft's IJInputStateManagerHolder (mixed into server players), plain.
package net.arna.jcraft.common.util;

public interface IJInputStateManagerHolder {
    InputStateManager jcraft$getJInputStateManager();
}
