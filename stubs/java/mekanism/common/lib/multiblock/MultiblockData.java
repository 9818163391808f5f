// Stands in for Mekanism's MultiblockData: a formed structure's tanks, level and output targets.
package mekanism.common.lib.multiblock;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.IContentsListener;
import mekanism.api.chemical.IChemicalTank;
import mekanism.common.tile.multiblock.TileEntitySPSCasing;

import net.minecraft.world.level.Level;

public class MultiblockData implements IContentsListener {
    protected final List<IChemicalTank> chemicalTanks = new ArrayList<>();
    private final Level level;
    private boolean dirty;

    public MultiblockData(TileEntitySPSCasing tile) {
        level = tile.level();
    }

    public record CapabilityOutputTarget<T>(T handler) {
    }

    public Level getLevel() { return level; }
    public void markDirty() { dirty = true; }
    public void onContentsChanged() { markDirty(); }
    public IContentsListener createSaveAndComparator() { return this::markDirty; }
    public <T> List<T> getActiveOutputs(List<CapabilityOutputTarget<T>> targets) { return targets.stream().map(CapabilityOutputTarget::handler).toList(); }

    // Returns whether the structure changed since the last tick, so that clients need an update.
    public boolean tick(Level world) {
        boolean changed = dirty;
        dirty = false;
        return changed;
    }
}
