// Stand-in: Minecraft's PlayerEntity, with stacks per hand and the messages it is sent.
// PlayerEntityMixin hooks attack and damage by these names.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1657 extends class_1309 {
	public final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
	public final List<String> messages = new ArrayList<>();

	public class_1799 method_5998(class_1268 hand) { return hands.getOrDefault(hand, new class_1799(null)); }

	public void method_7353(class_2561 message, boolean overlay) {
		messages.add(message.getString());
		System.out.println("[to " + name + "] " + message.getString());
	}

	public void attack(class_1297 target) {
		if (target instanceof class_1309 living && world instanceof class_3218 server) living.damage(server, new class_1282(this), 1);
	}

	@Override
	public boolean damage(class_3218 world, class_1282 source, float amount) { return super.damage(world, source, amount); }
}
