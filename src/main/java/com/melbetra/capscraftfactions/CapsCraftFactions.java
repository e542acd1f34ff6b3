/*
 * Mod entry point that registers the server config spec under a fixed file name and hooks payload
 * registration onto the mod event bus.
 */
package com.melbetra.capscraftfactions;

import com.melbetra.capscraftfactions.config.FactionConfig;
import com.melbetra.capscraftfactions.network.ModNetworking;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(CapsCraftFactions.MODID)
public class CapsCraftFactions {
    public static final String MODID = "capscraftfactions";

    public CapsCraftFactions(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.SERVER, FactionConfig.SPEC, "capscraft-factions-server.toml");
        // The listener runs when the mod bus posts the event type that registerPayloads accepts.
        modBus.addListener(ModNetworking::registerPayloads);
    }
}
