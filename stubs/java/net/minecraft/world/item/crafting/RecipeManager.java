// Stands in for Minecraft's RecipeManager: recipes read from data-pack JSON, looked up by type.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> recipes = new LinkedHashMap<>();

    // Decodes one recipe file through the serializer registered under its "type"; a later file with
    // the same id replaces the earlier one, as a data pack overrides a mod's recipe.
    public RecipeHolder<?> load(ResourceLocation id, JsonObject json, Map<ResourceLocation, ?> serializers) {
        Object type = json.has("type") ? serializers.get(ResourceLocation.parse(json.get("type").getAsString())) : null;
        if (!(type instanceof RecipeSerializer<?> serializer)) {
            throw new JsonParseException("Unknown or missing recipe type: " + json.get("type"));
        }
        return add(new RecipeHolder<>(id, serializer.codec().decode(json).getOrThrow()));
    }

    public RecipeHolder<?> add(RecipeHolder<?> recipe) {
        recipes.put(recipe.id(), recipe);
        return recipe;
    }

    public Collection<RecipeHolder<?>> getRecipes() { return recipes.values(); }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return recipes.values().stream().filter(recipe -> recipe.value().getType() == type).map(recipe -> (RecipeHolder<T>) recipe).toList();
    }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return getAllRecipesFor(type).stream().filter(recipe -> recipe.value().matches(input, level)).findFirst();
    }
}
