/*
 * Mod entry point: the loader constructs it with the mod event bus, and the constructor registers
 * the mod's recipe types on that bus. A shared logger is also exposed.
 */
package com.welsavex.sps_customizer;

import com.welsavex.sps_customizer.recipe.ModRecipeTypes;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(spscustomizer.MODID)
public class spscustomizer {

    public static final String MODID = "spscustomizer";
    public static final Logger LOGGER = LogUtils.getLogger();

    public spscustomizer(IEventBus modEventBus) {
        ModRecipeTypes.register(modEventBus);
    }
}
