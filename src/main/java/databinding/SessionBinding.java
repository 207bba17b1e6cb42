/*
 * Binds the session layout: a FrameLayout root with a back header, a close-session button and its
 * loading view, a session list and an empty-list text. The inflate overloads end in the
 * three-argument form, which inflates the layout, optionally attaches it and calls bind. bind
 * finds the children by id, wraps the back button in a layoutbinding.LayoutBackBinding, and passes
 * all of them to the constructor.
 */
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

/** View binding of layout session, written from its callers (no generated binding was kept). */
public final class SessionBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * The LayoutBackBinding from package layoutbinding, not the one in this package, built in bind
     * from a single button.
     */
    public final layoutbinding.LayoutBackBinding layoutBackSession;
    public final Button closeSession;
    /**
     * A plain View, so the loading indicator can be any view type with the close_session_loading
     * id.
     */
    public final View closeSessionLoading;
    public final RecyclerView session;
    public final TextView sessionEmpty;

    public SessionBinding(FrameLayout root, layoutbinding.LayoutBackBinding layoutBackSession, Button closeSession,
            View closeSessionLoading, RecyclerView session, TextView sessionEmpty) {
        this.root = root;
        this.layoutBackSession = layoutBackSession;
        this.closeSession = closeSession;
        this.closeSessionLoading = closeSessionLoading;
        this.session = session;
        this.sessionEmpty = sessionEmpty;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SessionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SessionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static SessionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.session, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SessionBinding bind(View view) {
        // The back header is read as a Button, so a view of another type with this id throws
        // ClassCastException here.
        Button back = ViewBindings.findChildViewById(view, R.id.layout_back_session);
        // The same back button is passed as both arguments of the layoutbinding.LayoutBackBinding
        // constructor. Children not found are stored as null.
        return new SessionBinding((FrameLayout) view, new layoutbinding.LayoutBackBinding(back, back),
                ViewBindings.findChildViewById(view, R.id.close_session),
                ViewBindings.findChildViewById(view, R.id.close_session_loading),
                ViewBindings.findChildViewById(view, R.id.session),
                ViewBindings.findChildViewById(view, R.id.session_empty));
    }
}
