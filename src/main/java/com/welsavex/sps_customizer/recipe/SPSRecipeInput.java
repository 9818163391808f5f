/*
 * Wraps the one chemical an SPS recipe is matched against. A null chemical becomes
 * ChemicalStack.EMPTY, so isEmpty and matching never see null, and the input reports zero item
 * slots.
 */
package com.welsavex.sps_customizer.recipe;

import mekanism.api.chemical.ChemicalStack;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public record SPSRecipeInput(ChemicalStack chemical) implements RecipeInput {
    public SPSRecipeInput {
        if (chemical == null) {
            chemical = ChemicalStack.EMPTY;
        }
    }

    @Override
    public ItemStack getItem(int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return chemical.isEmpty();
    }
}
