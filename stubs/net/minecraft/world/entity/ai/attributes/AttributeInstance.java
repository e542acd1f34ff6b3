// Stand-in for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import static net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.*;

public class AttributeInstance {
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final double baseValue;

    public AttributeInstance(Attributes.Attribute attribute) { baseValue = attribute.defaultValue(); }

    public void addPermanentModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public boolean hasModifier(ResourceLocation id) { return modifiers.containsKey(id); }

    public boolean removeModifier(ResourceLocation id) { return modifiers.remove(id) != null; }

    /**
     * ADD_MULTIPLIED_BASE is skipped and the result is not clamped to the attribute's range,
     * unlike the game.
     */
    public double getValue() {
        double value = baseValue;
        for (AttributeModifier modifier : modifiers.values()) if (modifier.operation() == ADD_VALUE) value += modifier.amount();
        for (AttributeModifier modifier : modifiers.values()) if (modifier.operation() == ADD_MULTIPLIED_TOTAL) value *= 1.0D + modifier.amount();
        return value;
    }
}
