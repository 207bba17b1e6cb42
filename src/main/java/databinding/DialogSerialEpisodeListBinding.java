package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class DialogSerialEpisodeListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button btnContinue;
    public final LinearLayout layoutError;
    public final ProgressBar pbEpisodes;
    public final ConstraintLayout layoutClose;
    public final RecyclerView rvEpisodes;
    public final RecyclerView rvSeasons;
    public final TextView tvTitle;

    public DialogSerialEpisodeListBinding(ConstraintLayout root, Button btnContinue, LinearLayout layoutError, ProgressBar pbEpisodes, ConstraintLayout layoutClose, RecyclerView rvEpisodes, RecyclerView rvSeasons, TextView tvTitle) {
        this.root = root;
        this.btnContinue = btnContinue;
        this.layoutError = layoutError;
        this.pbEpisodes = pbEpisodes;
        this.layoutClose = layoutClose;
        this.rvEpisodes = rvEpisodes;
        this.rvSeasons = rvSeasons;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
