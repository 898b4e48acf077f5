// Stand-in: the game's client main, a short scripted session; the argument is an item id.
package net.minecraft.client.main;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;

public class Main {
	/**
	 * Unlike the game's launcher, it builds a fixed scene, takes args[0] as an item id and scripts
	 * tooltip, use, attack and damage calls.
	 */
	public static void main(String[] args) {
		class_3218 world = new class_3218();
		class_1657 player = world.spawn(new class_1657(), "Player", 0, 0, 0);
		class_1321 wolf = world.spawn(new class_1321(), "Wolf", 1, 0, 0);
		class_1308 zombie = world.spawn(new class_1308(), "Zombie", 3, 0, 0);
		world.spawn(new class_1308(), "Skeleton", 20, 0, 0);
		class_1792 item = class_7923.field_41178.get(args[0]);
		class_1799 stack = new class_1799(item);
		player.hands.put(class_1268.field_5808, stack);
		System.out.println("Creative group: " + ItemGroupEvents.collect(class_7706.field_40197));
		Consumer<class_2561> print = text -> System.out.println("  " + text.getString());
		item.method_67187(stack, null, null, print, () -> false);
		System.out.println("Use: " + item.method_7836(world, player, class_1268.field_5808) + ", tamed " + wolf.method_6181());
		item.method_67187(stack, null, null, print, () -> true);
		player.attack(zombie);
		System.out.println("Wolf's target: " + wolf.method_5968().method_5477().getString());
		for (class_1308 mob : new class_1308[] {wolf, zombie}) {
			System.out.println("damage: " + player.damage(world, new class_1282(mob), 4) + ", health " + player.health);
		}
	}
}
