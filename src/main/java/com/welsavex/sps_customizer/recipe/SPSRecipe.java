/*
 * Defines an SPS recipe that turns one chemical ingredient into a chemical output for a given
 * energy cost, checked when constructed. Matching goes through the Mekanism ingredient. The
 * item-based Recipe methods return empty stacks because the product is a chemical. getOutput hands
 * back a fresh copy, while the record accessor output() returns the stored stack itself.
 */
package com.welsavex.sps_customizer.recipe;

import java.util.Objects;

import mekanism.api.chemical.ChemicalStack;
import mekanism.api.recipes.ingredients.ChemicalStackIngredient;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public record SPSRecipe(ChemicalStackIngredient input, ChemicalStack output, long energy) implements Recipe<SPSRecipeInput> {
    /**
     * Every recipe passes through these checks, whether built from JSON, the network or code, so
     * an invalid recipe throws instead of loading.
     */
    public SPSRecipe {
        Objects.requireNonNull(input, "SPS recipe input cannot be null.");
        Objects.requireNonNull(output, "SPS recipe output cannot be null.");
        if (input.amount() <= 0) {
            throw new IllegalArgumentException("SPS recipe input amount must be positive.");
        }
        if (input.hasNoMatchingInstances()) {
            throw new IllegalArgumentException("SPS recipe input must match at least one chemical.");
        }
        if (output.isEmpty()) {
            throw new IllegalArgumentException("SPS recipe output cannot be empty.");
        }
        // With the check above, the input amount must lie in 1 to 2147483647, so an amount of
        // 3000000000 is refused here.
        if (input.amount() > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("SPS recipe input amount cannot be larger than " + Integer.MAX_VALUE + ".");
        }
        if (energy <= 0) {
            throw new IllegalArgumentException("SPS recipe energy must be positive.");
        }
        // The field holds a copy, so later changes to the caller's stack do not reach this recipe.
        output = output.copy();
    }

    /**
     * The level is ignored, so matching depends only on the chemical in the input.
     */
    @Override
    public boolean matches(SPSRecipeInput input, Level level) {
        return this.input.test(input.chemical());
    }

    public boolean matches(ChemicalStack chemical) {
        return input.test(chemical);
    }

    /**
     * Uses the ingredient's testType rather than test; SPSRecipeLookup relies on this for its
     * type-only searches.
     */
    public boolean matchesType(ChemicalStack chemical) {
        return input.testType(chemical);
    }

    public ChemicalStack getOutput() {
        return output.copy();
    }

    /**
     * Always empty because the product is a chemical, which callers read through getOutput.
     */
    @Override
    public ItemStack assemble(SPSRecipeInput input, HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    /**
     * Returning true marks the recipe as special, so the vanilla recipe book ignores it.
     */
    @Override
    public boolean isSpecial() {
        return true;
    }

    @Override
    public boolean showNotification() {
        return false;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipeTypes.SPS_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return ModRecipeTypes.SPS_TYPE.get();
    }
}
