// Stands in for Minecraft's Item: its registry key, max damage and tool tag.
package net.minecraft;

import java.util.Objects;

public class class_1792 {
	public final class_5321 key;
	final int maxDamage;
	/**
	 * One block tag, where Minecraft uses a tool component with per-block rules.
	 */
	final class_6862 tool;

	public class_1792(class_1793 settings) {
		key = Objects.requireNonNull(settings.key, "Item id not set");
		maxDamage = settings.maxDamage;
		tool = settings.tool;
	}

	public String toString() {
		return key.value().toString();
	}

	public static class class_1793 {
		class_5321 key;
		int maxDamage;
		class_6862 tool;

		public class_1793 method_63686(class_5321 key) {
			this.key = key;
			return this;
		}

		class_1793 gear(int maxDamage, class_6862 tool) {
			this.maxDamage = maxDamage;
			this.tool = tool;
			return this;
		}
	}
}
