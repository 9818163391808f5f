// Stands in for JEI's runtime: handed to a plugin as its registrations, helpers and builders, it records
// what the plugin registers, lays out and draws.
package host;

import java.util.*;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.*;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.*;
import mezz.jei.api.ingredients.*;
import mezz.jei.api.recipe.*;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.*;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.*;

public class JeiRecorder implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper,
        IRecipeLayoutBuilder, IRecipeSlotBuilder, IFocusGroup, IRecipeSlotsView {
    private final List<IRecipeCategory<?>> categories = new ArrayList<>();
    private final Map<RecipeType<?>, List<?>> recipes = new HashMap<>();
    public final List<String> lines = new ArrayList<>();

    // Runs the plugin as JEI does, then lays out and draws each recipe of each category.
    public List<String> run(IModPlugin plugin) {
        // Only these three plugin hooks run; JEI also calls others, such as registerItemSubtypes,
        // registerGuiHandlers and onRuntimeAvailable.
        plugin.registerCategories(this);
        plugin.registerRecipes(this);
        plugin.registerRecipeCatalysts(this);
        categories.forEach(this::show);
        return lines;
    }

    @SuppressWarnings("unchecked")
    private <T> void show(IRecipeCategory<T> category) {
        GuiGraphics icon = new GuiGraphics(new ArrayList<>());
        category.getIcon().draw(icon, 0, 0);
        lines.add(String.format("Category %s \"%s\", %dx%d, icon %s", category.getRecipeType().uid(), category.getTitle().getString(),
                category.getWidth(), category.getHeight(), icon.drawn()));
        for (T recipe : (List<T>) recipes.getOrDefault(category.getRecipeType(), List.of())) {
            lines.add("  Recipe " + category.getRegistryName(recipe));
            category.setRecipe(this, recipe, this);
            GuiGraphics graphics = new GuiGraphics(new ArrayList<>());
            category.draw(recipe, this, graphics, 0, 0);
            graphics.drawn().forEach(drawn -> lines.add("    drew " + drawn));
        }
    }

    public void addRecipeCategories(IRecipeCategory<?>... categories) { this.categories.addAll(List.of(categories)); }
    public IJeiHelpers getJeiHelpers() { return this; }
    public IGuiHelper getGuiHelper() { return this; }
    /**
     * A second call for the same type replaces the first list, whereas JEI adds to the recipes
     * already registered.
     */
    public <T> void addRecipes(RecipeType<T> type, List<T> recipes) { this.recipes.put(type, recipes); }
    public void addRecipeCatalyst(Item catalyst, RecipeType<?>... types) { lines.add("Catalyst " + catalyst.id() + " for " + List.of(types)); }

    public IDrawable createDrawableItemStack(ItemStack stack) {
        return (graphics, x, y) -> graphics.drawn().add(String.format("item %s at (%d, %d)", stack.item().id(), x, y));
    }

    public IDrawable getRecipeArrow() {
        return (graphics, x, y) -> graphics.drawn().add(String.format("arrow at (%d, %d)", x, y));
    }

    public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
        lines.add(String.format("    %s slot at (%d, %d)", role, x, y));
        return this;
    }

    // The builder's calls describe the slot last added.
    private IRecipeSlotBuilder describeSlot(String text) {
        lines.set(lines.size() - 1, lines.get(lines.size() - 1) + text);
        return this;
    }

    public <I> IRecipeSlotBuilder addIngredients(IIngredientType<I> type, List<I> ingredients) { return describeSlot(", ingredients " + ingredients); }
    public <I> IRecipeSlotBuilder addIngredient(IIngredientType<I> type, I ingredient) { return describeSlot(", ingredient " + ingredient); }
    public <T> IRecipeSlotBuilder setCustomRenderer(IIngredientType<T> type, IIngredientRenderer<T> renderer) { return describeSlot(", " + renderer); }
    public IRecipeSlotBuilder setSlotName(String name) { return describeSlot(", name " + name); }
}
