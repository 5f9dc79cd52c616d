/*
 * A thrown projectile with no gravity that speeds up every tick and can steer toward a living
 * entity chosen by id. Each tick it adds its current speed to a distance total and scales its
 * velocity by the acceleration factor. On the server it also re-aims at a live target. Once the
 * total reaches the range cap or the age passes 60 ticks, it splashes and is removed. Entity hits
 * damage and knock back anything other than the owner or its teammates, while block hits splash.
 * Damage and target id are written to saved data.
 */
package com.example.myjcaddon.common.stand.rainbowcatcher;

import com.example.myjcaddon.common.register.EntityTypeRegistry;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_3966;

public class RainbowWaterProjectile extends class_3857 {
	/**
	 * Range is the sum of per-tick speeds, not straight-line distance. Starting at speed 1.0 and
	 * growing 6% a tick, the sum (1 + 1.06 + 1.12 + ...) first passes 9 on the eighth tick, at
	 * about 9.90.
	 */
	private static final double MAX_RANGE = 9.0D;
	private static final double ACCELERATION = 1.06D;

	private float damage = 5.0F;
	/**
	 * A value of -1 means there is no homing target; the tick loop sets it back to -1 once the
	 * target is gone or dead.
	 */
	private int homingEntityId = -1;
	private double traveled = 0.0D;

	public RainbowWaterProjectile(class_1299<? extends RainbowWaterProjectile> type, class_1937 level) {
		super(type, level);
	}

	public RainbowWaterProjectile(class_1937 level, class_1309 owner, float damage) {
		super(EntityTypeRegistry.RAINBOW_WATER_PROJECTILE.get(), owner, level);
		this.damage = damage;
	}

	@Override
	protected class_1792 method_16942() {
		return class_1802.field_8162;
	}

	@Override
	protected float method_7490() {
		// With zero gravity the path stays straight except for homing turns.
		return 0.0F;
	}

	public void setDamage(float damage) {
		this.damage = damage;
	}

	public void setHomingTarget(int entityId) {
		this.homingEntityId = entityId;
	}

	@Override
	protected boolean method_26958(class_1297 target) {
		if (!super.method_26958(target)) {
			return false;
		}
		// The owner and anything it counts as a teammate are never valid targets; without an
		// owner, every target the base check allows is valid.
		if (this.method_24921() instanceof class_1309 owner) {
			return target != owner && !owner.method_5722(target);
		}
		return true;
	}

	@Override
	public void method_5773() {
		super.method_5773();

		class_243 velocity = this.method_18798();
		this.traveled += velocity.method_1033();
		this.method_18799(velocity.method_1021(ACCELERATION));

		if (!this.method_37908().method_8608() && this.homingEntityId != -1) {
			class_1297 target = this.method_37908().method_8469(this.homingEntityId);
			if (target instanceof class_1309 living && living.method_5805()) {
				class_243 toTarget = living.method_33571().method_1020(this.method_19538());
				// Re-aiming is skipped within about 0.1 blocks (a squared length of 0.01), where
				// the direction to a near-zero vector is unreliable.
				if (toTarget.method_1027() > 0.01D) {
					class_243 dir = toTarget.method_1029();
					// The turn keeps the accelerated speed but never lets it fall below 0.6, so a
					// slow shot still closes on its target.
					double speed = Math.max(0.6D, this.method_18798().method_1033());
					this.method_18799(dir.method_1021(speed));
				}
			} else {
				// A missing or dead target cancels homing for good, and the projectile flies on in
				// its last direction.
				this.homingEntityId = -1;
			}
		}

		// Only the server removes the projectile, but the client also returns early, so it draws
		// no trail on the expiring tick.
		if (this.traveled >= MAX_RANGE || this.field_6012 > 60) {
			if (!this.method_37908().method_8608()) {
				this.splash();
				this.method_31472();
			}
			return;
		}

		if (this.method_37908().method_8608()) {
			class_243 v = this.method_18798();
			this.method_37908().method_8406(class_2398.field_18306, this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
			// This particle drifts backward at a tenth of the horizontal velocity to form a trail.
			this.method_37908().method_8406(class_2398.field_11202, this.method_23317(), this.method_23318(), this.method_23321(), -v.field_1352 * 0.1D, 0.0D, -v.field_1350 * 0.1D);
		}
	}

	@Override
	protected void method_7454(class_3966 result) {
		super.method_7454(result);
		if (this.method_37908().method_8608()) {
			return;
		}

		class_1297 target = result.method_17782();
		if (target instanceof class_1309 living && this.method_26958(living)) {
			// The damage is credited to the owner when the owner is a living entity.
			living.method_5643(this.method_48923().method_48812(this.method_24921() instanceof class_1309 le ? le : living), this.damage);
			class_243 dir = this.method_18798();
			// Passing the negated horizontal velocity pushes the target along the projectile's
			// direction of flight.
			living.method_6005(0.6D, -dir.field_1352, -dir.field_1350);
			if (this.method_37908() instanceof class_3218 sl) {
				sl.method_14199(class_2398.field_11202, living.method_23317(), living.method_23318() + 1.0D, living.method_23321(), 20, 0.4D, 0.5D, 0.4D, 0.1D);
				sl.method_43128(null, living.method_23317(), living.method_23318(), living.method_23321(), class_3417.field_14737, class_3419.field_15248, 0.7F, 1.4F);
			}
		}

		// On the server the projectile is removed after any entity hit, even when the target was
		// rejected above.
		this.method_31472();
	}

	@Override
	protected void method_7488(class_239 result) {
		super.method_7488(result);
		if (!this.method_37908().method_8608()) {
			// Only block hits produce a splash; other hit types just remove the projectile.
			if (result.method_17783() == class_239.class_240.field_1332) {
				this.splash();
			}
			this.method_31472();
		}
	}

	private void splash() {
		if (this.method_37908() instanceof class_3218 sl) {
			sl.method_14199(class_2398.field_11202, this.method_23317(), this.method_23318(), this.method_23321(), 15, 0.3D, 0.3D, 0.3D, 0.08D);
		}
	}

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		tag.method_10548("Damage", this.damage);
		tag.method_10569("HomingId", this.homingEntityId);
	}

	@Override
	public void method_5749(class_2487 tag) {
		super.method_5749(tag);
		if (tag.method_10545("Damage")) {
			this.damage = tag.method_10583("Damage");
		}
		this.homingEntityId = tag.method_10550("HomingId");
	}
}
