/*
 * A datagen provider that writes the D4C Love Train stand's move set. The constructor pairs a
 * codec for the State of D4CBaseEntity with the Love Train registry id, and configureMoveSets
 * passes in the one MOVE_SET defined on D4CLoveTrainEntity.
 */
package com.example.myjcaddon.fabric.datagen.movesets;

import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.D4CBaseEntity;
import com.example.myjcaddon.common.stand.D4CLoveTrainEntity;

import java.util.function.Consumer;

import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.datagen.JCraftMoveSetProvider;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;

public class D4CLoveTrainMoveSetProvider extends JCraftMoveSetProvider<D4CBaseEntity, D4CBaseEntity.State> {
    public D4CLoveTrainMoveSetProvider(FabricDataOutput dataOutput) {
        // The state type comes from the base D4C entity, not from the Love Train class.
        super(dataOutput, MoveMap.Entry.codecFor(D4CBaseEntity.State.class), StandTypeRegistry.D4C_LOVE_TRAIN.getId());
    }

    @Override
    protected void configureMoveSets(Consumer<MoveSet<D4CBaseEntity, D4CBaseEntity.State>> provider) {
        provider.accept(D4CLoveTrainEntity.MOVE_SET);
    }
}
