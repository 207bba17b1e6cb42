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

/** View binding of layout action_dialog, written from its callers (no generated binding was kept). */
public final class ActionDialogBinding implements ViewBinding {
    public final FrameLayout root;
    public final Button button;
    public final TextView txtEmptyList;
    public final RecyclerView recyclerView;
    public final TextView title;

    public ActionDialogBinding(FrameLayout root, Button button, TextView txtEmptyList, RecyclerView recyclerView, TextView title) {
        this.root = root;
        this.button = button;
        this.txtEmptyList = txtEmptyList;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ActionDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ActionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.action_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActionDialogBinding bind(View view) {
        return new ActionDialogBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.button),
                ViewBindings.findChildViewById(view, R.id.txtEmptyList),
                ViewBindings.findChildViewById(view, R.id.recyclerView),
                ViewBindings.findChildViewById(view, R.id.title));
    }
}
