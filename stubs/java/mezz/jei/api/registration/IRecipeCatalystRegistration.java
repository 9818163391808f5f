// Stands in for JEI's IRecipeCatalystRegistration.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.world.item.Item;

public interface IRecipeCatalystRegistration {
    void addRecipeCatalyst(Item catalyst, RecipeType<?>... types);
}
