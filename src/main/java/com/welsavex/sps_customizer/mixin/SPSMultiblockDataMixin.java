/*
 * Replaces the SPS multiblock's fixed conversion with processing driven by recipes. After
 * construction, the input and output tanks are swapped for tanks whose validity and input capacity
 * follow the loaded SPS recipes. Each tick finds the recipe matching the input tank and turns
 * received energy into fractional input operations, scaled by that recipe's energy cost. Whole
 * operations go to the shared process helper, which drains input, adds to inputProcessed and
 * inserts completed output batches. The id of the active recipe is remembered, so a resetting
 * lookup that finds a different recipe clears partial progress.
 */
package com.welsavex.sps_customizer.mixin;

import com.welsavex.sps_customizer.recipe.SPSRecipe;
import com.welsavex.sps_customizer.recipe.SPSRecipeLookup;

import java.util.List;
import java.util.Optional;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.api.chemical.IChemicalTank;
import mekanism.api.chemical.attribute.ChemicalAttributeValidator;
import mekanism.api.math.MathUtils;
import mekanism.common.capabilities.chemical.VariableCapacityChemicalTank;
import mekanism.common.config.MekanismConfig;
import mekanism.common.content.sps.SPSMultiblockData;
import mekanism.common.lib.multiblock.MultiblockData;
import mekanism.common.tile.multiblock.TileEntitySPSCasing;
import mekanism.common.util.ChemicalUtil;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SPSMultiblockData.class)
public abstract class SPSMultiblockDataMixin extends MultiblockData {

    @Shadow
    public IChemicalTank inputTank;

    @Shadow
    public IChemicalTank outputTank;

    @Shadow
    public double progress;

    @Shadow
    public int inputProcessed;

    @Shadow
    public long receivedEnergy;

    @Shadow
    public long lastReceivedEnergy;

    @Shadow
    public double lastProcessed;

    @Shadow
    public boolean couldOperate;

    @Shadow
    @Final
    public SPSMultiblockData.SyncableCoilData coilData;

    @Shadow
    @Final
    private List<CapabilityOutputTarget<IChemicalHandler>> chemicalOutputTargets;

    /**
     * Id of the recipe from the most recent successful lookup. It is null until the first match,
     * so the first match never triggers a reset; an empty lookup leaves it unchanged.
     */
    @Unique
    private ResourceLocation sps_customizer$activeRecipeId;

    /**
     * Exists only to satisfy the superclass constructor at compile time; a mixin class is not
     * instantiated itself.
     */
    private SPSMultiblockDataMixin() {
        super(null);
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void sps_customizer$replaceTanks(TileEntitySPSCasing tile, CallbackInfo ci) {
        // Runs after the original constructor, so both tanks are rebuilt here. Slots 0 and 1 of
        // chemicalTanks are overwritten too, otherwise code reading that list would still reach
        // the original tanks.
        IContentsListener listener = createSaveAndComparator();
        // Capacity is supplied as a method reference, so it is recomputed from the current recipes
        // rather than fixed at construction.
        inputTank = VariableCapacityChemicalTank.input(
                this,
                this::sps_customizer$getMaxInputGas,
                this::sps_customizer$isValidInput,
                ChemicalAttributeValidator.ALWAYS_ALLOW,
                listener
        );
        // Unlike the input tank, the output tank uses the multiblock itself as its contents
        // listener.
        outputTank = VariableCapacityChemicalTank.output(
                this,
                MekanismConfig.general.spsOutputTankCapacity,
                this::sps_customizer$isValidOutput,
                ChemicalAttributeValidator.ALWAYS_ALLOW,
                this
        );
        chemicalTanks.set(0, inputTank);
        chemicalTanks.set(1, outputTank);
    }

    /**
     * @reason Use configurable per-recipe Antimatter quantities and per-operation energy costs.
     */
    @Override
    @Overwrite
    public boolean tick(Level world) {
        boolean needsPacket = super.tick(world);
        double processed = 0;
        // Passing true lets a recipe change clear old partial progress before any energy is spent
        // on the new recipe.
        RecipeHolder<SPSRecipe> recipeHolder = sps_customizer$getRecipeForCurrentInput(world, true).orElse(null);
        couldOperate = sps_customizer$canOperate(recipeHolder);
        if (couldOperate && receivedEnergy > 0) {
            double lastProgress = progress;
            SPSRecipe recipe = recipeHolder.value();
            int inputPerOutput = sps_customizer$getInputPerOutput(recipe);
            long outputBatchesRoom = sps_customizer$getOutputBatchesRoom(recipe);
            // Input still missing from the current batch, plus one full batch for each further
            // batch the output has room for. For example, 1000 per output with 400 already
            // processed and room for 3 batches gives 600 + 2000 = 2600. Clamped math avoids
            // overflow when the room is very large.
            long inputNeeded = MathUtils.addClamped(
                    inputPerOutput - inputProcessed,
                    MathUtils.multiplyClamped(inputPerOutput, outputBatchesRoom - 1L)
            );
            // Energy converts at inputPerOutput operations per recipe.energy(). For example, 500
            // energy with 1000 per output and energy 2000 gives 250 operations.
            double processable = receivedEnergy * (double) inputPerOutput / recipe.energy();
            // If this tick's energy plus carried progress covers everything the output can take,
            // exactly that amount is processed and the surplus progress is discarded.
            if (processable + progress >= inputNeeded) {
                processed = sps_customizer$process(inputNeeded);
                progress = 0;
            } else {
                processed = processable;
                progress += processable;
                // Only the whole part of progress is processed. For example, progress 2.7
                // processes 2 operations, and the modulo below keeps 0.7 for the next tick.
                long toProcess = MathUtils.clampToLong(progress);
                long actualProcessed = sps_customizer$process(toProcess);
                if (actualProcessed < toProcess) {
                    //If we processed less than we attempted to based on energy
                    // remove the excess we didn't use from the progress
                    long processedDif = toProcess - actualProcessed;
                    progress -= processedDif;
                    processed -= processedDif;
                }
                //Subtract the amount we used so that we carry over any excess to the next tick
                progress %= 1;
            }
            if (lastProgress != progress) {
                markDirty();
            }
        }
        // A packet is needed whenever the energy or the processed amount shown to clients changed
        // since the last tick.
        if (receivedEnergy != lastReceivedEnergy || processed != lastProcessed) {
            needsPacket = true;
        }
        if (!chemicalOutputTargets.isEmpty() && !outputTank.isEmpty()) {
            ChemicalUtil.emit(getActiveOutputs(chemicalOutputTargets), outputTank);
        }
        // Received energy is cleared each tick, so unused energy is not banked; only fractional
        // progress carries over.
        lastReceivedEnergy = receivedEnergy;
        receivedEnergy = 0;
        lastProcessed = processed;
        sps_customizer$kill(world);
        // The coil tick is private, so it is reached through the invoker accessor. The cast goes
        // through Object because the compiler cannot see that the accessor interface is applied to
        // the coil class.
        needsPacket |= ((SyncableCoilDataAccessor) (Object) coilData).sps_customizer$invokeTick();
        return needsPacket;
    }

    /**
     * @reason Use configurable per-recipe Antimatter quantities.
     */
    @Overwrite
    private long process(long operations) {
        // Any remaining callers of the original method are routed to the recipe-aware version.
        return sps_customizer$process(operations);
    }

    /**
     * @reason Allow matching JSON SPS recipes.
     */
    @Overwrite
    private boolean canOperate() {
        // Resolves with reset enabled, so this query can itself clear progress when the input
        // recipe changed.
        return sps_customizer$canOperate(sps_customizer$getRecipeForCurrentInput(getLevel(), true).orElse(null));
    }

    /**
     * @reason Calculate process rate from the active JSON recipe.
     */
    @Overwrite
    public double getProcessRate() {
        // Batches per tick: last tick's processed input divided by input per output, rounded to
        // three decimals. For example, 250 over 1000 gives 0.25. Reset is disabled, so display
        // queries never clear progress.
        return sps_customizer$getRecipeForCurrentInput(getLevel(), false)
                .map(recipe -> Math.round(lastProcessed / sps_customizer$getInputPerOutput(recipe.value()) * 1000) / 1000D)
                .orElse(0D);
    }

    /**
     * @reason Calculate progress from the active JSON recipe.
     */
    @Overwrite
    public double getScaledProgress() {
        // Fraction of the current batch that is done, including fractional progress. For example,
        // (400 + 0.5) / 1000 gives 0.4005.
        return sps_customizer$getRecipeForCurrentInput(getLevel(), false)
                .map(recipe -> (inputProcessed + progress) / sps_customizer$getInputPerOutput(recipe.value()))
                .orElse(0D);
    }

    @Unique
    private long sps_customizer$process(long operations) {
        if (operations <= 0) {
            return 0;
        }
        // The recipe is resolved again rather than taken from the caller, so batch size and output
        // match the chemical now in the tank.
        RecipeHolder<SPSRecipe> recipeHolder = sps_customizer$getRecipeForCurrentInput(getLevel(), true).orElse(null);
        if (!sps_customizer$canOperate(recipeHolder)) {
            return 0;
        }
        SPSRecipe recipe = recipeHolder.value();
        int inputPerOutput = sps_customizer$getInputPerOutput(recipe);
        // Returns the amount actually drained, which can be less than requested when the tank runs
        // low.
        long processed = inputTank.shrinkStack(operations, Action.EXECUTE);
        int lastInputProcessed = inputProcessed;
        inputProcessed += MathUtils.clampToInt(processed);
        if (inputProcessed >= inputPerOutput) {
            // Each full batch yields one recipe output amount. For example, 2500 processed at 1000
            // per output makes 2 batches, so twice the output amount is inserted and 500 stays in
            // inputProcessed.
            long outputBatches = inputProcessed / inputPerOutput;
            ChemicalStack toAdd = recipe.output().copyWithAmount(MathUtils.multiplyClamped(recipe.output().getAmount(), outputBatches));
            outputTank.insert(toAdd, Action.EXECUTE, AutomationType.INTERNAL);
            inputProcessed %= inputPerOutput;
        }
        if (lastInputProcessed != inputProcessed) {
            markDirty();
        }
        return processed;
    }

    @Unique
    private Optional<RecipeHolder<SPSRecipe>> sps_customizer$getRecipeForCurrentInput(Level level, boolean resetOnChange) {
        Optional<RecipeHolder<SPSRecipe>> recipe = SPSRecipeLookup.findRecipeForType(level, inputTank.getStack());
        if (recipe.isEmpty()) {
            return Optional.empty();
        }
        ResourceLocation recipeId = recipe.get().id();
        if (resetOnChange && sps_customizer$activeRecipeId != null && !sps_customizer$activeRecipeId.equals(recipeId)) {
            inputProcessed = 0;
            progress = 0;
            markDirty();
        }
        sps_customizer$activeRecipeId = recipeId;
        return recipe;
    }

    @Unique
    private boolean sps_customizer$canOperate(RecipeHolder<SPSRecipe> recipeHolder) {
        if (recipeHolder == null || inputTank.isEmpty()) {
            return false;
        }
        SPSRecipe recipe = recipeHolder.value();
        if (inputProcessed >= sps_customizer$getInputPerOutput(recipe)) {
            inputProcessed %= sps_customizer$getInputPerOutput(recipe);
        }
        return sps_customizer$getOutputBatchesRoom(recipe) > 0;
    }

    @Unique
    private int sps_customizer$getInputPerOutput(SPSRecipe recipe) {
        return MathUtils.clampToInt(recipe.input().amount());
    }

    @Unique
    private long sps_customizer$getOutputBatchesRoom(SPSRecipe recipe) {
        long outputAmount = recipe.output().getAmount();
        if (outputAmount <= 0) {
            return 0;
        }
        long outputRoom = sps_customizer$getOutputRoom(recipe.output());
        return outputRoom / outputAmount;
    }

    @Unique
    private long sps_customizer$getOutputRoom(ChemicalStack output) {
        if (output.isEmpty() || !outputTank.isValid(output)) {
            return 0;
        }
        if (outputTank.isEmpty()) {
            return outputTank.getCapacity();
        }
        return outputTank.isTypeEqual(output) ? outputTank.getNeeded() : 0;
    }

    @Unique
    private long sps_customizer$getMaxInputGas() {
        long maxInput = SPSRecipeLookup.getRecipes(getLevel())
                .stream()
                .mapToLong(recipe -> recipe.value().input().amount())
                .max()
                .orElseGet(() -> MekanismConfig.general.spsInputPerAntimatter.get());
        return MathUtils.multiplyClamped(maxInput, 2);
    }

    @Unique
    private boolean sps_customizer$isValidInput(ChemicalStack stack) {
        Level level = getLevel();
        return level == null || SPSRecipeLookup.hasRecipeForType(level, stack);
    }

    @Unique
    private boolean sps_customizer$isValidOutput(ChemicalStack stack) {
        Level level = getLevel();
        return level == null || SPSRecipeLookup.getRecipes(level)
                .stream()
                .anyMatch(recipe -> ChemicalStack.isSameChemical(stack, recipe.value().output()));
    }

    /**
     * The empty body is a placeholder; at runtime calls go to the target class's private kill
     * method.
     */
    @Shadow
    private void kill(Level world) {
    }

    /**
     * Wrapper through which tick calls the shadowed kill method.
     */
    @Unique
    private void sps_customizer$kill(Level world) {
        kill(world);
    }
}
