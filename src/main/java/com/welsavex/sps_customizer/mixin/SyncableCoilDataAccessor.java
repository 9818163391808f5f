/*
 * Exposes the private tick of the SPS coil data, so the multiblock mixin can run it and learn
 * whether a sync packet is needed.
 */
package com.welsavex.sps_customizer.mixin;

import mekanism.common.content.sps.SPSMultiblockData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(SPSMultiblockData.SyncableCoilData.class)
public interface SyncableCoilDataAccessor {

    @Invoker("tick")
    boolean sps_customizer$invokeTick();
}
