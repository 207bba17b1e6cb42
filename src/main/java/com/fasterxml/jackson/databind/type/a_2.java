package com.fasterxml.jackson.databind.type;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/** View binding of row_profile_entry_item (the signed-out row of the profile home), written from its callers. */
public final class a_2 implements ViewBinding {
    public final View rootView;
    public final View profileEntry;
    public final View profileEntrySeparator;
    public final int variant;

    public a_2(View rootView, View profileEntry, View profileEntrySeparator, int variant) {
        this.rootView = rootView;
        this.profileEntry = profileEntry;
        this.profileEntrySeparator = profileEntrySeparator;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
