// Stands in for Minecraft's NbtComponent: a stack's custom data.
package net.minecraft;

public class class_9279 {
	private final class_2487 nbt;

	public class_9279(class_2487 nbt) {
		this.nbt = nbt;
	}

	public class_2487 method_57461() {
		return nbt;
	}
}
