// Stand-in for NeoForge's AnvilUpdateEvent.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.*;

public class AnvilUpdateEvent extends Event implements ICancellableEvent {
    private final ItemStack left, right;
    private final Player player;

    /**
     * This carries no output, cost or name, unlike NeoForge's event.
     */
    public AnvilUpdateEvent(ItemStack left, ItemStack right, Player player) { this.left = left; this.right = right; this.player = player; }

    public ItemStack getLeft() { return left; }

    public ItemStack getRight() { return right; }

    public Player getPlayer() { return player; }
}
