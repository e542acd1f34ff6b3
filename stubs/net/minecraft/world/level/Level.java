// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Blocks.*;

public abstract class Level {
    public final Map<BlockPos, Block> blocks = new HashMap<>();
    /**
     * Dropped stacks map to positions here, while Minecraft spawns item entities.
     */
    public final Map<ItemStack, BlockPos> ground = new LinkedHashMap<>();
    public final ResourceKey<Level> dimension;

    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }

    public BlockState getBlockState(BlockPos pos) { return new BlockState(blocks.getOrDefault(pos, Blocks.AIR)); }
}
