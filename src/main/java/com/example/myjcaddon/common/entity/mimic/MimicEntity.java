/*
 * A class_1308 subclass that carries a disguise identity, an optional UUID plus a name, in two
 * tracked data entries registered against this class. The constructor turns gravity off and
 * method_5693 seeds both entries with empty defaults. setDisguiseProfile writes the entries from a
 * GameProfile, and getDisguiseProfile rebuilds a profile from them.
 */
package com.example.myjcaddon.common.entity.mimic;

import com.mojang.authlib.GameProfile;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

public class MimicEntity extends class_1308 {
    private static final class_2940<Optional<UUID>> DISGUISED_ID =
            class_2945.method_12791(MimicEntity.class, class_2943.field_13313);
    private static final class_2940<String> DISGUISED_NAME =
            class_2945.method_12791(MimicEntity.class, class_2943.field_13326);

    public MimicEntity(class_1299<? extends MimicEntity> type, class_1937 level) {
        super(type, level);
        this.method_5875(true); // no gravity
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(DISGUISED_ID, Optional.empty());
        this.field_6011.method_12784(DISGUISED_NAME, "");
    }

    public void setDisguiseProfile(GameProfile profile) {
        UUID id = profile.getId();
        // A profile with a null id clears the stored id, so getDisguiseProfile then returns null
        // even if a name was stored. A null name is stored as the empty string.
        this.field_6011.method_12778(DISGUISED_ID, id != null ? Optional.of(id) : Optional.empty());
        this.field_6011.method_12778(DISGUISED_NAME, profile.getName() == null ? "" : profile.getName());
    }

    public GameProfile getDisguiseProfile() {
        Optional<UUID> id = this.field_6011.method_12789(DISGUISED_ID);
        // The name alone is not enough to rebuild a profile; without an id the caller gets null.
        if (id.isEmpty()) return null;
        return new GameProfile(id.get(), getDisguiseName());
    }

    public String getDisguiseName() {
        return this.field_6011.method_12789(DISGUISED_NAME);
    }
}
