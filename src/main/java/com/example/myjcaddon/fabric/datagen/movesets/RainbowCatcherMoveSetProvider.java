/*
 * A datagen provider that writes the Rainbow Catcher stand's move set. The constructor pairs a
 * codec for the State of RainbowCatcherEntity with the stand's registry id, and configureMoveSets
 * passes in that entity's single MOVE_SET.
 */
package com.example.myjcaddon.fabric.datagen.movesets;

import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherEntity;

import java.util.function.Consumer;

import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.datagen.JCraftMoveSetProvider;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;

public class RainbowCatcherMoveSetProvider extends JCraftMoveSetProvider<RainbowCatcherEntity, RainbowCatcherEntity.State> {
    public RainbowCatcherMoveSetProvider(FabricDataOutput dataOutput) {
        super(dataOutput, MoveMap.Entry.codecFor(RainbowCatcherEntity.State.class), StandTypeRegistry.RAINBOW_CATCHER.getId());
    }

    @Override
    protected void configureMoveSets(Consumer<MoveSet<RainbowCatcherEntity, RainbowCatcherEntity.State>> provider) {
        // Only this one move set is supplied; each further set would need its own accept call
        // here.
        provider.accept(RainbowCatcherEntity.MOVE_SET);
    }
}
