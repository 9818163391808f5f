// Stands in for Mekanism's VariableCapacityChemicalTank: holds one chemical up to a capacity read anew each time.
package mekanism.common.capabilities.chemical;

import java.util.function.LongSupplier;
import java.util.function.Predicate;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalTank;
import mekanism.api.chemical.attribute.ChemicalAttributeValidator;
import mekanism.common.lib.multiblock.MultiblockData;

public class VariableCapacityChemicalTank implements IChemicalTank {
    private final LongSupplier capacity;
    private final Predicate<ChemicalStack> validator;
    private final IContentsListener listener;
    private ChemicalStack stack = ChemicalStack.EMPTY;

    private VariableCapacityChemicalTank(LongSupplier capacity, Predicate<ChemicalStack> validator, IContentsListener listener) {
        this.capacity = capacity;
        this.validator = validator;
        this.listener = listener;
    }

    public static VariableCapacityChemicalTank input(MultiblockData multiblock, LongSupplier capacity, Predicate<ChemicalStack> validator,
            ChemicalAttributeValidator attributes, IContentsListener listener) {
        return new VariableCapacityChemicalTank(capacity, validator.and(attributes::process), listener);
    }

    // Mekanism's input and output tanks differ only in what automation may do, which nothing here models.
    public static VariableCapacityChemicalTank output(MultiblockData multiblock, LongSupplier capacity, Predicate<ChemicalStack> validator,
            ChemicalAttributeValidator attributes, IContentsListener listener) {
        return input(multiblock, capacity, validator, attributes, listener);
    }

    public ChemicalStack getStack() { return stack; }
    public long getCapacity() { return capacity.getAsLong(); }
    public boolean isValid(ChemicalStack stack) { return validator.test(stack); }

    /**
     * Action and automation type are ignored, so even an Action.SIMULATE insert fills the tank and
     * notifies the listener, unlike Mekanism's tanks, which change nothing when simulating.
     */
    public ChemicalStack insert(ChemicalStack stack, Action action, AutomationType automationType) {
        boolean refused = stack.isEmpty() || !isValid(stack) || (!isEmpty() && !isTypeEqual(stack));
        long inserted = refused ? 0 : Math.min(stack.getAmount(), getNeeded());
        if (inserted > 0) {
            setStack(stack.copyWithAmount(this.stack.getAmount() + inserted));
        }
        return stack.copyWithAmount(stack.getAmount() - inserted);
    }

    /**
     * Likewise a simulated shrink still empties the tank here, where Mekanism only reports the
     * amount.
     */
    public long shrinkStack(long amount, Action action) {
        long shrunk = Math.max(0, Math.min(amount, stack.getAmount()));
        if (shrunk > 0) {
            setStack(stack.copyWithAmount(stack.getAmount() - shrunk));
        }
        return shrunk;
    }

    private void setStack(ChemicalStack stack) {
        this.stack = stack;
        listener.onContentsChanged();
    }
}
