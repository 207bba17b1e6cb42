package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout countdown, written from its callers (no generated binding was kept). */
public final class CountdownBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView logo;
    public final TextView dateText;

    public CountdownBinding(FrameLayout root, TextView title, TextView subtitle, ImageView logo, TextView dateText) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.logo = logo;
        this.dateText = dateText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static CountdownBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CountdownBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static CountdownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.countdown, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CountdownBinding bind(View view) {
        return new CountdownBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.title),
                ViewBindings.findChildViewById(view, R.id.subtitle),
                ViewBindings.findChildViewById(view, R.id.logo),
                ViewBindings.findChildViewById(view, R.id.dateText));
    }
}
