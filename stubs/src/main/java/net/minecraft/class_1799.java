// Stands in for Minecraft's ItemStack: an item with data components, and the vanilla answers that the mixin changes.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
	public final Map<class_9331<?>, Object> components = new HashMap<>();
	private final class_1792 item;

	public class_1799(class_1792 item) {
		this.item = item;
	}

	public <T> void set(class_9331<T> type, T value) {
		components.put(type, value);
	}

	public boolean method_57826(class_9331<?> type) {
		return components.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_58694(class_9331<T> type) {
		return (T) components.get(type);
	}

	public class_1792 method_7909() {
		return item;
	}

	public int method_7936() {
		return item.maxDamage;
	}

	public boolean method_7963() {
		return method_7936() > 0;
	}

	/** Gold tools: 12 on their own blocks. */
	public float method_7924(class_2680 state) {
		return item.tool != null && state.method_26164(item.tool) ? 12f : 1f;
	}

	/** Gold tools: their own blocks that need no better tool. */
	public boolean method_7951(class_2680 state) {
		return item.tool != null && state.method_26164(item.tool) && !state.method_26164(class_3481.field_33719)
			&& !state.method_26164(class_3481.field_33718) && !state.method_26164(class_3481.field_33717);
	}

	/** No stack has enchantments here. */
	public boolean method_7958() {
		return false;
	}

	public class_2561 method_7964() {
		class_2561 customName = method_58694(class_9334.field_49631);
		class_2960 id = item.key.value();
		return customName != null ? customName : class_2561.method_43471("item." + id.namespace() + "." + id.path());
	}
}
