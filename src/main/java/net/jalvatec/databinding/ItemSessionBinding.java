/*
 * Binds item_session, a LinearLayout row, to its five required children: session icon, device
 * text, date text, loading spinner and forward arrow. bind checks each child in turn and throws if
 * one is missing, so a returned binding has every field set. Both inflate overloads reach bind
 * through the three-argument form, which inflates detached and attaches only on request.
 */
package net.jalvatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/**
 * Views of item_session: one signed-in session, its device and last activity, with a spinner while it closes.
 */
public final class ItemSessionBinding implements ViewBinding {
    /**
     * Private, unlike the children; callers reach it through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView icSession;
    @NonNull
    public final TextView txtSessionDevice;
    @NonNull
    public final TextView txtSessionDate;
    @NonNull
    public final ProgressBar pbItemSessionLoading;
    @NonNull
    public final ImageView imgSessionForward;

    public ItemSessionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icSession, @NonNull TextView txtSessionDevice, @NonNull TextView txtSessionDate, @NonNull ProgressBar pbItemSessionLoading, @NonNull ImageView imgSessionForward) {
        this.rootView = rootView;
        this.icSession = icSession;
        this.txtSessionDevice = txtSessionDevice;
        this.txtSessionDate = txtSessionDate;
        this.pbItemSessionLoading = pbItemSessionLoading;
        this.imgSessionForward = imgSessionForward;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null, but then attachToParent must be false, because addView is called on
     * parent.
     */
    @NonNull
    public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false makes inflate return the row itself; with true it would return the parent,
        // and bind would search the wrong view.
        View root = inflater.inflate(R.layout.item_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSessionBinding bind(@NonNull View rootView) {
        // id holds the last id looked up, so after a failed lookup it names the missing view for
        // the error below.
        int id;
        id = R.id.ic_session;
        ImageView icSession = ViewBindings.findChildViewById(rootView, id);
        // Lookups run in field order and stop at the first null. For example, with the icon and
        // device present but no date view, the chain exits with id set to txt_session_date.
        if (icSession != null) {
            id = R.id.txt_session_device;
            TextView txtSessionDevice = ViewBindings.findChildViewById(rootView, id);
            if (txtSessionDevice != null) {
                id = R.id.txt_session_date;
                TextView txtSessionDate = ViewBindings.findChildViewById(rootView, id);
                if (txtSessionDate != null) {
                    id = R.id.pb_item_session_loading;
                    ProgressBar pbItemSessionLoading = ViewBindings.findChildViewById(rootView, id);
                    if (pbItemSessionLoading != null) {
                        id = R.id.img_session_forward;
                        ImageView imgSessionForward = ViewBindings.findChildViewById(rootView, id);
                        if (imgSessionForward != null) {
                            // Reached only when all five children were found; the cast throws if
                            // the root of item_session is not a LinearLayout.
                            return new ItemSessionBinding((LinearLayout) rootView, icSession, txtSessionDevice, txtSessionDate, pbItemSessionLoading, imgSessionForward);
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:id/name form of the first missing id, for example
        // one ending in id/txt_session_date.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
