/*
 * Immutable pair of an item's display text and its active flag. The one-argument constructor
 * leaves the item inactive, and both values are read only through the getters.
 */
package net.jalvatec.infrastructure.model;

public class BottomSheetModel {

    private String itemText;
    private boolean isItemActive;

    public BottomSheetModel(String itemText) {
        this.itemText = itemText;
        this.isItemActive = false;
    }

    public BottomSheetModel(String itemText, boolean isItemActive) {
        this.itemText = itemText;
        this.isItemActive = isItemActive;
    }

    public String getItemText() {
        return itemText;
    }

    public boolean isItemActive() {
        return isItemActive;
    }

}
