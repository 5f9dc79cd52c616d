// Stand-in for JCraft's MoveMap, plain: the move (and its animation states) a stand runs for each move class, written to
// and read from JSON through the move types' codecs.
package net.arna.jcraft.api.attack;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.attack.enums.BlockableType;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.attack.moves.AbstractSimpleAttack;
import net.arna.jcraft.api.datagen.JsonText;
import net.arna.jcraft.api.registry.JRegistries;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.util.JParticleType;
import net.arna.jcraft.common.util.StandAnimationState;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class MoveMap<A extends StandEntity<?, ?>, S extends Enum<S>> {
    private final Class<S> stateClass;
    private final Map<MoveClass, Entry<A, S>> entries = new EnumMap<>(MoveClass.class);

    public MoveMap(Class<S> stateClass) { this.stateClass = stateClass; }

    public Entry<A, S> register(MoveClass moveClass, AbstractMove<?, ? super A> move, S state) {
        move.setMoveClass(moveClass);
        Entry<A, S> entry = new Entry<>(stateClass, moveClass, move, state);
        entries.put(moveClass, entry);
        return entry;
    }

    public Entry<A, S> get(MoveClass moveClass) { return entries.get(moveClass); }
    /** Entries in move-class order. */
    public List<Entry<A, S>> getEntries() { return new ArrayList<>(entries.values()); }

    public static class Entry<A extends StandEntity<?, ?>, S extends Enum<S>> {
        private final Class<S> stateClass;
        private final MoveClass moveClass;
        private final AbstractMove<?, ? super A> move;
        private final S state;
        private S crouchingState, followupState;

        public Entry(Class<S> stateClass, MoveClass moveClass, AbstractMove<?, ? super A> move, S state) {
            this.stateClass = stateClass;
            this.moveClass = moveClass;
            this.move = move;
            this.state = state;
        }

        public Entry<A, S> withCrouchingVariant(S state) { crouchingState = state; return this; }
        public Entry<A, S> withFollowup(S state) { followupState = state; return this; }

        public MoveClass getMoveClass() { return moveClass; }
        public AbstractMove<?, ? super A> getMove() { return move; }
        public S getState() { return state; }
        public S getCrouchingState() { return crouchingState; }
        public S getFollowupState() { return followupState; }

        /** The state a move of this entry (the move, its crouching variant, or a follow-up) plays. */
        public S stateFor(AbstractMove<?, ?> m) {
            if (m.getAnim() != null && stateClass.isInstance(m.getAnim())) return stateClass.cast(m.getAnim());
            if (m == move) return state;
            if (m == move.getCrouchingVariant()) return crouchingState != null ? crouchingState : state;
            if (followupState != null) return followupState;
            return m.isCrouchingVariant() && crouchingState != null ? crouchingState : state;
        }

        public static <A extends StandEntity<?, ?>, S extends Enum<S>> EntryCodec<A, S> codecFor(Class<S> stateClass) {
            return new EntryCodec<>(stateClass);
        }
    }

    /** Writes (and reads) an entry as JSON: each move through its move type's codec, with its type id, crouching variant and follow-up. */
    public static final class EntryCodec<A extends StandEntity<?, ?>, S extends Enum<S>> {
        private final Class<S> stateClass;

        EntryCodec(Class<S> stateClass) { this.stateClass = stateClass; }

        public JsonObject encode(Entry<A, S> entry) {
            JsonObject json = new JsonObject();
            json.addProperty("move_class", entry.getMoveClass().name());
            json.add("move", encodeMove(entry.getMove()));
            if (entry.getState() != null) json.addProperty("state", entry.getState().name());
            if (entry.getCrouchingState() != null) json.addProperty("crouching_state", entry.getCrouchingState().name());
            if (entry.getFollowupState() != null) json.addProperty("followup_state", entry.getFollowupState().name());
            return json;
        }

        /** Reads an entry as encode writes it into the map. */
        public Entry<A, S> decode(MoveMap<A, S> map, JsonObject json) {
            Entry<A, S> entry = map.register(MoveClass.valueOf(json.get("move_class").getAsString()), decodeMove(json.getAsJsonObject("move")), state(json, "state"));
            S crouching = state(json, "crouching_state"), followup = state(json, "followup_state");
            if (crouching != null) entry.withCrouchingVariant(crouching);
            if (followup != null) entry.withFollowup(followup);
            return entry;
        }

        private S state(JsonObject json, String key) { return json.has(key) ? Enum.valueOf(stateClass, json.get(key).getAsString()) : null; }

        /** A move through the codec of its registered move type, with what encodeMove writes beside the codec's values. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private AbstractMove decodeMove(JsonObject json) {
            class_2960 id = new class_2960(json.get("type").getAsString());
            MoveType<?> type = (MoveType<?>) ((class_2378) class_7923.lookup(JRegistries.MOVE_TYPE_REGISTRY_KEY)).method_10223(id);
            if (type == null) throw new IllegalArgumentException("Unknown move type " + id);
            AbstractMove move = (AbstractMove) type.getCodec().decodeJson(json);
            if (json.has("sound")) move.withSound(JsonText.sound(json.get("sound").getAsString()));
            if (json.has("anim")) move.withAnim((StandAnimationState<?>) state(json, "anim"));
            if (move instanceof AbstractSimpleAttack a) {
                if (json.has("impact_sound")) a.withImpactSound(JsonText.sound(json.get("impact_sound").getAsString()));
                if (json.has("hit_spark")) a.withHitSpark(JParticleType.valueOf(json.get("hit_spark").getAsString()));
                if (json.has("launch")) a.withLaunch();
                if (json.has("block_stun")) a.withBlockStun(json.get("block_stun").getAsInt());
                if (json.has("override_stun")) a.withOverrideStun();
                if (json.has("blockable")) a.withBlockableType(BlockableType.valueOf(json.get("blockable").getAsString()));
            }
            if (json.has("name")) move.withInfo(JsonText.read(json.get("name")), json.has("description") ? JsonText.read(json.get("description")) : null);
            if (json.has("crouching_variant")) move.withCrouchingVariant(decodeMove(json.getAsJsonObject("crouching_variant")));
            if (json.has("followup")) move.withFollowup(decodeMove(json.getAsJsonObject("followup")));
            return move;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public static JsonObject encodeMove(AbstractMove<?, ?> move) {
            JsonObject json = new JsonObject();
            MoveType type = move.getMoveType();
            json.addProperty("type", typeId(type));
            JsonElement values = (JsonElement) type.getCodec().encodeStart(JsonOps.INSTANCE, move).getOrThrow(false, err -> {
                throw new IllegalStateException("Cannot encode " + move + ": " + err);
            });
            if (values.isJsonObject()) values.getAsJsonObject().entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
            if (move.getSound() != null) json.addProperty("sound", JsonText.soundId(move.getSound()).toString());
            if (move.getAnim() instanceof Enum<?> anim) json.addProperty("anim", anim.name());
            if (move instanceof AbstractSimpleAttack<?, ?> a) {
                if (a.getImpactSound() != null) json.addProperty("impact_sound", JsonText.soundId(a.getImpactSound()).toString());
                if (a.getHitSpark() != null) json.addProperty("hit_spark", a.getHitSpark().name());
                if (a.isLaunch()) json.addProperty("launch", true);
                if (a.getBlockStun() > 0) json.addProperty("block_stun", a.getBlockStun());
                if (a.isOverrideStun()) json.addProperty("override_stun", true);
                if (a.getBlockableType() != BlockableType.BLOCKABLE) json.addProperty("blockable", a.getBlockableType().name());
            }
            if (move.getName() != null) json.add("name", JsonText.write(move.getName()));
            if (move.getDescription() != null) json.add("description", JsonText.write(move.getDescription()));
            if (move.getCrouchingVariant() != null) json.add("crouching_variant", encodeMove(move.getCrouchingVariant()));
            if (move.getFollowup() != null) json.add("followup", encodeMove(move.getFollowup()));
            return json;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        static String typeId(MoveType<?> type) {
            class_2960 id = ((class_2378) class_7923.lookup(JRegistries.MOVE_TYPE_REGISTRY_KEY)).method_10221(type);
            if (id != null) return id.toString();
            String n = type.getClass().getName();
            n = n.substring(n.lastIndexOf('.') + 1).replace("$Type", "").replace('$', '_');
            return "jcraft:" + n.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(java.util.Locale.ROOT);
        }
    }
}
