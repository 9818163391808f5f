// Stands in for Mekanism's Action: whether a transfer is carried out or only tried.
package mekanism.api;

public enum Action {
    EXECUTE,
    SIMULATE
}
