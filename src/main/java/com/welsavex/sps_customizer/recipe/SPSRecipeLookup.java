/*
 * Finds SPS recipes in a level's recipe manager. findRecipe uses the manager's own matching, which
 * calls SPSRecipe.matches with the whole stack. findRecipeForType and hasRecipeForType scan every
 * SPS recipe with matchesType and stop at the first hit. A null level, a null input or an empty
 * input gives no result rather than an exception.
 */
package com.welsavex.sps_customizer.recipe;

import java.util.List;
import java.util.Optional;

import mekanism.api.chemical.ChemicalStack;

import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public final class SPSRecipeLookup {
    private SPSRecipeLookup() {
    }

    public static Optional<RecipeHolder<SPSRecipe>> findRecipe(Level level, ChemicalStack input) {
        if (level == null || input == null || input.isEmpty()) {
            return Optional.empty();
        }

        return level.getRecipeManager().getRecipeFor(ModRecipeTypes.SPS_TYPE.get(), new SPSRecipeInput(input), level);
    }

    /**
     * If several recipes accept the chemical type, the one earliest in the list from getRecipes
     * wins.
     */
    public static Optional<RecipeHolder<SPSRecipe>> findRecipeForType(Level level, ChemicalStack input) {
        if (level == null || input == null || input.isEmpty()) {
            return Optional.empty();
        }

        return getRecipes(level).stream()
                .filter(recipe -> recipe.value().matchesType(input))
                .findFirst();
    }

    public static Optional<SPSRecipe> findRecipeValue(Level level, ChemicalStack input) {
        return findRecipe(level, input).map(RecipeHolder::value);
    }

    public static boolean hasRecipeForType(Level level, ChemicalStack input) {
        if (level == null || input == null || input.isEmpty()) {
            return false;
        }

        return getRecipes(level).stream().anyMatch(recipe -> recipe.value().matchesType(input));
    }

    /**
     * A null level gives an empty immutable list instead of throwing.
     */
    public static List<RecipeHolder<SPSRecipe>> getRecipes(Level level) {
        if (level == null) {
            return List.of();
        }

        return level.getRecipeManager().getAllRecipesFor(ModRecipeTypes.SPS_TYPE.get());
    }
}
