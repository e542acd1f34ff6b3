// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final Graphics2D graphics;

    public GuiGraphics(BufferedImage window, int guiScale) {
        graphics = window.createGraphics();
        graphics.scale(guiScale, guiScale);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) { graphics.setColor(new Color(color, true)); graphics.fillRect(x1, y1, x2 - x1, y2 - y1); }

    /**
     * textureWidth and textureHeight are ignored; source pixels come straight from the image file.
     */
    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        try {
            graphics.drawImage(ImageIO.read(GuiGraphics.class.getResource("/assets/" + texture.namespace() + "/" + texture.path())), x, y, x + width, y + height, (int) u, (int) v, (int) u + uWidth, (int) v + vHeight, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Ignores the font and draws without a shadow.
     */
    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        graphics.setColor(new Color(color));
        graphics.drawString(text.getString(), x - graphics.getFontMetrics().stringWidth(text.getString()) / 2, y + 7);
    }
}
