// Stands in for Mekanism's ChemicalStack: an amount of one chemical, known by its id.
package mekanism.api.chemical;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public record ChemicalStack(ResourceLocation chemical, long amount) {
    public static final ResourceLocation EMPTY_ID = ResourceLocation.parse("mekanism:empty");
    public static final ChemicalStack EMPTY = new ChemicalStack(EMPTY_ID, 0);
    public static final Codec<ChemicalStack> CODEC = json -> read(json, "id");
    public static final StreamCodec<RegistryFriendlyByteBuf, ChemicalStack> STREAM_CODEC = StreamCodec.of(
            (buffer, stack) -> {
                buffer.writeResourceLocation(stack.chemical);
                buffer.writeVarLong(stack.amount);
            },
            buffer -> new ChemicalStack(buffer.readResourceLocation(), buffer.readVarLong()));

    // Reads {"amount": n, idKey: "namespace:path"}, shared with the ingredient, whose id is "chemical".
    public static DataResult<ChemicalStack> read(JsonElement json, String idKey) {
        if (!json.isJsonObject() || !json.getAsJsonObject().has(idKey)) {
            return DataResult.error(() -> "Expected an object with " + idKey + " and amount: " + json);
        }
        // Any id is accepted as written; Mekanism's codec looks the chemical up in its registry
        // and refuses an unknown one.
        ResourceLocation id = ResourceLocation.parse(json.getAsJsonObject().get(idKey).getAsString());
        return Codec.LONG.fieldOf("amount").decode(json.getAsJsonObject()).flatMap(amount -> DataResult.success(new ChemicalStack(id, amount)));
    }

    public static boolean isSameChemical(ChemicalStack a, ChemicalStack b) { return a.chemical.equals(b.chemical); }
    public boolean isEmpty() { return amount <= 0 || chemical.equals(EMPTY_ID); }
    public long getAmount() { return amount; }
    // Stacks never change, so a copy is the stack itself.
    public ChemicalStack copy() { return this; }
    public ChemicalStack copyWithAmount(long amount) { return amount <= 0 ? EMPTY : new ChemicalStack(chemical, amount); }
    public String toString() { return isEmpty() ? "empty" : amount + " " + chemical; }
}
