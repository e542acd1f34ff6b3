/*
 * Client-side helper that shows the faction selection screen on request.
 */
package com.melbetra.capscraftfactions.client;

import net.minecraft.client.Minecraft;

public final class ClientPacketHandler {
    private ClientPacketHandler() {}

    public static void openFactionScreen() {
        Minecraft minecraft = Minecraft.getInstance();
        // Returns early so an open selection screen is not replaced by a fresh instance.
        if (minecraft.screen instanceof FactionSelectionScreen) return;
        minecraft.setScreen(new FactionSelectionScreen());
    }
}
