/*
 * Writes stand data for four stands by pairing each stand's registry id with the static `DATA`
 * object on its entity class. The JCraft base provider handles serialization and output paths.
 */
package com.example.myjcaddon.fabric.datagen;

import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.D4CLoveTrainEntity;
import com.example.myjcaddon.common.stand.FrostTravelerEntity;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherEntity;
import com.example.myjcaddon.common.stand.wonderofu.WonderOfUEntity;

import java.util.function.BiConsumer;

import net.arna.jcraft.api.datagen.JCraftStandDataProvider;
import net.arna.jcraft.api.stand.StandData;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2960;

public class WonderOfUStandDataProvider extends JCraftStandDataProvider {
    public WonderOfUStandDataProvider(FabricDataOutput dataOutput) {
        super(dataOutput);
    }

    @Override
    protected void configure(BiConsumer<class_2960, StandData> provider) {
        // The id and the `DATA` object must refer to the same stand, or the data would be filed
        // under the wrong stand's id.
        provider.accept(StandTypeRegistry.WONDER_OF_U.getId(), WonderOfUEntity.DATA);
        provider.accept(StandTypeRegistry.FROST_TRAVELER.getId(), FrostTravelerEntity.DATA);
        provider.accept(StandTypeRegistry.RAINBOW_CATCHER.getId(), RainbowCatcherEntity.DATA);
        provider.accept(StandTypeRegistry.D4C_LOVE_TRAIN.getId(), D4CLoveTrainEntity.DATA);
    }
}
