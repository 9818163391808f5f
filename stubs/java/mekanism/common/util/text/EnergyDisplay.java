// Stands in for Mekanism's EnergyDisplay: an energy amount as text, in joules.
package mekanism.common.util.text;

import net.minecraft.network.chat.Component;

public record EnergyDisplay(long energy) {
    public static EnergyDisplay of(long energy) { return new EnergyDisplay(energy); }
    public Component getTextComponent() { return Component.literal(String.format("%,d J", energy)); }
}
