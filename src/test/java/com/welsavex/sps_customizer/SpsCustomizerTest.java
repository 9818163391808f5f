/*
 * Tests the SPS customizer end to end on shared static state: a @BeforeAll writes six recipe files
 * into a temporary data pack, starts the mod, loads the mod's and the pack's recipes into a server
 * level and sends them to a client level. The SPS tests each build a fresh SPS on that server
 * level, so they share no machine state. All output goes through OUT into LOG, which no test
 * resets, so log checks look for an exact passage anywhere in it.
 */
package com.welsavex.sps_customizer;

import static com.welsavex.sps_customizer.recipe.SPSRecipeLookup.*;
import static org.junit.jupiter.api.Assertions.*;

import com.welsavex.sps_customizer.compat.jei.SPSJeiPlugin;
import com.welsavex.sps_customizer.recipe.ModRecipeTypes;

import host.Start;

import java.io.*;
import java.nio.file.*;
import java.util.List;

import mekanism.api.*;
import mekanism.api.chemical.ChemicalStack;
import mekanism.client.recipe_viewer.recipe.SPSRecipeViewerRecipe;
import mekanism.common.content.sps.SPSMultiblockData;
import mekanism.common.tile.multiblock.TileEntitySPSCasing;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

// Runs the mod through the start's steps, the agent applying its mixins, with a data pack of test recipes.
class SpsCustomizerTest {
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    static final PrintStream OUT = new PrintStream(LOG, true);
    static Level server;
    static Level client;

    @BeforeAll
    static void start(@TempDir Path pack) throws Exception {
        Files.createDirectories(pack.resolve("data/test/recipe"));
        // Fields are id, input chemical, input amount, output chemical, output amount and energy;
        // each zero_ entry zeroes one value so that loading refuses it.
        for (String recipe : List.of("fast hydrogen 10 oxygen 5 1000", "big lithium 4000 tritium 1 100", "copy polonium 1000 antimatter 1 5",
                "zero_energy hydrogen 10 oxygen 5 0", "zero_input hydrogen 0 oxygen 5 10", "zero_output hydrogen 10 oxygen 0 10")) {
            String[] f = recipe.split(" ");
            // For "fast hydrogen 10 oxygen 5 1000" this writes test:fast with input 10
            // mekanism:hydrogen, output 5 mekanism:oxygen and energy 1000.
            Files.writeString(pack.resolve("data/test/recipe/" + f[0] + ".json"), String.format("{\"type\": \"spscustomizer:sps\", \"input\": {\"amount\": %s,"
                    + " \"chemical\": \"mekanism:%s\"}, \"output\": {\"amount\": %s, \"id\": \"mekanism:%s\"}, \"energy\": %s}", f[2], f[1], f[4], f[3], f[5]));
        }
        // Loading decodes each file through the serializers that starting the mod registers, so
        // this call must come first.
        Start.startMod(OUT);
        server = Start.loadRecipes(pack, OUT);
        client = Start.syncToClient(server, OUT);
    }

    static ChemicalStack stack(String chemical, long amount) {
        return new ChemicalStack(ResourceLocation.parse("mekanism:" + chemical), amount);
    }

    static SPSMultiblockData sps(ChemicalStack poured, long... energyPerTick) {
        return tick(new SPSMultiblockData(new TileEntitySPSCasing(server)), poured, energyPerTick);
    }

    // Pours the chemical in, then supplies each tick its energy.
    static SPSMultiblockData tick(SPSMultiblockData sps, ChemicalStack poured, long... energyPerTick) {
        sps.inputTank.insert(poured, Action.EXECUTE, AutomationType.EXTERNAL);
        for (long energy : energyPerTick) {
            // The energy is assigned here, while Start.runSps adds to it, so each tick gets
            // exactly the listed energy.
            sps.receivedEnergy = energy;
            sps.tick(server);
        }
        return sps;
    }

    static List<String> ids(List<?> recipes) {
        // The greedy .* makes the last id= in the text win; text with no id= is kept whole.
        return recipes.stream().map(recipe -> recipe.toString().replaceAll(".*id=([^,\\]]*).*", "$1")).toList();
    }

    @Test
    void startRegistersTheRecipeTypeAndSerializer() {
        assertSame(ModRecipeTypes.SPS_TYPE.get(), Start.RECIPE_TYPES.get(SPSJeiPlugin.SPS_UID));
        assertSame(ModRecipeTypes.SPS_SERIALIZER.get(), Start.RECIPE_SERIALIZERS.get(SPSJeiPlugin.SPS_UID));
    }

    @Test
    void goodRecipesLoadAndBadOnesAreRefusedWithTheirReason() {
        assertEquals(List.of("spscustomizer:antimatter", "test:big", "test:copy", "test:fast"), ids(getRecipes(server)));
        assertEquals(1000000000L, getRecipes(server).get(0).value().energy());
        // Loading sorts the pack's files, so the three zero_ refusals print last and next to each
        // other, as this joined passage needs.
        assertTrue(LOG.toString().contains("Refused test:zero_energy: Value must be positive: 0\n"
                + "Refused test:zero_input: SPS recipe input amount must be positive.\nRefused test:zero_output: SPS recipe output cannot be empty."));
    }

    @Test
    void theClientReceivesEqualRecipes() {
        // This holds only if each recipe's stream codec round trip keeps every field equal.
        assertEquals(getRecipes(server), getRecipes(client));
    }

    @Test
    void lookupsMatchTypeAndAmountAndAreEmptyWithoutLevelOrInput() {
        // 9 is short of test:fast's input of 10, while findRecipeForType below finds test:fast
        // from just 1 hydrogen, ignoring the amount.
        assertTrue(findRecipeValue(server, stack("hydrogen", 9)).isEmpty());
        assertEquals(List.of("test:fast", "test:fast"), ids(List.of(findRecipe(server, stack("hydrogen", 10)).orElseThrow(),
                findRecipeForType(server, stack("hydrogen", 1)).orElseThrow())));
        assertFalse(hasRecipeForType(server, stack("water", 1)) || hasRecipeForType(server, ChemicalStack.EMPTY));
        assertTrue(findRecipe(null, stack("hydrogen", 10)).isEmpty() && findRecipeForType(server, ChemicalStack.EMPTY).isEmpty());
        assertEquals(List.of(), getRecipes(null));
    }

    @Test
    void theSpsTurnsPoloniumIntoAntimatterThatReachesItsPort() {
        // The port list is cleared after each tick's line, so the logged line shows only tick 2's
        // delivery.
        assertTrue(Start.runSps(server, stack("polonium", 2000), 1000000000, 2, OUT).inputTank.isEmpty());
        assertTrue(LOG.toString().contains("Tick 2: energy 1000000000, process rate 0.0, progress 0.0, input empty, output empty,"
                + " port received [1 mekanism:antimatter]"));
    }

    @Test
    void theInputTankTakesOnlyRecipeInputsUpToTwiceTheLargest() {
        assertTrue(sps(stack("water", 10)).inputTank.isEmpty());
        // The 9000 hydrogen is capped at 8000, twice test:big's 4000 lithium input.
        assertEquals(stack("hydrogen", 8000), sps(stack("hydrogen", 9000)).inputTank.getStack());
    }

    @Test
    void energyShortOfABatchCarriesOver() {
        SPSMultiblockData sps = sps(stack("hydrogen", 20), 50);
        // test:fast spends 1000 J per 10 hydrogen, which is 100 J each: 50 J reaches progress 0.5
        // with none used, and another 50 J completes one unit, leaving 19.
        assertEquals(List.of(0.5, 20L), List.of(sps.progress, sps.inputTank.getStack().getAmount()));
        assertEquals(19, tick(sps, ChemicalStack.EMPTY, 50).inputTank.getStack().getAmount());
    }

    @Test
    void aNewRecipeClearsPartialProgress() {
        SPSMultiblockData sps = sps(stack("hydrogen", 5), 500);
        // 500 J at 100 J per hydrogen processes all 5 in one tick.
        assertEquals(5, sps.inputProcessed);
        assertEquals(0, tick(sps, stack("polonium", 10), 0).inputProcessed);
    }

    @Test
    void processRateAndProgressFollowTheRecipe() {
        SPSMultiblockData hydrogen = sps(stack("hydrogen", 20), 700);
        SPSMultiblockData polonium = sps(stack("polonium", 2000), 100000000);
        // 700 J covers 7 of test:fast's 10 hydrogen, giving 0.7; 100,000,000 J is 0.1 of the
        // 1,000,000,000 J that the mod's own recipe needs.
        assertEquals(List.of(0.7, 0.7, 0.1, 0.1), List.of(hydrogen.getProcessRate(), hydrogen.getScaledProgress(),
                polonium.getProcessRate(), polonium.getScaledProgress()));
    }

    @Test
    void aFullOutputTankStopsTheSps() {
        // The first tick turns 2000 hydrogen into 1000 oxygen and fills the output tank; the
        // second tick's 1000 J would take 10 more hydrogen, yet 6000 remain.
        SPSMultiblockData sps = sps(stack("hydrogen", 8000), Long.MAX_VALUE / 10, 1000);
        assertEquals(List.of(stack("oxygen", 1000), stack("hydrogen", 6000)), List.of(sps.outputTank.getStack(), sps.inputTank.getStack()));
        assertFalse(sps.couldOperate);
    }

    @Test
    void mekanismsListAddsEachDataPackRecipeOnce() {
        // test:copy, which turns polonium into antimatter like mekanism:sps/antimatter, is
        // expected to be absent, and so is spscustomizer:antimatter.
        assertEquals(List.of("mekanism:sps/antimatter", "test:big", "test:fast"), ids(SPSRecipeViewerRecipe.getSPSRecipes()));
    }

    @Test
    void jeiShowsEveryRecipeWithItsSlotsAndEnergyAndBothCatalysts() {
        String shown = String.join("\n", Start.showRecipeViewers(OUT).lines);
        // Catalyst lines print first because the recorder registers catalysts before it shows any
        // category.
        assertTrue(shown.startsWith("Catalyst mekanism:sps_casing for [RecipeType[uid=spscustomizer:sps]]\n"
                + "Catalyst mekanism:sps_port for [RecipeType[uid=spscustomizer:sps]]\n"
                + "Category spscustomizer:sps \"Supercritical Phase Shifter\", 150x58"));
        assertEquals(4, shown.split("Recipe ").length - 1);
        assertTrue(shown.contains("  Recipe test:fast\n"
                + "    INPUT slot at (10, 18), ingredients [10 mekanism:hydrogen], ChemicalStackRenderer[capacity=10, width=16, height=16], name input\n"
                + "    OUTPUT slot at (124, 18), ingredient 5 mekanism:oxygen, ChemicalStackRenderer[capacity=5, width=16, height=16], name output\n"
                + "    drew arrow at (63, 18)\n    drew text \"Energy: 1,000 J per operation\" at (10, 45)"));
    }
}
