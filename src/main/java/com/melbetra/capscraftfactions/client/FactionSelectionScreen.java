/*
 * Shows a full-screen choice between two factions, each half of the screen holding a picture, a
 * title and a join button. Each tick, tick() finds which half the mouse is over and eases leftAnim
 * and rightAnim toward it. render() then zooms each picture by its eased value through
 * renderFactionHalf and drawCover, which crops the texture to fill its area. A button click runs
 * select(), which sends the chosen id to the server once and closes the screen. Escape, other keys
 * and onClose are all ignored, so the buttons are the way out.
 */
package com.melbetra.capscraftfactions.client;

import com.melbetra.capscraftfactions.CapsCraftFactions;
import com.melbetra.capscraftfactions.network.SelectFactionPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.neoforge.network.PacketDistributor;

public class FactionSelectionScreen extends Screen {
    private static final ResourceLocation ENGINEERS = ResourceLocation.fromNamespaceAndPath(CapsCraftFactions.MODID, "textures/gui/factions/engineers.png");
    private static final ResourceLocation PIRATES = ResourceLocation.fromNamespaceAndPath(CapsCraftFactions.MODID, "textures/gui/factions/pirates.png");
    private static final int SOURCE_WIDTH = 1920;
    private static final int SOURCE_HEIGHT = 1080;
    /**
     * Largest number of GUI pixels a hovered half grows past its edges, reached when its eased
     * value is 1.
     */
    private static final int MAX_GROWTH = 14;

    private float leftAnim;
    private float rightAnim;
    private int hoveredSide = 0;
    /**
     * Stays false until the first tick, so opening the screen plays no hover sound.
     */
    private boolean hoverInitialized;
    /**
     * Set by the first select(), so a second click cannot send another payload.
     */
    private boolean selected;
    private FactionButton engineersButton;
    private FactionButton piratesButton;

    public FactionSelectionScreen() {
        super(Component.translatable("screen.capscraftfactions.select_faction"));
    }

    @Override
    protected void init() {
        int buttonWidth = 170;
        int buttonHeight = 26;
        // Buttons are centred in the left and right quarters, e.g. width 480 puts them at x 35 and
        // 275, 62 pixels above the bottom.
        int y = height - 62;
        engineersButton = new FactionButton(width / 4 - buttonWidth / 2, y, buttonWidth, buttonHeight,
                Component.translatable("button.capscraftfactions.join"), () -> select("engineers"));
        piratesButton = new FactionButton(width * 3 / 4 - buttonWidth / 2, y, buttonWidth, buttonHeight,
                Component.translatable("button.capscraftfactions.join"), () -> select("pirates"));
        addRenderableWidget(engineersButton);
        addRenderableWidget(piratesButton);
    }

    private void select(String id) {
        if (selected) return;
        selected = true;
        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
        PacketDistributor.sendToServer(new SelectFactionPayload(id));
        Minecraft.getInstance().setScreen(null);
    }

    @Override
    public void tick() {
        Minecraft minecraft = Minecraft.getInstance();
        // Mouse x comes in window pixels, so it is scaled to GUI units, e.g. xpos 960 in a
        // 1920-wide window with a 480-wide GUI gives 240, which is not below 240, so the right
        // side counts.
        double mx = minecraft.mouseHandler.xpos() * width / minecraft.getWindow().getScreenWidth();
        int currentSide = mx < width / 2.0 ? 1 : 2;
        // Each tick moves the value 12% of the way to its target, so from 0 it goes to 0.12, then
        // 0.2256, nearing 1 without reaching it.
        leftAnim += ((currentSide == 1 ? 1.0F : 0.0F) - leftAnim) * 0.12F;
        rightAnim += ((currentSide == 2 ? 1.0F : 0.0F) - rightAnim) * 0.12F;
        if (hoverInitialized && currentSide != hoveredSide) {
            minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 0.25F));
        }
        hoveredSide = currentSide;
        hoverInitialized = true;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderFactionHalf(graphics, ENGINEERS, 0, leftAnim, Component.translatable("faction.capscraftfactions.engineers"));
        renderFactionHalf(graphics, PIRATES, width / 2, rightAnim, Component.translatable("faction.capscraftfactions.pirates"));

        engineersButton.render(graphics, mouseX, mouseY, partialTick);
        piratesButton.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Intentionally empty. The faction images cover the whole screen in render().
    }

    private void renderFactionHalf(GuiGraphics graphics, ResourceLocation texture, int x, float anim, Component title) {
        int half = width / 2;
        float eased = ease(anim);
        // With anim 0.5, ease gives 0.875 and extra is (int)(14 * 0.875) = 12.
        int extra = (int) (MAX_GROWTH * eased);

        // Only zoom half of the screen: left side grows left/up/down, right side grows right/up/down.
        int drawX = x == 0 ? x - extra : x;
        // The area grows by extra at both top and bottom, so the image stays vertically centred
        // while it zooms.
        int drawY = -extra;
        int drawW = half + extra;
        int drawH = height + extra * 2;

        drawCover(graphics, texture, drawX, drawY, drawW, drawH, SOURCE_WIDTH, SOURCE_HEIGHT);
        // The title is placed at the centre of the unzoomed half, so it does not move during the
        // zoom.
        graphics.drawCenteredString(font, title, x + half / 2, 48, 0xFFFFFF);
    }

    private void drawCover(GuiGraphics graphics, ResourceLocation texture, int x, int y, int targetW, int targetH, int textureW, int textureH) {
        // E.g. a 240x270 area has aspect about 0.889 against the texture's 1.778, so the first
        // branch keeps w = round(1080 * 0.889) = 960 columns from u = 480, the centre strip.
        float targetAspect = targetW / (float) targetH;
        float textureAspect = textureW / (float) textureH;
        int u = 0;
        int v = 0;
        int w = textureW;
        int h = textureH;

        // Keep the picture proportional and cut off the extra parts of the texture.
        if (textureAspect > targetAspect) {
            w = Math.round(textureH * targetAspect);
            u = (textureW - w) / 2;
        } else if (textureAspect < targetAspect) {
            h = Math.round(textureW / targetAspect);
            v = (textureH - h) / 2;
        }

        graphics.blit(texture, x, y, targetW, targetH, u, v, w, h, textureW, textureH);
    }

    private float ease(float v) {
        // Cubic ease-out after clamping v to 0..1: it starts fast and ends slow, e.g. 0.5 maps to
        // 0.875.
        return 1.0F - (float) Math.pow(1.0F - Math.max(0.0F, Math.min(1.0F, v)), 3.0);
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    @Override
    public void onClose() {
        // Cannot be closed without choosing a faction.
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Returning true consumes every key, so nothing else reacts to keys while this screen is
        // open.
        return true;
    }

    private static class FactionButton extends Button {
        private float anim;

        FactionButton(int x, int y, int w, int h, Component text, Runnable action) {
            super(x, y, w, h, text, b -> action.run(), DEFAULT_NARRATION);
        }

        @Override
        public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            anim += ((isHoveredOrFocused() ? 1.0F : 0.0F) - anim) * 0.18F;
            // At full hover grow is 4: the box widens by 4 pixels on each side and by 2 at top and
            // bottom.
            int grow = (int) (4.0F * anim);
            int x1 = getX() - grow;
            int y1 = getY() - grow / 2;
            int x2 = getX() + width + grow;
            int y2 = getY() + height + grow / 2;
            graphics.fill(x1, y1, x2, y2, 0xDD111111);
            // The inner fill is inset by 1, so the dark outer fill shows as a border, and it
            // brightens while hovered or focused.
            graphics.fill(x1 + 1, y1 + 1, x2 - 1, y2 - 1, isHoveredOrFocused() ? 0xAAFFFFFF : 0x55FFFFFF);
            graphics.drawCenteredString(Minecraft.getInstance().font, getMessage(), getX() + width / 2, getY() + (height - 8) / 2, 0xFFFFFF);
        }
    }
}
