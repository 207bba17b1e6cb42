/*
 * Inflates bottom_sheet_phone and holds its phone-number text, the line view next to it and a
 * ProgressButton to continue. Every inflate path ends in the three-argument overload, which
 * inflates detached, attaches on request and then calls bind to fill the fields by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;
import net.jalvatec.components.customview.progressbutton.ProgressButton;

/** View binding of layout bottom_sheet_phone, written from its callers (no generated binding was kept). */
public final class BottomSheetPhoneBinding implements ViewBinding {
    public final FrameLayout root;
    public final View viewPhoneLine;
    public final TextView edtPhoneNumber;
    /**
     * Found under R.id.progress_btn_continue, a snake_case id unlike the camelCase ids of the
     * other two views.
     */
    public final ProgressButton progressBtnContinue;

    public BottomSheetPhoneBinding(FrameLayout root, View viewPhoneLine, TextView edtPhoneNumber, ProgressButton progressBtnContinue) {
        this.root = root;
        this.viewPhoneLine = viewPhoneLine;
        this.edtPhoneNumber = edtPhoneNumber;
        this.progressBtnContinue = progressBtnContinue;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root gets no parent layout params and stays detached until the caller
     * adds it.
     */
    public static BottomSheetPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static BottomSheetPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bottom_sheet_phone, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BottomSheetPhoneBinding bind(View view) {
        // Each child lookup yields null if its id is absent, and a child whose class does not fit
        // the constructor parameter throws ClassCastException here.
        return new BottomSheetPhoneBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.viewPhoneLine),
                ViewBindings.findChildViewById(view, R.id.edtPhoneNumber),
                ViewBindings.findChildViewById(view, R.id.progress_btn_continue));
    }
}
