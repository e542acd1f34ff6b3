// Stand-in for Minecraft's SoundEvents and SoundEvent.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent UI_BUTTON_CLICK = new SoundEvent(ResourceLocation.withDefaultNamespace("ui.button.click"));

    private SoundEvents() {}

    public record SoundEvent(ResourceLocation location) {
    }
}
