// Stand-in for Minecraft's ServerPlayer and Inventory.
package net.minecraft.server.level;

import java.util.*;
import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public int tickCount;
    public boolean hurtMarked;
    public ResourceKey<Level> respawnDimension;
    public BlockPos respawnPosition;
    public float respawnAngle, yRot;
    private final GameProfile gameProfile;
    private final CompoundTag persistentData = new CompoundTag();
    private final Map<Attributes.Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Inventory inventory = new Inventory();
    private ServerLevel level;
    private Vec3 position, deltaMovement = new Vec3(0, 0, 0);
    private float health = 20.0F;

    public ServerPlayer(MinecraftServer server, GameProfile gameProfile) { this.server = server; this.gameProfile = gameProfile; }

    public GameProfile getGameProfile() { return gameProfile; }

    public CompoundTag getPersistentData() { return persistentData; }

    public Inventory getInventory() { return inventory; }

    /**
     * Any attribute gets an instance on first use, where the game gives null for ones the entity
     * lacks.
     */
    public AttributeInstance getAttribute(Attributes.Attribute attribute) { return attributes.computeIfAbsent(attribute, AttributeInstance::new); }

    public float getHealth() { return health; }

    public float getMaxHealth() { return (float) getAttribute(Attributes.MAX_HEALTH).getValue(); }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }

    public ServerLevel level() { return level; }

    public Vec3 position() { return position; }

    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y), (int) Math.floor(position.z)); }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        position = new Vec3(x, y, z);
        this.yRot = yRot;
    }

    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        respawnDimension = dimension;
        respawnPosition = pos;
        respawnAngle = angle;
    }

    /**
     * Stores the stack in the level's ground map instead of spawning an item entity; throwRandomly
     * is ignored.
     */
    public void drop(ItemStack stack, boolean throwRandomly) { level.ground.put(stack, blockPosition()); }

    public void displayClientMessage(Component message, boolean actionBar) { System.out.println("[" + gameProfile.getName() + (actionBar ? " action bar] " : "] ") + message); }

    /**
     * Posts the event on every call, where the game caches the name until refreshDisplayName.
     */
    public Component getDisplayName() { return NeoForge.EVENT_BUS.post(new PlayerEvent.NameFormat(this, Component.literal(gameProfile.getName()))).getDisplayname(); }

    public Component getTabListDisplayName() { return NeoForge.EVENT_BUS.post(new PlayerEvent.TabListNameFormat(this)).getDisplayName(); }

    public static class Inventory {
        public final ItemStack[] items = new ItemStack[36];

        /**
         * Fills the first empty slot without merging into matching stacks.
         */
        public boolean add(ItemStack stack) {
            int free = Arrays.asList(items).indexOf(null);
            if (free >= 0) items[free] = stack;
            return free >= 0;
        }

        @Override
        public String toString() { return Arrays.stream(items).filter(Objects::nonNull).toList().toString(); }
    }
}
