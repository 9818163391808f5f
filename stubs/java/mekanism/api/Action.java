// Stands in for Mekanism's Action: nothing here only simulates a transfer, so each is carried out.
package mekanism.api;

public enum Action {
    EXECUTE
}
