package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout login_modal, written from its callers (no generated binding was kept). */
public final class LoginModalBinding implements ViewBinding {
    public final FrameLayout root;
    public final View takeIf;

    public LoginModalBinding(FrameLayout root, View takeIf) {
        this.root = root;
        this.takeIf = takeIf;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static LoginModalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginModalBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static LoginModalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.login_modal, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LoginModalBinding bind(View view) {
        return new LoginModalBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.takeIf));
    }
}
