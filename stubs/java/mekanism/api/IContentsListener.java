// Stands in for Mekanism's IContentsListener.
package mekanism.api;

public interface IContentsListener {
    void onContentsChanged();
}
