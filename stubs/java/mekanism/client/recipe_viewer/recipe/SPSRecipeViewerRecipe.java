// Stands in for Mekanism's recipe-viewer entry for the SPS, with its one built-in recipe.
package mekanism.client.recipe_viewer.recipe;

import java.util.List;

import mekanism.api.chemical.ChemicalStack;
import mekanism.api.recipes.ingredients.ChemicalStackIngredient;
import mekanism.common.config.MekanismConfig;

import net.minecraft.resources.ResourceLocation;

public record SPSRecipeViewerRecipe(ResourceLocation id, ChemicalStackIngredient input, ChemicalStack output) {
    public static List<SPSRecipeViewerRecipe> getSPSRecipes() {
        return List.of(new SPSRecipeViewerRecipe(ResourceLocation.parse("mekanism:sps/antimatter"),
                new ChemicalStackIngredient(new ChemicalStack(ResourceLocation.parse("mekanism:polonium"), MekanismConfig.general.spsInputPerAntimatter.get())),
                new ChemicalStack(ResourceLocation.parse("mekanism:antimatter"), 1)));
    }
}
