package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout start_ui, written from its callers (no generated binding was kept). */
public final class StartUiBinding implements ViewBinding {
    public final FrameLayout root;
    public final Button actionButton;
    public final TextView statusText;
    public final TextView hoursText;
    public final TextView minutesText;
    public final TextView secondsText;

    public StartUiBinding(FrameLayout root, Button actionButton, TextView statusText, TextView hoursText, TextView minutesText, TextView secondsText) {
        this.root = root;
        this.actionButton = actionButton;
        this.statusText = statusText;
        this.hoursText = hoursText;
        this.minutesText = minutesText;
        this.secondsText = secondsText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static StartUiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StartUiBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static StartUiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.start_ui, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static StartUiBinding bind(View view) {
        return new StartUiBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.actionButton),
                ViewBindings.findChildViewById(view, R.id.statusText),
                ViewBindings.findChildViewById(view, R.id.hoursText),
                ViewBindings.findChildViewById(view, R.id.minutesText),
                ViewBindings.findChildViewById(view, R.id.secondsText));
    }
}
