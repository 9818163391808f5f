// Stands in for Mekanism's block registry: the SPS blocks, as their items.
package mekanism.common.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class MekanismBlocks {
    public static final Item SPS_CASING = new Item(ResourceLocation.parse("mekanism:sps_casing"));
    public static final Item SPS_PORT = new Item(ResourceLocation.parse("mekanism:sps_port"));
}
