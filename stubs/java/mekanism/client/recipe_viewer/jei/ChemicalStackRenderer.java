// Stands in for Mekanism's JEI chemical renderer: a gauge of the given capacity and size.
package mekanism.client.recipe_viewer.jei;

import mekanism.api.chemical.ChemicalStack;

import mezz.jei.api.ingredients.IIngredientRenderer;

public record ChemicalStackRenderer(long capacity, int width, int height) implements IIngredientRenderer<ChemicalStack> {
}
