// Stands in for Mekanism's IChemicalTank.
package mekanism.api.chemical;

import mekanism.api.Action;
import mekanism.api.AutomationType;

public interface IChemicalTank {
    ChemicalStack getStack();
    long getCapacity();
    boolean isValid(ChemicalStack stack);
    ChemicalStack insert(ChemicalStack stack, Action action, AutomationType automationType);
    long shrinkStack(long amount, Action action);
    default boolean isEmpty() { return getStack().isEmpty(); }
    default boolean isTypeEqual(ChemicalStack other) { return ChemicalStack.isSameChemical(getStack(), other); }
    default long getNeeded() { return Math.max(0, getCapacity() - getStack().getAmount()); }
}
