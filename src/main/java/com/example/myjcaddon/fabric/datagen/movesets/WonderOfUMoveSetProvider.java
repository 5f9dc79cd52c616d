/*
 * Generates the Wonder of U move-set file the same way, from `WonderOfUEntity.MOVE_SET`, with a
 * codec keyed on its `State` class.
 */
package com.example.myjcaddon.fabric.datagen.movesets;

import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.wonderofu.WonderOfUEntity;

import java.util.function.Consumer;

import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.datagen.JCraftMoveSetProvider;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;

public class WonderOfUMoveSetProvider extends JCraftMoveSetProvider<WonderOfUEntity, WonderOfUEntity.State> {
    public WonderOfUMoveSetProvider(FabricDataOutput dataOutput) {
        super(dataOutput, MoveMap.Entry.codecFor(WonderOfUEntity.State.class), StandTypeRegistry.WONDER_OF_U.getId());
    }

    @Override
    protected void configureMoveSets(Consumer<MoveSet<WonderOfUEntity, WonderOfUEntity.State>> provider) {
        provider.accept(WonderOfUEntity.MOVE_SET);
    }
}
