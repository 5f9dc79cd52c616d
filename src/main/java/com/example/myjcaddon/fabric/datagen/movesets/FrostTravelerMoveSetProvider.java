/*
 * Generates the Frost Traveler move-set file from the static `MOVE_SET` on its entity class.
 */
package com.example.myjcaddon.fabric.datagen.movesets;

import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.FrostTravelerEntity;

import java.util.function.Consumer;

import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.datagen.JCraftMoveSetProvider;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;

public class FrostTravelerMoveSetProvider extends JCraftMoveSetProvider<FrostTravelerEntity, FrostTravelerEntity.State> {
    public FrostTravelerMoveSetProvider(FabricDataOutput dataOutput) {
        // The entry codec is built from the `State` class so each move-map entry can name its
        // state, and the registry id selects where the file is written.
        super(dataOutput, MoveMap.Entry.codecFor(FrostTravelerEntity.State.class), StandTypeRegistry.FROST_TRAVELER.getId());
    }

    @Override
    protected void configureMoveSets(Consumer<MoveSet<FrostTravelerEntity, FrostTravelerEntity.State>> provider) {
        // Only one move set is supplied, so this stand gets exactly one generated move-set file.
        provider.accept(FrostTravelerEntity.MOVE_SET);
    }
}
