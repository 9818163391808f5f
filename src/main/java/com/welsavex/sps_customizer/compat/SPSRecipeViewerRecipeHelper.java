/*
 * Builds recipe-viewer entries for the data-driven SPS recipes. Every recipe of the mod's SPS
 * recipe type becomes a viewer recipe keyed by its holder id. Any entry whose input and output
 * both equal an entry in the supplied built-in list is dropped, so it is not listed twice.
 */
package com.welsavex.sps_customizer.compat;

import com.welsavex.sps_customizer.recipe.ModRecipeTypes;
import com.welsavex.sps_customizer.recipe.SPSRecipe;

import java.util.List;

import mekanism.client.recipe_viewer.recipe.SPSRecipeViewerRecipe;

import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;

public final class SPSRecipeViewerRecipeHelper {

    private SPSRecipeViewerRecipeHelper() {
    }

    public static List<SPSRecipeViewerRecipe> getRecipes(RecipeManager recipeManager, List<SPSRecipeViewerRecipe> builtInRecipes) {
        return recipeManager.getAllRecipesFor(ModRecipeTypes.SPS_TYPE.get())
                .stream()
                .map(SPSRecipeViewerRecipeHelper::toRecipeViewerRecipe)
                .filter(recipe -> !isBuiltInRecipe(recipe, builtInRecipes))
                .toList();
    }

    private static SPSRecipeViewerRecipe toRecipeViewerRecipe(RecipeHolder<SPSRecipe> holder) {
        SPSRecipe recipe = holder.value();
        return new SPSRecipeViewerRecipe(holder.id(), recipe.input(), recipe.getOutput());
    }

    /**
     * Matching ignores the id and compares only input and output, so a JSON recipe with a new id
     * but the same chemicals still counts as built-in. Each candidate scans the whole built-in
     * list.
     */
    private static boolean isBuiltInRecipe(SPSRecipeViewerRecipe recipe, List<SPSRecipeViewerRecipe> builtInRecipes) {
        return builtInRecipes.stream()
                .anyMatch(builtInRecipe ->
                        builtInRecipe.input().equals(recipe.input())
                                && builtInRecipe.output().equals(recipe.output())
                );
    }
}
