// Stands in for Mekanism's AutomationType: who moves contents, the machine itself or something outside.
package mekanism.api;

public enum AutomationType {
    INTERNAL,
    EXTERNAL
}
