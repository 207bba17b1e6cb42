package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import net.jalvatec.R;

/** View binding of layout kids_slider_pager, written from its callers (no generated binding was kept). */
public final class KidsSliderPagerBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;

    public KidsSliderPagerBinding(FrameLayout root, RecyclerView recyclerView, TabLayout tabLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static KidsSliderPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static KidsSliderPagerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static KidsSliderPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.kids_slider_pager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static KidsSliderPagerBinding bind(View view) {
        return new KidsSliderPagerBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.recyclerView),
                ViewBindings.findChildViewById(view, R.id.tabLayout));
    }
}
