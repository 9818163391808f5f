// Stands in for Mekanism's ChemicalUtil: pushes a tank's contents into neighbouring handlers.
package mekanism.common.util;

import java.util.Collection;

import mekanism.api.Action;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.api.chemical.IChemicalTank;

public final class ChemicalUtil {
    /**
     * Fills targets in order; Mekanism splits the contents evenly among them.
     */
    public static long emit(Collection<IChemicalHandler> targets, IChemicalTank source) {
        long sent = 0;
        for (IChemicalHandler target : targets) {
            ChemicalStack offered = source.getStack();
            if (offered.isEmpty()) {
                break;
            }
            long accepted = offered.getAmount() - target.insertChemical(offered, Action.EXECUTE).getAmount();
            sent += source.shrinkStack(accepted, Action.EXECUTE);
        }
        return sent;
    }
}
