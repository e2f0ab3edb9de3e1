// Stands in for Minecraft's BlockState: a block known by the tags it is in.
package net.minecraft;

import java.util.List;

public record class_2680(List<class_6862> tags) {
	public class_2680(class_6862... tags) {
		this(List.of(tags));
	}

	public boolean method_26164(class_6862 tag) {
		return tags.contains(tag);
	}
}
