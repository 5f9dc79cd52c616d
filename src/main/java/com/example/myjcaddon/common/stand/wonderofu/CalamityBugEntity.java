/*
 * Flying entity that picks one living target near itself, steers straight at it on the server, and
 * on contact damages it, applies two effects and raises its calamity level by 1 before fading out.
 * Each tick runs in a fixed order: the lifetime countdown first, then the post-hit countdown,
 * which replaces all movement while active, then server-side targeting, silverfish spawning and
 * contact checks. The hit flag is synced tracked data, so the client learns of a hit and runs its
 * own 100-tick countdown for particles. Owner, target, timers and heading are written to saved
 * data and read back from it.
 */
package com.example.myjcaddon.common.stand.wonderofu;

/**
 * 灾难虫：朝目标飞行的实体。
 *
 * 1. 在搜索范围内按权重随机选择目标（两名特定玩家基础权重较高）。
 * 2. 追踪目标，撞击后造成伤害并为目标增加灾难等级，随后延迟消失。
 * 3. 飞行途中每隔一段时间生成蠹虫。
 * 4. 寿命300 tick（30秒），到期后自动消失。
 */
public class CalamityBugEntity extends net.minecraft.class_1308 {

    /**
     * Synced boolean marking the hit; it starts false, is set true in onHitTarget and is never
     * cleared, and both sides read it through hasHit to stop steering and start the fade-out
     * countdown.
     */
    private static final net.minecraft.class_2940<Boolean> HAS_HIT = net.minecraft.class_2945.method_12791(CalamityBugEntity.class,
            net.minecraft.class_2943.field_13323);

    /**
     * Entity id of the owner; -1 means no owner and makes getOwnerLiving return null. It is an id,
     * not a reference, so it is resolved through the world on every use.
     */
    private int ownerId = -1;

    /**
     * Chosen target, held by UUID and looked up on each server tick before a hit, so a target that
     * dies or leaves yields null and the bug keeps its last heading.
     */
    private java.util.UUID targetUUID = null;
    /**
     * Guards the one-time target pick on the first server tick; it is saved so a reloaded bug does
     * not roll a new target.
     */
    private boolean targetSelected = false;
    /**
     * Unit heading; each tick the velocity is this times MOVE_SPEED, and it stays unchanged while
     * no target is in reach.
     */
    private net.minecraft.class_243 forwardDir = null;
    /**
     * Counts down on server ticks before a hit; on reaching 0 a silverfish spawns and it resets to
     * TIME_SILVERFISH_SPAWN.
     */
    private int silverfishTimer = TIME_SILVERFISH_SPAWN;
    private int lastTargetHurtTimestamp = 0;
    /** 消失延迟计时器（撞击后触发） */
    private int deathTimer = -1;
    /** 自然寿命计时器 (300 tick = 30秒) */
    private int lifetime = 300;

    /**
     * Blocks per tick along forwardDir, applied as the whole velocity rather than as an
     * acceleration.
     */
    private static final double MOVE_SPEED = 0.6;
    /**
     * Used to widen the bug's own box into the search area, so candidates come from a box rather
     * than a sphere.
     */
    private static final double SEARCH_RANGE = 32.0;
    private static final float HIT_DAMAGE = 1.2f;
    private static final int TIME_SILVERFISH_SPAWN = 30;

    private static final String SPECIAL_PLAYER_1 = "special_one";
    private static final String SPECIAL_PLAYER_2 = "SpecialTwo000";
    /**
     * Starting weight for each of the two named players; against NORMAL_WEIGHT 25, one named
     * player facing one other mob is picked 80 times out of 105 on average.
     */
    private static final double SPECIAL_BASE_WEIGHT = 80.0;
    private static final double NORMAL_WEIGHT = 25.0;

    public CalamityBugEntity(net.minecraft.class_1299<? extends CalamityBugEntity> type, net.minecraft.class_1937 level) {
        super(type, level);
        this.method_5875(true);
        this.method_5941(net.minecraft.class_7.field_9, 0.0f);
        this.method_5941(net.minecraft.class_7.field_3, 0.0f);
        this.method_5941(net.minecraft.class_7.field_17, 0.0f);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(HAS_HIT, false);
    }

    @Override
    protected net.minecraft.class_1408 method_5965(net.minecraft.class_1937 level) {
        net.minecraft.class_1407 nav = new net.minecraft.class_1407(this, level);
        nav.method_6332(false);
        nav.method_6331(true);
        nav.method_6354(true);
        return nav;
    }

    public static net.minecraft.class_5132.class_5133 createAttributes() {
        return net.minecraft.class_1308.method_26828()
                .method_26868(net.minecraft.class_5134.field_23716, 1.0)
                .method_26868(net.minecraft.class_5134.field_23719, 0.6)
                .method_26868(net.minecraft.class_5134.field_23720, 0.6);
    }

    public void setOwner(int entityId) {
        this.ownerId = entityId;
    }

    /**
     * When ownerId names a stand that has a user, the user is returned instead of the stand;
     * otherwise the owner itself is returned if it is living, so a stand without a user falls
     * through and comes back as itself when living.
     */
    public net.minecraft.class_1309 getOwnerLiving() {
        if (this.ownerId < 0) return null;
        net.minecraft.class_1297 ownerEntity = this.method_37908().method_8469(this.ownerId);
        if (ownerEntity instanceof net.arna.jcraft.api.stand.StandEntity<?, ?> stand) {
            if (stand.hasUser()) return stand.getUserOrThrow();
        }
        if (ownerEntity instanceof net.minecraft.class_1309 living) {
            return living;
        }
        return null;
    }

    public boolean hasHit() {
        return this.field_6011.method_12789(HAS_HIT);
    }

    /**
     * True for the owner entity and, when the owner is a stand with a user, for that user; this
     * keeps both out of target selection and contact hits.
     */
    private boolean isOwnerOrAlly(net.minecraft.class_1309 entity) {
        if (entity.method_5628() == this.ownerId) return true;
        net.minecraft.class_1297 ownerEntity = this.method_37908().method_8469(this.ownerId);
        if (ownerEntity instanceof net.minecraft.class_1309 ownerLiving) {
            if (ownerLiving instanceof net.arna.jcraft.api.stand.StandEntity<?, ?> stand) {
                if (stand.hasUser()) {
                    net.minecraft.class_1309 standUser = stand.getUserOrThrow();
                    if (entity == standUser) return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the server level is searched by UUID, so on the client this returns null; dead entities
     * also give null.
     */
    private net.minecraft.class_1309 getTargetEntity() {
        if (this.targetUUID == null) return null;
        net.minecraft.class_1297 e = null;
        if (this.method_37908() instanceof net.minecraft.class_3218 sl) {
            e = sl.method_14190(this.targetUUID);
        }
        if (e instanceof net.minecraft.class_1309 le && le.method_5805()) {
            return le;
        }
        return null;
    }

    /**
     * 选择目标：
     * - 在搜索范围内按权重随机选择（排除自身、主人及其使用者、其他灾难虫）
     * - 两名特定玩家使用较高的基础权重，其余生物使用普通权重
     * - 两名特定玩家同时在场时，按生命值比例差把权重转移给生命值比例更低的一方
     */
    private void selectTarget() {
        // Candidates are matched by box overlap, not by true distance.
        net.minecraft.class_238 searchBox = this.method_5829().method_1014(SEARCH_RANGE);
        java.util.List<net.minecraft.class_1309> entities = this.method_37908().method_18467(net.minecraft.class_1309.class, searchBox);

        net.minecraft.class_1309 funnyGG = null;
        net.minecraft.class_1309 amission = null;
        java.util.List<net.minecraft.class_1309> others = new java.util.ArrayList<>();

        // Skips the bug, its owner and the owner's user, other bugs and dead entities. Players
        // whose profile name equals one of the two constants are held aside; everything else,
        // including every non-player, goes to the normal pool. If two entities match the same
        // name, the last one seen wins.
        for (net.minecraft.class_1309 entity : entities) {
            if (entity == this) continue;
            if (isOwnerOrAlly(entity)) continue;
            if (entity instanceof CalamityBugEntity) continue;
            if (!entity.method_5805()) continue;

            String name = "";
            if (entity instanceof net.minecraft.class_1657 player) {
                name = player.method_7334().getName();
            }

            if (name.equals(SPECIAL_PLAYER_1)) {
                funnyGG = entity;
            } else if (name.equals(SPECIAL_PLAYER_2)) {
                amission = entity;
            } else {
                others.add(entity);
            }
        }

        // 动态权重：基础权重 + 基于HP比例的补偿
        double funnyWeight = SPECIAL_BASE_WEIGHT;
        double amissionWeight = SPECIAL_BASE_WEIGHT;

        // Weights shift only when both named players are present: the one with the lower health
        // fraction gains (difference × 80) and the other loses the same amount, so the pair still
        // totals 160. Example: fractions 0.25 and 0.75 give a transfer of 40, so weights 120 and
        // 40; a player at full health against one at 0 gives 160 and 0.
        if (funnyGG != null && amission != null) {
            // Max health is floored at 1 so the fraction never divides by zero.
            float funnyRatio = funnyGG.method_6032() / Math.max(funnyGG.method_6063(), 1.0f);
            float amissionRatio = amission.method_6032() / Math.max(amission.method_6063(), 1.0f);

            if (funnyRatio < amissionRatio) {
                // 第一位特定玩家HP比例更低，给其更高权重
                double transfer = (amissionRatio - funnyRatio) * SPECIAL_BASE_WEIGHT;
                amissionWeight = SPECIAL_BASE_WEIGHT - transfer;
                funnyWeight = SPECIAL_BASE_WEIGHT + transfer;
            } else if (amissionRatio < funnyRatio) {
                double transfer = (funnyRatio - amissionRatio) * SPECIAL_BASE_WEIGHT;
                funnyWeight = SPECIAL_BASE_WEIGHT - transfer;
                amissionWeight = SPECIAL_BASE_WEIGHT + transfer;
            }
        }

        java.util.List<net.minecraft.class_1309> candidates = new java.util.ArrayList<>();
        java.util.List<Double> weights = new java.util.ArrayList<>();

        if (funnyGG != null) { candidates.add(funnyGG); weights.add(funnyWeight); }
        if (amission != null) { candidates.add(amission); weights.add(amissionWeight); }
        for (net.minecraft.class_1309 o : others) { candidates.add(o); weights.add(NORMAL_WEIGHT); }

        // With no candidates the target is cleared, and the bug flies straight on along its
        // initial heading.
        if (candidates.isEmpty()) {
            this.targetUUID = null;
            return;
        }

        double totalWeight = 0;
        for (double w : weights) totalWeight += w;
        // Roulette pick: roll lies in [0, total) and the first candidate whose running sum exceeds
        // it wins. Example with weights 80, 25, 25 (total 130): roll 90 passes 80, stops at 105
        // and picks the second candidate.
        double roll = this.field_5974.method_43058() * totalWeight;
        double cumulative = 0;

        for (int i = 0; i < candidates.size(); i++) {
            cumulative += weights.get(i);
            if (roll < cumulative) {
                this.targetUUID = candidates.get(i).method_5667();
                return;
            }
        }
        // Reached only if rounding leaves roll not below the final sum; the last candidate is then
        // taken.
        this.targetUUID = candidates.get(candidates.size() - 1).method_5667();
    }

    /**
     * Runs each tick on both sides; each stage that removes the entity or owns the tick returns
     * early, so later stages do not run on that tick.
     */
    @Override
    public void method_5773() {
        super.method_5773();

        // 自然寿命：300 tick后自动消失
        this.lifetime--;
        // Lifetime keeps counting during the post-hit countdown, so a bug that hits late in its
        // 300 ticks vanishes before the full 100 ticks pass.
        if (this.lifetime <= 0) {
            spawnDeathParticles();
            this.method_31472();
            return;
        }

        // 客户端：撞击状态同步后同样开始倒计时
        if (this.method_37908().field_9236 && this.deathTimer < 0 && hasHit()) this.deathTimer = 100;

        // 死亡倒计时（已撞击）
        if (this.deathTimer > 0) {
            // While this countdown runs, steering, spawning and contact checks are skipped on
            // every tick.
            this.deathTimer--;
            if (this.method_37908().field_9236) {
                this.method_37908().method_8406(net.minecraft.class_2398.field_11249,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.3,
                        this.method_23318() + (this.field_5974.method_43058() - 0.5) * 0.2,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.3,
                        0.0, 0.02, 0.0);
            }
            if (this.deathTimer == 0) {
                spawnDeathParticles();
                this.method_31472();
                return;
            }
            // Any remaining motion is damped to 80% per tick while the bug waits to vanish.
            this.method_18799(this.method_18798().method_1021(0.8));
            this.field_6037 = true;
            return;
        }

        // Steering, spawning and hits run only on the server; the client gets the position and the
        // hit flag through sync.
        if (!this.method_37908().field_9236 && !hasHit()) {
            // 首次tick选择目标
            if (!targetSelected) {
                targetSelected = true;
                selectTarget();
                net.minecraft.class_243 initVel = this.method_18798();
                // The first heading comes from a launch velocity whose squared length exceeds
                // 0.001, otherwise from the look vector, so the bug has a direction even without a
                // target.
                if (initVel.method_1027() > 0.001) {
                    forwardDir = initVel.method_1029();
                } else {
                    forwardDir = this.method_5720().method_1029();
                }
            }

            // 追踪目标
            net.minecraft.class_1309 target = getTargetEntity();
            if (target != null && target.method_5805()) {
                // Aims at the target's position raised by half of its method_5751 value, not at
                // its feet.
                net.minecraft.class_243 toTarget = target.method_19538().method_1031(0, target.method_5751() * 0.5, 0)
                        .method_1020(this.method_19538());
                double dist = toTarget.method_1033();
                // A target closer than 0.1 keeps the previous heading, which avoids normalising a
                // near-zero vector.
                if (dist > 0.1) {
                    forwardDir = toTarget.method_1029();
                }
            }

            // Velocity is set outright each tick, so outside pushes are undone on the next tick.
            this.method_18800(forwardDir.field_1352 * MOVE_SPEED,
                    forwardDir.field_1351 * MOVE_SPEED,
                    forwardDir.field_1350 * MOVE_SPEED);
            this.field_6037 = true;
            // Yaw comes from the heading: (0,0,1) gives 0 degrees and (1,0,0) gives -90; the next
            // call copies it.
            this.method_36456((float) Math.toDegrees(Math.atan2(-forwardDir.field_1352, forwardDir.field_1350)));
            this.method_5847(this.method_36454());

            // 蠹虫生成
            silverfishTimer--;
            // The timer is decremented before the check, so the first silverfish appears on the
            // 30th server tick and then one every 30 ticks until a hit.
            if (silverfishTimer <= 0) {
                silverfishTimer = TIME_SILVERFISH_SPAWN;
                net.minecraft.class_1614 fish = net.minecraft.class_1299.field_6125.method_5883(this.method_37908());
                if (fish != null) {
                    fish.method_5808(this.method_23317(), this.method_23318(), this.method_23321(), this.method_36454(), 0);
                    this.method_37908().method_8649(fish);
                    this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                            net.minecraft.class_3417.field_14593, net.minecraft.class_3419.field_15251, 0.5f, 1.5f);
                }
            }

            // 碰撞检测
            if (this.field_6012 % 2 == 0) {
                // Contact is tested on even ticks of age only, against the bug's box grown by 1.
                // Silverfish are excluded so the bug's own spawns cannot trigger a hit, and only
                // the first eligible entity is struck.
                net.minecraft.class_238 hitBox = this.method_5829().method_1014(1.0);
                for (net.minecraft.class_1309 entity : this.method_37908().method_18467(net.minecraft.class_1309.class, hitBox)) {
                    if (entity == this) continue;
                    if (isOwnerOrAlly(entity)) continue;
                    if (entity instanceof CalamityBugEntity) continue;
                    if (entity instanceof net.minecraft.class_1614) continue;
                    onHitTarget(entity);
                    break;
                }
            }
        }

        // 持续飞行粒子
        if (this.method_37908().field_9236 && this.field_6012 % 3 == 0) {
            // Trail particles are client-only and appear on every third tick of age.
            this.method_37908().method_8406(net.minecraft.class_2398.field_23190,
                    this.method_23317(), this.method_23318() + 0.05, this.method_23321(),
                    (this.field_5974.method_43058() - 0.5) * 0.03,
                    0.01,
                    (this.field_5974.method_43058() - 0.5) * 0.03);
        }
    }

    /**
     * 灾难虫撞击目标后：
     * - 对目标造成伤害并施加两种状态效果
     * - 为目标增加灾难等级
     * - 开始 deathTimer，100 tick（5秒）后消失
     */
    private void onHitTarget(net.minecraft.class_1309 target) {
        // Guard so one bug applies its hit only once.
        if (hasHit()) return;

        // Setting the synced flag is what starts the client's countdown.
        this.field_6011.method_12778(HAS_HIT, true);

        if (!this.method_37908().field_9236) {
            net.minecraft.class_3218 serverLevel = (net.minecraft.class_3218) this.method_37908();
            net.minecraft.class_1282 source = serverLevel.method_48963().method_48812(this);
            // The damage source is attributed to the bug itself.
            target.method_5643(source, HIT_DAMAGE);
            // This effect lasts 40 ticks and the next one 20 ticks, both at amplifier 1.
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, 40, 1));
            target.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5909, 20, 1));

            // 撞击后：为目标增加1点灾难等级
            com.example.myjcaddon.common.stand.wonderofu.CalamityLevel.addLevel(target, 1.0f);

            serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    net.minecraft.class_3417.field_20606, net.minecraft.class_3419.field_15251, 1.0f, 1.5f);
            serverLevel.method_14199(net.minecraft.class_2398.field_11249,
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    15, 0.5, 0.5, 0.5, 0.05);
        }

        // 消失延迟100 tick（5秒）
        this.deathTimer = 100;
        // Stops navigation and zeroes velocity so the bug stays where it struck while the
        // countdown runs.
        this.field_6189.method_6340();
        this.method_18799(net.minecraft.class_243.field_1353);
        this.field_6037 = true;
    }

    private void spawnDeathParticles() {
        // Particles are sent only through the server level; on the client this returns at once.
        if (this.method_37908().field_9236) return;
        net.minecraft.class_3218 serverLevel = (net.minecraft.class_3218) this.method_37908();
        serverLevel.method_14199(net.minecraft.class_2398.field_11249,
                this.method_23317(), this.method_23318() + 0.1, this.method_23321(),
                20, 0.3, 0.2, 0.3, 0.05);
        serverLevel.method_14199(net.minecraft.class_2398.field_23190,
                this.method_23317(), this.method_23318() + 0.1, this.method_23321(),
                10, 0.2, 0.2, 0.2, 0.02);
    }

    @Override public boolean method_5810() { return false; }
    @Override public boolean method_30948() { return false; }
    /**
     * The same call that hurts targets in onHitTarget returns false here and does nothing, so
     * damage aimed at the bug has no effect.
     */
    @Override public boolean method_5643(net.minecraft.class_1282 source, float amount) { return false; }
    @Override public boolean method_5753() { return true; }
    @Override protected void method_5959() { }

    /**
     * The key "maxLifetime" holds the remaining lifetime, not the starting one. The heading is
     * stored as floats, which loses some precision.
     */
    @Override
    public void method_5652(net.minecraft.class_2487 tag) {
        super.method_5652(tag);
        tag.method_10569("ownerId", this.ownerId);
        tag.method_10569("deathTimer", this.deathTimer);
        tag.method_10569("maxLifetime", this.lifetime);
        tag.method_10556("targetSelected", this.targetSelected);
        tag.method_10569("lastTargetHurtTs", this.lastTargetHurtTimestamp);
        tag.method_10569("silverfishTimer", this.silverfishTimer);
        if (this.forwardDir != null) {
            tag.method_10548("forwardX", (float) this.forwardDir.field_1352);
            tag.method_10548("forwardY", (float) this.forwardDir.field_1351);
            tag.method_10548("forwardZ", (float) this.forwardDir.field_1350);
        }
        if (this.targetUUID != null) {
            tag.method_25927("targetUUID", this.targetUUID);
        }
    }

    /**
     * Lifetime keeps its default of 300 when its key is absent, while the other int and boolean
     * fields are read with no presence check. Heading and target are restored only when their keys
     * exist and otherwise keep their field defaults.
     */
    @Override
    public void method_5749(net.minecraft.class_2487 tag) {
        super.method_5749(tag);
        this.ownerId = tag.method_10550("ownerId");
        this.deathTimer = tag.method_10550("deathTimer");
        if (tag.method_10545("maxLifetime")) this.lifetime = tag.method_10550("maxLifetime");
        this.targetSelected = tag.method_10577("targetSelected");
        this.lastTargetHurtTimestamp = tag.method_10550("lastTargetHurtTs");
        this.silverfishTimer = tag.method_10550("silverfishTimer");
        if (tag.method_10545("forwardX")) {
            this.forwardDir = new net.minecraft.class_243(
                    tag.method_10583("forwardX"),
                    tag.method_10583("forwardY"),
                    tag.method_10583("forwardZ"));
        }
        if (tag.method_25928("targetUUID")) {
            this.targetUUID = tag.method_25926("targetUUID");
        }
    }
}
