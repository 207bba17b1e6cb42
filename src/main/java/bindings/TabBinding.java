/*
 * Holds a tab's views: the FrameLayout root, an indicator line view, a selection background view
 * and the title text, plus an int variant.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class TabBinding implements ViewBinding {
    public final FrameLayout root;
    public final View indicatorLine;
    public final View laySelectBackground;
    public final TextView txtTitle;
    public final int variant;

    /**
     * Only stores the references. indicatorLine and laySelectBackground are typed as plain View,
     * so any view type can be passed for them.
     */
    public TabBinding(FrameLayout root, View indicatorLine, View laySelectBackground, TextView txtTitle, int variant) {
        this.root = root;
        this.indicatorLine = indicatorLine;
        this.laySelectBackground = laySelectBackground;
        this.txtTitle = txtTitle;
        this.variant = variant;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
