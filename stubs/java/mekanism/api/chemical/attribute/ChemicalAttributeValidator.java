// Stands in for Mekanism's ChemicalAttributeValidator: a check on a chemical's attributes.
package mekanism.api.chemical.attribute;

import mekanism.api.chemical.ChemicalStack;

public interface ChemicalAttributeValidator {
    ChemicalAttributeValidator ALWAYS_ALLOW = stack -> true;
    boolean process(ChemicalStack stack);
}
