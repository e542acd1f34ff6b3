// Stand-in for Minecraft's Blocks, Block and BlockState.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block();
    public static final Block ENCHANTING_TABLE = new Block();

    private Blocks() {}

    public static class Block {
    }

    public record BlockState(Block block) {
        public boolean is(Block other) { return block == other; }
    }
}
