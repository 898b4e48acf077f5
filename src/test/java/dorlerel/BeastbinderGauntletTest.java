/*
 * Drives the gauntlet item through the stub server world: each test gets a fresh world, a player
 * at the origin and an unbound stack, spawns mobs at set distances, and checks the item's use,
 * glint and tooltip methods and the player's attack and damage hooks. store overwrites the stack's
 * NBT component to fake a corrupt or stale binding.
 */
package dorlerel;

import static org.junit.jupiter.api.Assertions.*;

import dorlerel.item.BeastbinderGauntletItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

class BeastbinderGauntletTest {
	/**
	 * Found by id in the item registry, which the mod's main entrypoint must fill before this
	 * class loads.
	 */
	static final BeastbinderGauntletItem ITEM = (BeastbinderGauntletItem) class_7923.field_41178.get("beastbinder-gauntlet-f7iqovan:dorlerel");
	static final class_1268 MAIN = class_1268.field_5808;
	final class_3218 world = new class_3218();
	final class_1657 player = world.spawn(new class_1657(), "Steve", 0, 0, 0);
	final class_1799 stack = new class_1799(ITEM);

	void store(String uuid) {
		class_2487 nbt = new class_2487();
		nbt.method_10582("BoundMobUUID", uuid);
		// Replaces the whole NBT component with one holding only this key.
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
	}

	@Test
	void registersOneItemInItsCreativeGroup() {
		assertEquals(1, ITEM.getMaxCount());
		assertEquals(List.of(ITEM), ItemGroupEvents.collect(class_7706.field_40197));
	}

	@Test
	void bindsTheNearestMobOnTheServerOnly() {
		player.hands.put(MAIN, stack);
		world.spawn(new class_1308(), "Zombie", 5, 0, 0);
		// A client world reports success yet binds nothing, so the stack gets no glint.
		assertEquals(class_1269.field_5812, ITEM.method_7836(new class_1937(true), player, MAIN));
		assertFalse(ITEM.method_7886(stack));
		// The zombie at x 5 is too far to be found.
		assertEquals(class_1269.field_5811, ITEM.method_7836(world, player, MAIN));
		assertEquals(List.of("No mob found to bind!"), player.messages);

		class_1321 wolf = world.spawn(new class_1321(), "Wolf", 1, 0, 2);
		world.spawn(new class_1308(), "Zombie", 3, 0, 0);
		wolf.method_5980(player);
		// Squared distances are 5 for the wolf and 9 for the second zombie, so the wolf is bound.
		assertEquals(class_1269.field_5812, ITEM.method_7836(world, player, MAIN));
		assertEquals(Optional.of(wolf.method_5667()), ITEM.getBoundMobUUID(stack));
		assertEquals("Wolf", ITEM.getBoundMobName(stack));
		assertTrue(ITEM.method_7886(stack));
		assertSame(player, wolf.owner);
		assertTrue(wolf.persistent);
		// Binding cleared the target the wolf was given above.
		assertNull(wolf.method_5968());
		assertEquals(List.of(class_3417.field_15119), world.sounds);
		assertTrue(player.messages.contains("Bound Wolf to the gauntlet!"));

		store("not-a-uuid");
		assertEquals(Optional.empty(), ITEM.getBoundMobUUID(stack));
		assertFalse(ITEM.method_7886(stack));
	}

	@Test
	void tooltipShowsTheBindingAndTheUuidOnlyInAdvancedMode() {
		List<String> lines = new ArrayList<>();
		ITEM.method_67187(stack, null, null, text -> lines.add(text.getString()), () -> true);
		assertEquals(5, lines.size());
		assertEquals("Unbound", lines.get(1));
		// A line starting with item. is an unresolved key, so this needs the language that the
		// agent loads in client mode.
		assertTrue(lines.stream().noneMatch(line -> line.startsWith("item.")));

		class_1308 wolf = world.spawn(new class_1308(), "Wolf", 1, 0, 0);
		player.hands.put(MAIN, stack);
		ITEM.method_7836(world, player, MAIN);
		lines.clear();
		ITEM.method_67187(stack, null, null, text -> lines.add(text.getString()), () -> true);
		assertEquals("Bound to Wolf", lines.get(1));
		assertEquals("Bound UUID: " + wolf.method_5667(), lines.get(5));
	}

	@Test
	void attackingSendsTheBoundMob() {
		class_1308 zombie = world.spawn(new class_1308(), "Zombie", 1, 0, 0);
		class_1308 pig = world.spawn(new class_1308(), "Pig", 3, 0, 0);
		player.hands.put(MAIN, stack);
		player.attack(pig);
		assertTrue(player.messages.contains("No mob bound to gauntlet!"));

		// The zombie at x 1 is nearer than the pig at x 3, so it is bound.
		ITEM.method_7836(world, player, MAIN);
		player.attack(zombie);
		// Attacking the bound mob itself sets no target.
		assertNull(zombie.method_5968());
		player.attack(pig);
		assertSame(pig, zombie.method_5968());
		assertEquals(0.2, zombie.velocityY, 1e-9);
		assertTrue(player.messages.contains("Commanded Zombie to attack Pig!"));

		store(UUID.randomUUID().toString());
		player.attack(pig);
		assertTrue(player.messages.contains("Bound mob not found or no longer exists!"));
	}

	@Test
	void theBoundMobCannotHurtItsHolder() {
		class_1308 wolf = world.spawn(new class_1308(), "Wolf", 1, 0, 0);
		class_1308 zombie = world.spawn(new class_1308(), "Zombie", 3, 0, 0);
		player.hands.put(class_1268.field_5810, stack);
		ITEM.method_7836(world, player, class_1268.field_5810);
		assertFalse(player.damage(world, new class_1282(wolf), 5));
		player.hands.clear();
		player.hands.put(MAIN, stack);
		assertFalse(player.damage(world, new class_1282(wolf), 5));
		assertTrue(player.damage(world, new class_1282(zombie), 5));
		// Only the zombie's hit counted: 20 minus 5.
		assertEquals(15, player.health);
	}
}
