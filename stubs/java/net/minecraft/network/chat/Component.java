// Stands in for Minecraft's Component: literal text, or a key translated through the language the game loaded.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public record Component(String text, boolean translate, List<Object> args) {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component literal(String text) { return new Component(text, false, List.of()); }
    public static Component translatable(String key, Object... args) { return new Component(key, true, List.of(args)); }

    // A key with no text in the language shows as the key itself, as in the game.
    public String getString() {
        Object[] resolved = args.stream().map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        return translate ? String.format(LANGUAGE.getOrDefault(text, text), resolved) : text;
    }
}
