/*
 * Provides a one-per-stack item that, on the server, binds the nearest class_1308 within reach of
 * the user. It writes that mob's UUID and name as strings into the compound held in the stack's
 * field_49628 component. Binding also calls method_6174 with the player on a class_1321 whose
 * method_6181 is false, and clears the mob's target when that target is the player.
 * getBoundMobUUID and getBoundMobName read the data back. The UUID drives method_7886, the
 * tooltip's UUID line and both hooks in PlayerEntityMixin.
 */
package dorlerel.item;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeastbinderGauntletItem extends class_1792 {
	private static final Logger LOGGER = LoggerFactory.getLogger("BeastbinderGauntlet");
	/**
	 * Both values are stored as strings, and getBoundMobUUID parses this one back, so anything
	 * that is not a valid UUID string reads as unbound.
	 */
	private static final String BOUND_MOB_UUID_KEY = "BoundMobUUID";
	private static final String BOUND_MOB_NAME_KEY = "BoundMobName";

	public BeastbinderGauntletItem(class_1792.class_1793 settings) {
		// method_7889(1) is applied here too, so whatever settings a caller passes in end up with
		// that value.
		super(settings.method_7889(1));
	}

	@Override
	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);

		// When world.field_9236 is set, the method returns field_5812 at once without searching,
		// so binding, messages and logging run only on the other side, as the mixin's hooks also
		// do.
		if (world.field_9236) {
			return class_1269.field_5812;
		}

		// findClosestMob already keeps only class_1308 entities. The instanceof check also gives
		// the typed variable bindMob needs.
		class_1309 targetMob = findClosestMob(world, user);

		if (targetMob instanceof class_1308 mobEntity) {
			bindMob(stack, mobEntity, user);
			return class_1269.field_5812;
		} else {
			user.method_7353(class_2561.method_43470("No mob found to bind!").method_27692(class_124.field_1061), true);
			// field_5811 is returned only when no mob qualifies, and any earlier binding on the
			// stack is kept.
			return class_1269.field_5811;
		}
	}

	// Returns the mob closest to the player within reach, or null if there is none.
	private class_1309 findClosestMob(class_1937 world, class_1657 player) {
		double reach = 4.0;
		// The player's box is grown by reach on every side, so the search area is a box, not a
		// sphere, and mobs near its corners can be farther than 4 from the player.
		class_238 searchBox = player.method_5829().method_1009(reach, reach, reach);

		// The filter drops the player and anything that is not a class_1308, so the list can be
		// empty and the method then returns null.
		List<class_1309> entities = world.method_8390(class_1309.class, searchBox,
				entity -> entity != player && entity instanceof class_1308);

		class_1309 closest = null;
		// Starting from Double.MAX_VALUE lets the first entity always win. Because the comparison
		// is strict, a tie keeps the one that comes earlier in the list.
		double closestDistance = Double.MAX_VALUE;

		for (class_1309 entity : entities) {
			double distance = player.method_5858(entity);
			if (distance < closestDistance) {
				closest = entity;
				closestDistance = distance;
			}
		}

		return closest;
	}

	private void bindMob(class_1799 stack, class_1308 mob, class_1657 player) {
		// Rebinding overwrites both keys, so a gauntlet holds at most one mob at a time.
		class_9279 nbtComponent = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
		class_2487 nbt = nbtComponent.method_57461();
		
		nbt.method_10582(BOUND_MOB_UUID_KEY, mob.method_5667().toString());
		nbt.method_10582(BOUND_MOB_NAME_KEY, mob.method_5477().getString());
		
		// The edited compound is stored back into the same component after both keys are written.
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
		
		// A class_1321 whose method_6181 already returns true is left untouched, and the other
		// steps still run.
		if (mob instanceof class_1321 tameable && !tameable.method_6181()) {
			tameable.method_6174(player);
		}
		// Any Throwable from method_5971 is swallowed, so the target check, sound, message and log
		// below still run.
		try {
			mob.method_5971();
		} catch (Throwable ignored) {
		}
		// Only a target equal to this player is cleared, and a mob aimed at something else keeps
		// its target.
		if (mob.method_5968() == player) {
			mob.method_5980(null);
		}
		player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
				class_3417.field_15119, class_3419.field_15248, 1.0f, 1.2f);
		player.method_7353(class_2561.method_43470("Bound " + mob.method_5477().getString() + " to the gauntlet!").method_27692(class_124.field_1060), true);
		
		LOGGER.info("Player {} bound mob {} (UUID: {})", player.method_5477().getString(), mob.method_5477().getString(), mob.method_5667());
	}

	/**
	 * Returns empty when the key is missing, when the stored string is empty, or when
	 * UUID.fromString throws IllegalArgumentException, so a bad entry reads as unbound instead of
	 * throwing.
	 */
	public Optional<UUID> getBoundMobUUID(class_1799 stack) {
		class_9279 nbtComponent = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
		class_2487 nbt = nbtComponent.method_57461();
		
		if (nbt.method_10545(BOUND_MOB_UUID_KEY)) {
			try {
				String uuidString = nbt.method_10558(BOUND_MOB_UUID_KEY).orElse("");
				if (!uuidString.isEmpty()) {
					return Optional.of(UUID.fromString(uuidString));
				}
			} catch (IllegalArgumentException e) {
				return Optional.empty();
			}
		}
		return Optional.empty();
	}

	/**
	 * Falls back to the literal "None" both when the key is absent and when method_10558 gives no
	 * value. The tooltip compares against that same string.
	 */
	public String getBoundMobName(class_1799 stack) {
		class_9279 nbtComponent = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
		class_2487 nbt = nbtComponent.method_57461();
		
		if (nbt.method_10545(BOUND_MOB_NAME_KEY)) {
			return nbt.method_10558(BOUND_MOB_NAME_KEY).orElse("None");
		}
		return "None";
	}

	@Override
	public boolean method_7886(class_1799 stack) {
		return getBoundMobUUID(stack).isPresent();
	}

	@Override
	public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent,
			Consumer<class_2561> textConsumer, class_1836 type) {
		// Lines are emitted in a fixed order: heading, then bound or unbound status, then three
		// detail lines, then the UUID line when it applies.
		textConsumer.accept(class_2561.method_43471("item.beastbinder-gauntlet-f7iqovan.dorlerel.tooltip").method_27692(class_124.field_1080));
		
		String boundMobName = getBoundMobName(stack);
		// The status follows the stored name, not the UUID, so a stack with a name but an
		// unreadable UUID still shows the bound line.
		if (!"None".equals(boundMobName)) {
			textConsumer.accept(class_2561.method_43469("item.beastbinder-gauntlet-f7iqovan.dorlerel.tooltip.bound", boundMobName).method_27692(class_124.field_1065));
		} else {
			textConsumer.accept(class_2561.method_43471("item.beastbinder-gauntlet-f7iqovan.dorlerel.tooltip.unbound").method_27692(class_124.field_1063));
		}
		
		textConsumer.accept(class_2561.method_43471("item.beastbinder-gauntlet-f7iqovan.dorlerel.tooltip.detail1").method_27692(class_124.field_1075));
		textConsumer.accept(class_2561.method_43471("item.beastbinder-gauntlet-f7iqovan.dorlerel.tooltip.detail2").method_27692(class_124.field_1075));
		textConsumer.accept(class_2561.method_43471("item.beastbinder-gauntlet-f7iqovan.dorlerel.tooltip.detail3").method_27692(class_124.field_1054));
		
		// The UUID line needs both type.method_8035() and a parseable UUID. The second parse on
		// the next line reads the same stack, so get() finds a value.
		if (type.method_8035() && getBoundMobUUID(stack).isPresent()) {
			textConsumer.accept(class_2561.method_43470("Bound UUID: " + getBoundMobUUID(stack).get().toString()).method_27692(class_124.field_1064));
		}
	}
}
