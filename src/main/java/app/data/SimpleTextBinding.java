/*
 * Pairs a LinearLayout root with one TextView in final fields. variant is stored as given, but
 * getRoot returns the root whatever its value.
 */
package app.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout root;
    public final TextView textView;

    /**
     * Any int is accepted for variant.
     */
    public SimpleTextBinding(LinearLayout linearLayout, TextView textView, int variant) {
        this.variant = variant;
        this.root = linearLayout;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
