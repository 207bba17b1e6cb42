/*
 * Turns the n6_slider layout into typed view references. Every inflate overload ends in the
 * three-argument one, which inflates the layout and passes the result to bind. bind looks up the
 * tab strip and the slider list by id under the root frame. The fields are fixed once built.
 */
package N6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import net.jalvatec.R;

/** View binding of layout n6_slider, written from its callers (no generated binding was kept). */
public final class SliderBinding implements ViewBinding {
    public final FrameLayout root;
    public final TabLayout tabLayout;
    public final RecyclerView rvSlider;

    public SliderBinding(FrameLayout root, TabLayout tabLayout, RecyclerView rvSlider) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.rvSlider = rvSlider;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SliderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SliderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static SliderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, with the add done separately below, because an
        // attached inflate would return the parent rather than the FrameLayout root that bind
        // casts.
        View view = inflater.inflate(R.layout.n6_slider, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SliderBinding bind(View view) {
        return new SliderBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.tabLayout),
                ViewBindings.findChildViewById(view, R.id.rvSlider));
    }
}
