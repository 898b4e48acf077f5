/*
 * Sets the mod up at common initialization. It builds a registry key from MOD_ID and the path
 * "dorlerel" and passes registerItem a factory and settings. registerItem attaches the key, builds
 * the gauntlet item and registers it, and the result is kept in a static field. A Fabric
 * ItemGroupEvents listener then adds that item to the entries of one item group.
 */
package dorlerel;

import dorlerel.item.BeastbinderGauntletItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeastbinderGauntlet implements ModInitializer {
	public static final String MOD_ID = "beastbinder-gauntlet-f7iqovan";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Assigned once in onInitialize and null until then, so every reader, the item-group listener
	 * included, relies on initialization having already run.
	 */
	public static class_1792 BeastbinderGauntlet_ITEM;

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Beastbinder Gauntlet Mod!");

		class_2960 itemId = class_2960.method_60655(MOD_ID, "dorlerel");
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
		
		BeastbinderGauntlet_ITEM = registerItem(
				itemKey,
				settings -> new BeastbinderGauntletItem(settings.method_7889(1)),
				new class_1792.class_1793().method_63686(itemKey).method_7889(1));

		// The lambda runs only when the group's entries are built, which is after the field above
		// has been assigned.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
			entries.method_45421(BeastbinderGauntlet_ITEM);
		});
	}

	private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
		// Attach the registry key to the settings.
		class_1792.class_1793 idSettings = settings.method_63686(key);

		// Create the item instance.
		T item = factory.apply(idSettings);

		// Register the item and return it
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
