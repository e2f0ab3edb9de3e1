// Stands in for Minecraft's NbtCompound: named booleans.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
	/**
	 * Only booleans; NbtCompound holds any NBT type.
	 */
	private final Map<String, Boolean> values = new HashMap<>();

	public void putBoolean(String key, boolean value) {
		values.put(key, value);
	}

	public Optional<Boolean> method_10577(String key) {
		return Optional.ofNullable(values.get(key));
	}
}
