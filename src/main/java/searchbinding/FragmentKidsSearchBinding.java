/*
 * Holds the views of the kids search screen as public final fields. These include the search bar
 * with its text field, back and cancel buttons, the results list, the empty and failure layouts, a
 * parental warning and a load progress view. It has only a constructor, so whoever builds it must
 * pass every view already found. getRoot returns the outer LinearLayout.
 */
package searchbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import databinding.LayoutUiFailedBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class FragmentKidsSearchBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText edtSearch;
    public final ImageButton imgBack;
    public final ImageView imgCancel;
    public final LinearLayout layoutEmpty;
    /**
     * The failure area is itself a nested binding, so its views are reached through that binding
     * rather than as fields here.
     */
    public final LayoutUiFailedBinding layoutKidsSearchUiFailed;
    public final LinearLayout layoutSearchBar;
    public final TextView parentalSearchWarningText;
    /**
     * This field and the progress view are typed only as View. Callers can change their visibility
     * but need a cast to reach anything more specific.
     */
    public final View parentalSearchWarningView;
    public final View progressSearchLoad;
    public final RecyclerView rvKidsSearch;
    public final View viewLine;

    public FragmentKidsSearchBinding(LinearLayout root, EditText edtSearch, ImageButton imgBack, ImageView imgCancel, LinearLayout layoutEmpty, LayoutUiFailedBinding layoutKidsSearchUiFailed, LinearLayout layoutSearchBar, TextView parentalSearchWarningText, View parentalSearchWarningView, View progressSearchLoad, RecyclerView rvKidsSearch, View viewLine) {
        this.root = root;
        this.edtSearch = edtSearch;
        this.imgBack = imgBack;
        this.imgCancel = imgCancel;
        this.layoutEmpty = layoutEmpty;
        this.layoutKidsSearchUiFailed = layoutKidsSearchUiFailed;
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
