// Stands in for Minecraft's Item, known by its id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public record Item(ResourceLocation id) {
    public Item asItem() { return this; }
}
