/*
 * Fabric data generation entry point that puts every move-set provider and the stand-data provider
 * into one pack. Each provider writes its own generated files when the data generator runs.
 */
package com.example.myjcaddon.fabric.datagen;

import com.example.myjcaddon.fabric.datagen.movesets.D4CLoveTrainMoveSetProvider;
import com.example.myjcaddon.fabric.datagen.movesets.FrostTravelerMoveSetProvider;
import com.example.myjcaddon.fabric.datagen.movesets.RainbowCatcherMoveSetProvider;
import com.example.myjcaddon.fabric.datagen.movesets.WonderOfUMoveSetProvider;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class WonderOfUDataGen implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator dataGen) {
        // All five providers share this single pack, so their output lands in the same generated
        // resource set.
        FabricDataGenerator.Pack pack = dataGen.createPack();
        pack.addProvider(WonderOfUMoveSetProvider::new);
        pack.addProvider(FrostTravelerMoveSetProvider::new);
        pack.addProvider(RainbowCatcherMoveSetProvider::new);
        pack.addProvider(D4CLoveTrainMoveSetProvider::new);
        pack.addProvider(WonderOfUStandDataProvider::new);
    }
}
