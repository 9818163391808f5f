// Stands in for Mekanism's ChemicalStackIngredient: an amount of one chemical that a recipe takes.
package mekanism.api.recipes.ingredients;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.List;

import mekanism.api.chemical.ChemicalStack;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Holds one chemical stack, where Mekanism's ingredient can also match a tag or several chemicals
 * and lists each of them as a representation.
 */
public record ChemicalStackIngredient(ChemicalStack stack) {
    public static final Codec<ChemicalStackIngredient> CODEC = json -> ChemicalStack.read(json, "chemical")
            .flatMap(stack -> DataResult.success(new ChemicalStackIngredient(stack)));
    public static final StreamCodec<RegistryFriendlyByteBuf, ChemicalStackIngredient> STREAM_CODEC = StreamCodec.of(
            (buffer, ingredient) -> ChemicalStack.STREAM_CODEC.encode(buffer, ingredient.stack),
            buffer -> new ChemicalStackIngredient(ChemicalStack.STREAM_CODEC.decode(buffer)));

    public long amount() { return stack.amount(); }
    public boolean testType(ChemicalStack other) { return !other.isEmpty() && ChemicalStack.isSameChemical(stack, other); }
    public boolean test(ChemicalStack other) { return testType(other) && other.getAmount() >= amount(); }
    // The empty chemical is no chemical at all.
    public boolean hasNoMatchingInstances() { return stack.chemical().equals(ChemicalStack.EMPTY_ID); }
    public List<ChemicalStack> getRepresentations() { return List.of(stack); }
}
