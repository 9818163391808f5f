// Stands in for Mekanism's SPS structure; the mod's mixin replaces its tick, process, canOperate,
// process rate and progress, so their bodies here stay minimal.
package mekanism.common.content.sps;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.chemical.IChemicalHandler;
import mekanism.api.chemical.IChemicalTank;
import mekanism.api.chemical.attribute.ChemicalAttributeValidator;
import mekanism.common.capabilities.chemical.VariableCapacityChemicalTank;
import mekanism.common.config.MekanismConfig;
import mekanism.common.lib.multiblock.MultiblockData;
import mekanism.common.tile.multiblock.TileEntitySPSCasing;

import net.minecraft.world.level.Level;

public class SPSMultiblockData extends MultiblockData {
    public IChemicalTank inputTank;
    public IChemicalTank outputTank;
    public double progress;
    public int inputProcessed;
    public long receivedEnergy;
    public long lastReceivedEnergy;
    public double lastProcessed;
    public boolean couldOperate;
    public final SyncableCoilData coilData = new SyncableCoilData();
    private final List<CapabilityOutputTarget<IChemicalHandler>> chemicalOutputTargets = new ArrayList<>();

    public SPSMultiblockData(TileEntitySPSCasing tile) {
        super(tile);
        inputTank = VariableCapacityChemicalTank.input(this, () -> 2 * MekanismConfig.general.spsInputPerAntimatter.get(), stack -> true,
                ChemicalAttributeValidator.ALWAYS_ALLOW, this);
        outputTank = VariableCapacityChemicalTank.output(this, MekanismConfig.general.spsOutputTankCapacity, stack -> true,
                ChemicalAttributeValidator.ALWAYS_ALLOW, this);
        chemicalTanks.add(inputTank);
        chemicalTanks.add(outputTank);
    }

    // Stands in for a formed SPS port set to output: what the structure emits goes to this handler.
    public void addOutputPort(IChemicalHandler port) {
        chemicalOutputTargets.add(new CapabilityOutputTarget<>(port));
    }

    public boolean tick(Level world) { return super.tick(world); }
    private long process(long operations) { return 0; }
    private boolean canOperate() { return false; }
    public double getProcessRate() { return 0; }
    public double getScaledProgress() { return 0; }

    // Hurts entities inside the structure; there are none here.
    private void kill(Level world) {
    }

    public static class SyncableCoilData {
        // Fades the coils' glow for the renderer; there is none here.
        private boolean tick() { return false; }
    }
}
