// Stands in for Minecraft's RecipeType.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    /**
     * Ignores the id the game's toString gives.
     */
    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation id) { return new RecipeType<>() {}; }
}
