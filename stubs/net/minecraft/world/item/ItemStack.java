// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public class ItemStack {
    public boolean enchanted;
    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    /**
     * This reads a plain flag, while Minecraft reads the stack's enchantments.
     */
    public boolean isEnchanted() { return enchanted; }

    @Override
    public String toString() { return count + " " + item + (enchanted ? "*" : ""); }
}
