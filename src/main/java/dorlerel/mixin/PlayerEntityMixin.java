/*
 * Adds two hooks to class_1657. After attack returns on the server, a gauntlet in the main hand
 * that holds a UUID is looked up in the player's server world. If that mob exists and the target
 * is a different class_1309, the mob is pointed at the target and nudged upward. At the start of
 * damage, a hit whose source entity is the mob bound to a gauntlet in either hand is cancelled
 * with false.
 */
package dorlerel.mixin;

import dorlerel.item.BeastbinderGauntletItem;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerEntityMixin {

	/**
	 * At TAIL the player's own attack has already run, and each early return leaves that attack
	 * unchanged.
	 */
	@Inject(method = "attack", at = @At("TAIL"))
	private void beastbinder$onAttack(class_1297 target, CallbackInfo ci) {
		// The double cast lets the mixin reach the player instance it is merged into, since the
		// mixin class does not extend class_1657.
		class_1657 player = (class_1657) (Object) this;

		class_1799 mainHand = player.method_5998(class_1268.field_5808);

		// Only the main hand is checked here, while the damage hook checks every hand.
		if (!(mainHand.method_7909() instanceof BeastbinderGauntletItem gauntletItem)) {
			return;
		}

		if (player.method_37908().field_9236) {
			return;
		}

		Optional<UUID> boundMobUUID = gauntletItem.getBoundMobUUID(mainHand);

		if (boundMobUUID.isEmpty()) {
			player.method_7353(class_2561.method_43470("No mob bound to gauntlet!").method_27692(class_124.field_1061), true);
			return;
		}

		class_3218 serverWorld = (class_3218) player.method_37908();

		// The lookup uses only the player's current world, so a mob elsewhere reads as not found.
		class_1297 boundEntity = serverWorld.method_66347(boundMobUUID.get());

		if (!(boundEntity instanceof class_1308 boundMob)) {
			player.method_7353(class_2561.method_43470("Bound mob not found or no longer exists!").method_27692(class_124.field_1061), true);
			return;
		}

		// A target that is not a class_1309, or the bound mob itself, ends the hook silently, so
		// the mob is never set on itself.
		if (!(target instanceof class_1309 targetEntity) || target.equals(boundMob)) {
			return;
		}

		commandMobAttack(boundMob, targetEntity, player);
	}

	private void commandMobAttack(class_1308 boundMob, class_1309 target, class_1657 player) {
		boundMob.method_5980(target);

		player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
				class_3417.field_15155, class_3419.field_15248, 0.8f, 1.5f);

		player.method_7353(class_2561.method_43470("Commanded " + boundMob.method_5477().getString() + " to attack "
				+ target.method_5477().getString() + "!").method_27692(class_124.field_1054), true);

		if (!boundMob.method_37908().field_9236) {
			// Adds 0.2 to the vertical motion and then sets field_6007 to true. The side check
			// repeats the one the caller already made.
			boundMob.method_5762(0.0, 0.2, 0.0);
			boundMob.field_6007 = true;
		}
	}

	@Inject(method = "damage", at = @At("HEAD"), cancellable = true)
	private void beastbinder$preventBoundMobDamage(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
		class_1657 player = (class_1657) (Object) this;

		// A null source entity fails the instanceof check below, just as any source that is not a
		// class_1308 does.
		class_1297 attacker = source.method_5529();
		if (!(attacker instanceof class_1308 mob)) {
			return;
		}

		// Every hand is checked, so a gauntlet in the off hand also blocks its bound mob's hits.
		for (class_1268 hand : class_1268.values()) {
			class_1799 stack = player.method_5998(hand);
			if (stack.method_7909() instanceof BeastbinderGauntletItem gauntlet) {
				if (gauntlet.getBoundMobUUID(stack).filter(uuid -> uuid.equals(mob.method_5667())).isPresent()) {
					player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
							class_3417.field_15155, class_3419.field_15248, 0.4f, 1.6f);
					// Setting false at HEAD skips the rest of damage, and the return stops at the
					// first matching gauntlet, so the sound plays once.
					cir.setReturnValue(false);
					return;
				}
			}
		}
	}
}
