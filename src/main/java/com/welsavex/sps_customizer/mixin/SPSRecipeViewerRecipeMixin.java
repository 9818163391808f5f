/*
 * Extends the recipe viewer's SPS list. After the original getSPSRecipes returns, data-driven SPS
 * recipes from the client level's recipe manager are appended, except those matching an entry
 * already returned. The combined list then replaces the return value. With no client level loaded,
 * the original list is returned unchanged.
 */
package com.welsavex.sps_customizer.mixin;

import com.welsavex.sps_customizer.compat.SPSRecipeViewerRecipeHelper;

import java.util.ArrayList;
import java.util.List;

import mekanism.client.recipe_viewer.recipe.SPSRecipeViewerRecipe;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SPSRecipeViewerRecipe.class)
public class SPSRecipeViewerRecipeMixin {

    @Inject(method = "getSPSRecipes", at = @At("RETURN"), cancellable = true, remap = false)
    private static void sps_customizer$addJsonSPSRecipes(CallbackInfoReturnable<List<SPSRecipeViewerRecipe>> cir) {
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) {
            return;
        }
        // Copied so entries can be appended without changing the list the original method
        // returned.
        List<SPSRecipeViewerRecipe> recipes = new ArrayList<>(cir.getReturnValue());
        recipes.addAll(SPSRecipeViewerRecipeHelper.getRecipes(level.getRecipeManager(), recipes));
        cir.setReturnValue(recipes);
    }
}
