// Stands in for JEI's IIngredientRenderer; nothing is rendered here.
package mezz.jei.api.ingredients;

public interface IIngredientRenderer<T> {
}
