// Stands in for Mekanism's IChemicalHandler: something that takes chemicals, returning what it did not take.
package mekanism.api.chemical;

import mekanism.api.Action;

public interface IChemicalHandler {
    ChemicalStack insertChemical(ChemicalStack stack, Action action);
}
