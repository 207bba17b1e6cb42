package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout slider_item, written from its callers (no generated binding was kept). */
public final class SliderItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final View slider;

    public SliderItemBinding(FrameLayout root, View slider) {
        this.root = root;
        this.slider = slider;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SliderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SliderItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static SliderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.slider_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SliderItemBinding bind(View view) {
        return new SliderItemBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.slider));
    }
}
