/*
 * Reads and writes SPS recipes in two forms: a map codec for data-pack JSON with the fields input,
 * output and energy, and a stream codec that sends recipes over the network. Both paths end in the
 * SPSRecipe constructor, so its checks also apply to decoded recipes.
 */
package com.welsavex.sps_customizer.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import mekanism.api.chemical.ChemicalStack;
import mekanism.api.recipes.ingredients.ChemicalStackIngredient;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class SPSRecipeSerializer implements RecipeSerializer<SPSRecipe> {
    /**
     * Rejects zero or negative energy while the JSON is decoded, before the constructor sees it;
     * energy 0 gives the error "Value must be positive: 0".
     */
    private static final Codec<Long> POSITIVE_LONG = Codec.LONG.validate(value -> value > 0L
            ? DataResult.success(value)
            : DataResult.error(() -> "Value must be positive: " + value));

    /**
     * The fields must stay in the constructor's parameter order, because apply passes them to
     * SPSRecipe::new by position.
     */
    private static final MapCodec<SPSRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ChemicalStackIngredient.CODEC.fieldOf("input").forGetter(SPSRecipe::input),
            ChemicalStack.CODEC.fieldOf("output").forGetter(SPSRecipe::output),
            POSITIVE_LONG.fieldOf("energy").forGetter(SPSRecipe::energy)
    ).apply(instance, SPSRecipe::new));

    private static final StreamCodec<RegistryFriendlyByteBuf, SPSRecipe> STREAM_CODEC = StreamCodec.of(
            SPSRecipeSerializer::toNetwork,
            SPSRecipeSerializer::fromNetwork
    );

    @Override
    public MapCodec<SPSRecipe> codec() {
        return CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, SPSRecipe> streamCodec() {
        return STREAM_CODEC;
    }

    /**
     * Reads in the same order toNetwork writes: the ingredient, then the output, then energy as a
     * VarLong. Changing the order on one side only misreads the buffer.
     */
    private static SPSRecipe fromNetwork(RegistryFriendlyByteBuf buffer) {
        ChemicalStackIngredient input = ChemicalStackIngredient.STREAM_CODEC.decode(buffer);
        ChemicalStack output = ChemicalStack.STREAM_CODEC.decode(buffer);
        long energy = buffer.readVarLong();
        // Network energy skips the POSITIVE_LONG check, so an energy of zero or less throws from
        // the constructor instead.
        return new SPSRecipe(input, output, energy);
    }

    private static void toNetwork(RegistryFriendlyByteBuf buffer, SPSRecipe recipe) {
        ChemicalStackIngredient.STREAM_CODEC.encode(buffer, recipe.input());
        ChemicalStack.STREAM_CODEC.encode(buffer, recipe.output());
        buffer.writeVarLong(recipe.energy());
    }
}
