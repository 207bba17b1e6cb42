package com.fasterxml.jackson.databind.type;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/** View binding of row_profile_entry_item (the signed-out row of the profile home), written from its callers. */
public final class a_2 implements ViewBinding {
    public final View b;
    public final View c;
    public final View d;
    public final int a;

    public a_2(View b, View c, View d, int a) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.a = a;
    }

    @Override
    public View getRoot() {
        return b;
    }
}
