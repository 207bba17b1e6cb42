package net.jalvatec.common.view.components;

import android.view.View;

/**
 * The view of one home, search or trend entry (made by ComponentFactory).
 */
public class EntryComponent {
    /** A row of items, or a trend page's breadcrumb (the trends above it), which the page shows above the rows. */
    public enum Type {
        ROW, TREND_BREADCRUMB
    }

    private final View view;
    private final Type type;

    public EntryComponent(View view, Type type) {
        this.view = view;
        this.type = type;
    }

    public View getView() {
        return view;
    }

    public Type getType() {
        return type;
    }

    /** Whether no banner may follow the entry: no kind of entry here asks that. */
    public boolean suppressesAds() {
        return false;
    }
}
