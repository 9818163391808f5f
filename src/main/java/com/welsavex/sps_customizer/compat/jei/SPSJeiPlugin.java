/*
 * Adds SPS recipes to JEI through a plugin that JEI finds via the JeiPlugin annotation. JEI calls
 * its three hooks: registerCategories installs the layout category, registerRecipes reads every
 * SPS recipe from the client world's recipe manager, and registerRecipeCatalysts lists the SPS
 * casing and port against them. The static SPS_TYPE ties the three steps and the category
 * together, so recipes, catalysts and layout all land in the same JEI tab.
 */
package com.welsavex.sps_customizer.compat.jei;

import com.welsavex.sps_customizer.recipe.ModRecipeTypes;
import com.welsavex.sps_customizer.recipe.SPSRecipe;

import java.util.List;

import mekanism.common.registries.MekanismBlocks;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;

@JeiPlugin
public class SPSJeiPlugin implements IModPlugin {

    public static final ResourceLocation SPS_UID = ResourceLocation.fromNamespaceAndPath("spscustomizer", "sps");
    /**
     * This is JEI's key for the tab, and it is separate from ModRecipeTypes.SPS_TYPE, the game
     * recipe type used to look recipes up.
     */
    public static final RecipeType<RecipeHolder<SPSRecipe>> SPS_TYPE = RecipeType.createRecipeHolderType(SPS_UID);

    @Override
    public ResourceLocation getPluginUid() {
        // The plugin id is under the same namespace but a different path from SPS_UID, so the
        // plugin and the category keep distinct ids.
        return ResourceLocation.fromNamespaceAndPath("spscustomizer", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(
            new SPSJeiRecipeCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        ClientLevel level = Minecraft.getInstance().level;
        // The recipes come from the client world, so when no level is loaded nothing is registered
        // and the tab stays empty.
        if (level == null) return;

        // The recipe manager returns holders, which keep each recipe's id for the category's
        // getRegistryName.
        List<RecipeHolder<SPSRecipe>> recipes = level.getRecipeManager()
            .getAllRecipesFor(ModRecipeTypes.SPS_TYPE.get());

        registration.addRecipes(SPS_TYPE, recipes);
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Show SPS Casing and SPS Port when viewing SPS recipes
        registration.addRecipeCatalyst(MekanismBlocks.SPS_CASING, SPS_TYPE);
        registration.addRecipeCatalyst(MekanismBlocks.SPS_PORT, SPS_TYPE);
    }
}
