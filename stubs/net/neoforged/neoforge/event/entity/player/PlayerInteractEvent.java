// Stand-in for NeoForge's PlayerInteractEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends PlayerEvent {
    protected PlayerInteractEvent(Player player) { super(player); }

    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        private final BlockPos pos;

        /**
         * Unlike NeoForge's constructor, which also takes the hand and hit result, this one keeps
         * only player and position.
         */
        public RightClickBlock(Player player, BlockPos pos) { super(player); this.pos = pos; }

        public BlockPos getPos() { return pos; }
    }
}
