package searchbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class FragmentKidsSearchBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText editSearch;
    public final ImageButton imgBack;
    public final ImageView imgCancel;
    public final LinearLayout layoutEmpty;
    public final View layoutFailed;
    public final LinearLayout layoutSearchBar;
    public final View parentalSearchWarningText;
    public final View parentalSearchWarningView;
    public final View progressSearchLoad;
    public final RecyclerView rvKidsSearch;
    public final View viewLine;

    public FragmentKidsSearchBinding(LinearLayout root, EditText editSearch, ImageButton imgBack, ImageView imgCancel, LinearLayout layoutEmpty, View layoutFailed, LinearLayout layoutSearchBar, View parentalSearchWarningText, View parentalSearchWarningView, View progressSearchLoad, RecyclerView rvKidsSearch, View viewLine) {
        this.root = root;
        this.editSearch = editSearch;
        this.imgBack = imgBack;
        this.imgCancel = imgCancel;
        this.layoutEmpty = layoutEmpty;
        this.layoutFailed = layoutFailed;
        this.layoutSearchBar = layoutSearchBar;
        this.parentalSearchWarningText = parentalSearchWarningText;
        this.parentalSearchWarningView = parentalSearchWarningView;
        this.progressSearchLoad = progressSearchLoad;
        this.rvKidsSearch = rvKidsSearch;
        this.viewLine = viewLine;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
