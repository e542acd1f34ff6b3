// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Button {
    protected static final Object DEFAULT_NARRATION = null;
    protected final int width, height;
    private final int x, y;
    private final Component message;
    private final OnPress onPress;
    private boolean hovered;

    /**
     * The narration argument is dropped.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, Object narration) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public int getX() { return x; }

    public int getY() { return y; }

    public Component getMessage() { return message; }

    public boolean isHoveredOrFocused() { return hovered; }

    public final void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        hovered = isMouseOver(mouseX, mouseY);
        renderWidget(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    public boolean isMouseOver(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // No active or visible check and no click sound, unlike the game's buttons.
        if (button == 0 && isMouseOver(mouseX, mouseY)) onPress.onPress(this);
        return button == 0 && isMouseOver(mouseX, mouseY);
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
