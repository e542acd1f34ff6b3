// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }

    public String getString(String key) { return tags.get(key) instanceof String value ? value : ""; }

    public void put(String key, CompoundTag tag) { tags.put(key, tag); }

    public void putString(String key, String value) { tags.put(key, value); }

    public void remove(String key) { tags.remove(key); }

    /**
     * This prints Java map form {key=value}, not the SNBT text Minecraft prints.
     */
    @Override
    public String toString() { return tags.toString(); }
}
