package app.data;

import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of item_channel_episodes_footer, written from its callers (no generated binding was kept). */
public final class ChannelEpisodesFooterBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout root;
    public final Button button;

    public ChannelEpisodesFooterBinding(int variant, LinearLayout root, Button button) {
        this.variant = variant;
        this.root = root;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
