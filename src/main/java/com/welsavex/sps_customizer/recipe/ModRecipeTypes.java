/*
 * Registers the SPS recipe type and its serializer under the spscustomizer namespace through two
 * deferred registers. The SPS_TYPE and SPS_SERIALIZER holders resolve only after register has
 * attached both registers to the mod event bus, so their get() calls must wait until registration
 * has run.
 */
package com.welsavex.sps_customizer.recipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModRecipeTypes {
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(Registries.RECIPE_TYPE, "spscustomizer");
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(Registries.RECIPE_SERIALIZER, "spscustomizer");

    /**
     * The type's id, spscustomizer:sps, uses the same path as the serializer registered below.
     */
    public static final DeferredHolder<RecipeType<?>, RecipeType<SPSRecipe>> SPS_TYPE = RECIPE_TYPES.register("sps",
            () -> RecipeType.simple(ResourceLocation.fromNamespaceAndPath("spscustomizer", "sps")));

    public static final DeferredHolder<RecipeSerializer<?>, SPSRecipeSerializer> SPS_SERIALIZER = RECIPE_SERIALIZERS.register("sps",
            SPSRecipeSerializer::new);

    private ModRecipeTypes() {
    }

    /**
     * Call once with the mod event bus during mod setup, or neither register is added to its
     * registry.
     */
    public static void register(IEventBus modBus) {
        RECIPE_TYPES.register(modBus);
        RECIPE_SERIALIZERS.register(modBus);
    }
}
