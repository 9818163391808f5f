// Stands in for Mekanism's SPS casing block entity: the block in a level that a structure forms from.
package mekanism.common.tile.multiblock;

import net.minecraft.world.level.Level;

public record TileEntitySPSCasing(Level level) {
}
