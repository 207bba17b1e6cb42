/*
 * Holds a header row's LinearLayout root, which getRoot returns, and its one TextView, plus an int
 * variant that the constructor stores and nothing here reads.
 */
package app.data;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of item_epg_by_descriptor_header, written from its callers (no generated binding was kept). */
public final class EpgByDescriptorHeaderBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout root;
    public final TextView txtEpgByDescriptorHeader;

    public EpgByDescriptorHeaderBinding(int variant, LinearLayout root, TextView txtEpgByDescriptorHeader) {
        this.variant = variant;
        this.root = root;
        this.txtEpgByDescriptorHeader = txtEpgByDescriptorHeader;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
