package com.google.android.gms.internal.gtm;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the kids player's failure overlay (root, try-again button, message, dim), under
 * the merged class name its caller uses; written from ValbeNixFragment's call.
 */
public final class k0_2 implements ViewBinding {
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public k0_2(View root, View button, View message, View dim, int variant) {
        this.b = root;
        this.c = button;
        this.d = message;
        this.e = dim;
    }

    @Override
    public View getRoot() {
        return (View) b;
    }
}
