package com.restaurant.pizzastreet.bottomsheet;

/**
 * One row of the option sheet: a title and whether it is the selected option.
 */
public class BottomSheetOption {
    /**
     * title has no setter here; only the selected flag changes after creation.
     */
    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
