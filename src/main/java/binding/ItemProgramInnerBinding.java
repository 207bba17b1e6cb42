package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class ItemProgramInnerBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imgProgramPoster;
    public final TextView txtProgramTitle;

    public ItemProgramInnerBinding(LinearLayout root, ImageView imgProgramPoster, TextView txtProgramTitle) {
        this.root = root;
        this.imgProgramPoster = imgProgramPoster;
        this.txtProgramTitle = txtProgramTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
