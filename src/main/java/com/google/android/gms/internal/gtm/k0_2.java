package com.google.android.gms.internal.gtm;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the kids player's failure overlay (root, try-again button, message, dim), under
 * the merged class name its caller uses; written from ValbeNixFragment's call.
 */
public final class k0_2 implements ViewBinding {
    public final Object rootView;
    public final Object btnTryAgain;
    public final Object txtErrorMessage;
    public final Object viewErrorDim;

    public k0_2(View root, View button, View message, View dim, int variant) {
        this.rootView = root;
        this.btnTryAgain = button;
        this.txtErrorMessage = message;
        this.viewErrorDim = dim;
    }

    @Override
    public View getRoot() {
        return (View) rootView;
    }
}
