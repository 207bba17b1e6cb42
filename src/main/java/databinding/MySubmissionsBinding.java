package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import net.jalvatec.R;

/** View binding of layout my_submissions, written from its callers (no generated binding was kept). */
public final class MySubmissionsBinding implements ViewBinding {
    public final FrameLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;
    public final Button backButton;

    public MySubmissionsBinding(FrameLayout root, TabLayout tabLayout, ViewPager2 pager, Button backButton) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.backButton = backButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static MySubmissionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MySubmissionsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static MySubmissionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.my_submissions, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MySubmissionsBinding bind(View view) {
        return new MySubmissionsBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.tabLayout),
                ViewBindings.findChildViewById(view, R.id.pager),
                ViewBindings.findChildViewById(view, R.id.backButton));
    }
}
