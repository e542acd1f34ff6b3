// Stand-in for Minecraft's client, MouseHandler, Font and SoundManager.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class Minecraft {
    private static Minecraft instance;
    public final MouseHandler mouseHandler = new MouseHandler();
    public final Font font = new Font();
    public Screen screen;
    /**
     * Fixed 1920 by 1080 window at GUI scale 4, unlike the game's real window.
     */
    private final Window window = new Window(1920, 1080, 4);
    private final SoundManager soundManager = new SoundManager();

    public Minecraft() { instance = this; }

    public static Minecraft getInstance() { return instance; }

    public Window getWindow() { return window; }

    public SoundManager getSoundManager() { return soundManager; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, window.getScreenWidth() / window.getGuiScale(), window.getScreenHeight() / window.getGuiScale());
        System.out.println(screen == null ? "screen closed" : "screen opened: " + screen.getTitle().getString());
    }

    public static class MouseHandler {
        public double x, y;

        public double xpos() { return x; }
    }

    public static class Font {
    }

    public static class SoundManager {
        public void play(SimpleSoundInstance sound) { System.out.println("sound " + sound.sound().location() + " pitch " + sound.pitch()); }
    }
}
