// Stand-in for Minecraft's PlayerEntity (yarn: net.minecraft.entity.player.PlayerEntity), plain: only what the mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final class_1796 itemCooldownManager = new class_1796();

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        // A profile without an id leaves the entity's own UUID in place, where Minecraft derives
        // an offline UUID from the profile name.
        if (profile.getId() != null) method_5826(profile.getId());
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0F);
    }

    public static class_5132.class_5133 method_26956() { // createPlayerAttributes
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1).method_26867(class_5134.field_23723);
    }
    @Override protected class_5132.class_5133 hostDefaultAttributes() { return method_26956(); }

    public GameProfile method_7334() { return profile; } // getGameProfile
    @Override public class_2561 method_5477() { return class_2561.method_43470(profile.getName()); } // getName
    @Override public class_2561 method_5476() { class_2561 c = method_5797(); return c != null ? c : method_5477(); } // getDisplayName
    public class_1661 method_31548() { return inventory; } // getInventory
    public class_1656 method_31549() { return abilities; } // getAbilities
    public class_1796 method_7357() { return itemCooldownManager; } // getItemCooldownManager
    public boolean method_7337() { return abilities.field_7477; } // isCreative
    /**
     * Only sneaking is checked; in Minecraft, swimming and gliding poses also lower the eyes to
     * 0.4.
     */
    @Override public float method_5751() { return method_5715() ? 1.27F : 1.62F; } // getStandingEyeHeight

    /** sendMessage: chat (overlay=false) or the action bar; shown by the server and client players. */
    public void method_7353(class_2561 message, boolean overlay) {}

    // equipment lives in the inventory
    @Override public class_1799 method_6118(class_1304 slot) { // getEquippedStack
        if (slot == class_1304.field_6173) return inventory.method_7391();
        if (slot == class_1304.field_6171) return inventory.field_7544.get(0);
        return inventory.field_7548.get(slot.method_5927());
    }
    @Override public void method_5673(class_1304 slot, class_1799 stack) { // equipStack
        if (stack == null) stack = class_1799.field_8037;
        if (slot == class_1304.field_6173) inventory.field_7547.set(inventory.field_7545, stack);
        else if (slot == class_1304.field_6171) inventory.field_7544.set(0, stack);
        else inventory.field_7548.set(slot.method_5927(), stack);
        inventory.method_5431();
    }

    public boolean method_7270(class_1799 stack) { return inventory.method_7394(stack); } // giveItemStack
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) { return method_7329(stack, false, retainOwnership); } // dropItem
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) { // dropItem: thrown from the eyes along the look
        // throwRandomly and retainOwnership are ignored: the item always flies straight along the
        // look, without Minecraft's random spread, and no thrower is recorded.
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        item.method_6982(40);
        class_243 look = method_5720();
        item.method_18800(look.field_1352 * 0.3, look.field_1351 * 0.3 + 0.1, look.field_1350 * 0.3);
        if (!method_37908().method_8608()) method_37908().method_8649(item);
        return item;
    }

    @Override protected boolean hostIsInvulnerableTo(class_1282 source) {
        return super.hostIsInvulnerableTo(source) || abilities.field_7480 && !source.method_48789(class_8103.BYPASSES_INVULNERABILITY);
    }
    /** attack: the attack-damage attribute as player damage, plus the attack-knockback attribute. */
    public void method_7324(class_1297 target) {
        if (target == this || target.method_31481()) return;
        // Damage is the attribute as it stands: no cooldown scaling, critical hits, sweeps or
        // sprint knockback as in Minecraft.
        float damage = (float) method_26825(class_5134.field_23721);
        if (damage <= 0.0F) return;
        if (target.method_5643(method_48923().method_48802(this), damage)) {
            class_1324 kb = method_5996(class_5134.field_23722);
            double k = kb == null ? 0.0 : kb.method_6194();
            if (k > 0 && target instanceof class_1309 living) {
                double yaw = Math.toRadians(method_36454());
                living.method_6005(k * 0.5, Math.sin(yaw), -Math.cos(yaw));
            }
        }
    }

    @Override public void method_5773() {
        super.method_5773();
        itemCooldownManager.method_7903();
        if (!method_37908().method_8608() && method_5805() && !method_7325()) pickUpItems();
    }
    /** Item entities touching the player (box grown by 1, 0.5, 1) go into the inventory once their pickup delay is over. */
    private void pickUpItems() {
        // Only item entities are collected; Minecraft's player also picks up experience orbs in
        // the same grown box.
        for (class_1542 item : method_37908().method_8390(class_1542.class, method_5829().method_1009(1.0, 0.5, 1.0), e -> e.method_5805() && !e.method_6977())) {
            class_1799 stack = item.method_6983();
            if (stack.method_7960()) continue;
            inventory.method_7394(stack);
            if (stack.method_7960()) item.method_31472();
        }
    }
    @Override protected void hostMovement() {
        if (abilities.field_7479) { hostMove(method_18798(), 0.0, 0.91); return; } // flying: no gravity
        super.hostMovement();
    }

    @Override public void hostCopyFrom(class_1297 src) {
        super.hostCopyFrom(src);
        if (!(src instanceof class_1657 o)) return;
        abilities.copyFrom(o.abilities);
        inventory.field_7545 = o.inventory.field_7545;
        for (int i = 0; i < inventory.method_5439(); i++) inventory.method_5447(i, o.inventory.method_5438(i).method_7972());
    }
}
