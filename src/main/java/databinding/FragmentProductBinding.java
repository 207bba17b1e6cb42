package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout fragment_product, written from its callers (no generated binding was kept). */
public final class FragmentProductBinding implements ViewBinding {
    public final FrameLayout root;
    public final View viewProductToolbar;
    public final View viewProductBackground;
    public final TextView txtToolbarTitle;
    public final View toolbar;
    public final View collapsingToolbar;
    public final RecyclerView rvProduct;
    public final View appBar;
    public final View survey;
    public final View viewProductHeader;
    public final RecyclerView rvTabs;
    public final FrameLayout layoutShare;
    public final FrameLayout layoutFavorite;
    public final FrameLayout layoutPlay;
    public final View guideline;
    public final TextView txtProductEkranTimerTitle;
    public final View countdownView;
    public final FrameLayout layoutEkran;
    public final TextView layoutControllerText;
    public final Button btnBack;
    public final Button btnShare;
    public final FrameLayout layoutError;

    public FragmentProductBinding(FrameLayout root, View viewProductToolbar, View viewProductBackground, TextView txtToolbarTitle, View toolbar, View collapsingToolbar, RecyclerView rvProduct, View appBar, View survey, View viewProductHeader, RecyclerView rvTabs, FrameLayout layoutShare, FrameLayout layoutFavorite, FrameLayout layoutPlay, View guideline, TextView txtProductEkranTimerTitle, View countdownView, FrameLayout layoutEkran, TextView layoutControllerText, Button btnBack, Button btnShare, FrameLayout layoutError) {
        this.root = root;
        this.viewProductToolbar = viewProductToolbar;
        this.viewProductBackground = viewProductBackground;
        this.txtToolbarTitle = txtToolbarTitle;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.rvProduct = rvProduct;
        this.appBar = appBar;
        this.survey = survey;
        this.viewProductHeader = viewProductHeader;
        this.rvTabs = rvTabs;
        this.layoutShare = layoutShare;
        this.layoutFavorite = layoutFavorite;
        this.layoutPlay = layoutPlay;
        this.guideline = guideline;
        this.txtProductEkranTimerTitle = txtProductEkranTimerTitle;
        this.countdownView = countdownView;
        this.layoutEkran = layoutEkran;
        this.layoutControllerText = layoutControllerText;
        this.btnBack = btnBack;
        this.btnShare = btnShare;
        this.layoutError = layoutError;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentProductBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_product, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentProductBinding bind(View view) {
        return new FragmentProductBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.viewProductToolbar),
                ViewBindings.findChildViewById(view, R.id.viewProductBackground),
                ViewBindings.findChildViewById(view, R.id.txtToolbarTitle),
                ViewBindings.findChildViewById(view, R.id.toolbar),
                ViewBindings.findChildViewById(view, R.id.collapsingToolbar),
                ViewBindings.findChildViewById(view, R.id.rvProduct),
                ViewBindings.findChildViewById(view, R.id.appBar),
                ViewBindings.findChildViewById(view, R.id.survey),
                ViewBindings.findChildViewById(view, R.id.viewProductHeader),
                ViewBindings.findChildViewById(view, R.id.rvTabs),
                ViewBindings.findChildViewById(view, R.id.layoutShare),
                ViewBindings.findChildViewById(view, R.id.layoutFavorite),
                ViewBindings.findChildViewById(view, R.id.layoutPlay),
                ViewBindings.findChildViewById(view, R.id.guideline),
                ViewBindings.findChildViewById(view, R.id.txtProductEkranTimerTitle),
                ViewBindings.findChildViewById(view, R.id.countdownView),
                ViewBindings.findChildViewById(view, R.id.layoutEkran),
                ViewBindings.findChildViewById(view, R.id.layoutControllerText),
                ViewBindings.findChildViewById(view, R.id.btnBack),
                ViewBindings.findChildViewById(view, R.id.btnShare),
                ViewBindings.findChildViewById(view, R.id.layoutError));
    }
}
