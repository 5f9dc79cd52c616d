/*
 * A mob entity that only hands its type and world to the superclass, adding no state or behaviour.
 */
package com.example.myjcaddon.common.stand;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;

/**
 * 示例替身实体（example_stand），只有普通生物属性，没有额外行为。
 */
public class ExampleStandEntity extends class_1308 {

    public ExampleStandEntity(class_1299<? extends ExampleStandEntity> type, class_1937 world) {
        super(type, world);
    }
}
