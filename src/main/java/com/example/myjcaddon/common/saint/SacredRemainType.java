/*
 * Declaration order fixes each constant's ordinal, so reordering renumbers them.
 */
package com.example.myjcaddon.common.saint;

/**
 * 圣人遗体的九个部位。
 */
public enum SacredRemainType {
    LEFT_ARM,
    RIGHT_ARM,
    LEFT_LEG,
    RIGHT_LEG,
    TORSO,
    HEAD,
    EYES,
    HEART,
    SPINE
}
