// Stand-in for Minecraft's MutableComponent: literal or translated text with appended parts.
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.*;
import net.minecraft.locale.*;

public class MutableComponent implements Component {
	private final String text;
	private final String key;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, String key) {
		this.text = text;
		this.key = key;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	/**
	 * The format is dropped here; Minecraft applies it to the component's style.
	 */
	public MutableComponent withStyle(ChatFormatting format) {
		return this;
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder(text != null ? text : Language.getInstance().getOrDefault(key));
		siblings.forEach(sibling -> out.append(sibling.getString()));
		return out.toString();
	}
}
