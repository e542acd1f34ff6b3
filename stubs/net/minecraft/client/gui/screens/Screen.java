// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Minecraft.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public int width, height;
    protected Font font;
    private final Component title;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public final void init(Minecraft minecraft, int width, int height) {
        font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }

    protected void init() {}

    protected void addRenderableWidget(Button widget) { widgets.add(widget); }

    public void tick() {}

    /**
     * Draws nothing, not even added widgets, unlike the game's Screen.
     */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    /**
     * Escape never closes the screen here, unlike the game.
     */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }

    public boolean mouseClicked(double mouseX, double mouseY, int button) { return widgets.stream().anyMatch(widget -> widget.mouseClicked(mouseX, mouseY, button)); }

    public boolean shouldCloseOnEsc() { return true; }

    public void onClose() {}

    public boolean isPauseScreen() { return true; }
}
