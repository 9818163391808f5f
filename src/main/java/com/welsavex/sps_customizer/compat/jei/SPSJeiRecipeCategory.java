/*
 * Tells JEI how to show one SPS recipe: an input chemical slot on the left, an output chemical
 * slot on the right, an arrow between them and an energy line underneath. SPSJeiPlugin builds it
 * once with JEI's GUI helper. After that, JEI calls setRecipe to place the slots for each recipe
 * and draw to paint the fixed decorations on top of them.
 */
package com.welsavex.sps_customizer.compat.jei;

import com.welsavex.sps_customizer.recipe.SPSRecipe;

import mekanism.client.recipe_viewer.jei.ChemicalStackRenderer;
import mekanism.client.recipe_viewer.jei.MekanismJEI;
import mekanism.common.registries.MekanismBlocks;
import mekanism.common.util.text.EnergyDisplay;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public class SPSJeiRecipeCategory implements IRecipeCategory<RecipeHolder<SPSRecipe>> {

    /**
     * The canvas is in GUI pixels, and every fixed coordinate below must fit inside it. For
     * example, the output slot at x 124 plus its 16 pixels ends at 140, which is under the width
     * of 150.
     */
    private static final int WIDTH = 150;
    private static final int HEIGHT = 58;

    private final IDrawable icon;
    private final IDrawable arrow;

    public SPSJeiRecipeCategory(IGuiHelper guiHelper) {
        // The icon and arrow are made once here and reused for every recipe shown.
        icon  = guiHelper.createDrawableItemStack(new ItemStack(MekanismBlocks.SPS_CASING.asItem()));
        arrow = guiHelper.getRecipeArrow();
    }

    @Override
    public RecipeType<RecipeHolder<SPSRecipe>> getRecipeType() {
        return SPSJeiPlugin.SPS_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.spscustomizer.sps");
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder,
                          RecipeHolder<SPSRecipe> recipeHolder,
                          IFocusGroup focuses) {
        // The input slot lists every representation the input ingredient accepts, and the output
        // slot shows the recipe's single output. Each slot gets a 16 by 16 chemical renderer built
        // with that side's amount.
        SPSRecipe recipe = recipeHolder.value();

        // Input chemical slot
        builder.addSlot(RecipeIngredientRole.INPUT, 10, 18)
               .addIngredients(MekanismJEI.TYPE_CHEMICAL, recipe.input().getRepresentations())
               .setCustomRenderer(MekanismJEI.TYPE_CHEMICAL,
                   new ChemicalStackRenderer(recipe.input().amount(), 16, 16))
               .setSlotName("input");

        // Output chemical slot
        builder.addSlot(RecipeIngredientRole.OUTPUT, 124, 18)
               .addIngredient(MekanismJEI.TYPE_CHEMICAL, recipe.getOutput())
               .setCustomRenderer(MekanismJEI.TYPE_CHEMICAL,
                   new ChemicalStackRenderer(recipe.output().getAmount(), 16, 16))
               .setSlotName("output");
    }

    /**
     * This runs on each render of the recipe. The arrow at x 63 sits in the gap between the input
     * slot at x 10 and the output slot at x 124.
     */
    @Override
    public void draw(RecipeHolder<SPSRecipe> recipeHolder,
                     IRecipeSlotsView recipeSlotsView,
                     GuiGraphics guiGraphics,
                     double mouseX,
                     double mouseY) {
        // Draw arrow
        arrow.draw(guiGraphics, 63, 18);

        // Energy label
        Component energy = Component.translatable(
            "jei.spscustomizer.energy",
            EnergyDisplay.of(recipeHolder.value().energy()).getTextComponent()
        );
        // The colour is opaque dark grey in ARGB, and the false argument turns off the text
        // shadow. The line is drawn at y 45, below the slots that start at y 18.
        guiGraphics.drawString(Minecraft.getInstance().font, energy, 10, 45, 0xFF404040, false);
    }

    @Override
    public ResourceLocation getRegistryName(RecipeHolder<SPSRecipe> recipe) {
        // The holder's recipe id is the stable name JEI uses to tell recipes apart.
        return recipe.id();
    }
}
