// Stands in for Minecraft's ItemStack: one item, with no count kept.
package net.minecraft.world.item;

public record ItemStack(Item item) {
    public static final ItemStack EMPTY = new ItemStack(null);
}
