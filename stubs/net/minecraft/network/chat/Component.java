// Stand-in for Minecraft's Component and MutableComponent; toString shows colours.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public interface Component {
    static MutableComponent literal(String text) { return new MutableComponent(text, null); }

    static MutableComponent translatable(String key) { return new MutableComponent(null, key); }

    String getString();

    class MutableComponent implements Component {
        public static final Map<String, String> LANGUAGE = new HashMap<>();
        private final String text;
        private final String key;
        private final List<Component> siblings = new ArrayList<>();
        private ChatFormatting color;

        MutableComponent(String text, String key) { this.text = text; this.key = key; }

        /**
         * Any format, bold included, is kept as the single colour, while Minecraft merges formats
         * into the style.
         */
        public MutableComponent withStyle(ChatFormatting format) { color = format; return this; }

        public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }

        @Override
        public String getString() { return render(false); }

        @Override
        public String toString() { return render(true); }

        private String render(boolean colours) {
            String result = text != null ? text : LANGUAGE.getOrDefault(key, key);
            for (Component sibling : siblings) result += colours ? sibling : sibling.getString();
            return colours && color != null ? "{" + color.name().toLowerCase() + ":" + result + "}" : result;
        }
    }
}
