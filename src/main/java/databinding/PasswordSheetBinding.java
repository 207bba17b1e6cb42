/*
 * Binds the databinding_password_sheet layout: a password field with a visibility toggle and
 * underline view, an OTP button, a back header and a progress button. All inflate overloads end in
 * the three-argument form, which inflates the layout, optionally attaches it, then calls bind.
 * bind finds each child by id, wraps the back button in a LayoutBackBinding, and passes everything
 * to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import net.jalvatec.components.customview.progressbutton.ProgressButton;
import androidx.viewbinding.ViewBindings;
import net.jalvatec.R;

/** View binding of layout databinding_password_sheet, written from its callers (no generated binding was kept). */
public final class PasswordSheetBinding implements ViewBinding {
    public final FrameLayout root;
    public final EditText edtPassword;
    public final Button btnPasswordVisibility;
    public final View viewPasswordLine;
    public final Button btnOtp;
    /**
     * Made in bind by wrapping the Button found by layout_back_password. That binding's getRoot
     * returns the button itself.
     */
    public final LayoutBackBinding layoutBackPassword;
    /**
     * The custom ProgressButton found by id progress_btn_continue, stored as found.
     */
    public final ProgressButton progressBtnContinue;

    public PasswordSheetBinding(FrameLayout root, EditText edtPassword, Button btnPasswordVisibility, View viewPasswordLine, Button btnOtp, LayoutBackBinding layoutBackPassword, ProgressButton progressBtnContinue) {
        this.root = root;
        this.edtPassword = edtPassword;
        this.btnPasswordVisibility = btnPasswordVisibility;
        this.viewPasswordLine = viewPasswordLine;
        this.btnOtp = btnOtp;
        this.layoutBackPassword = layoutBackPassword;
        this.progressBtnContinue = progressBtnContinue;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static PasswordSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PasswordSheetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static PasswordSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root for bind; attaching afterwards needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.databinding_password_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PasswordSheetBinding bind(View view) {
        // Any id that is not found leaves its field null. For the back header, the
        // LayoutBackBinding is still created, wrapping a null button.
        return new PasswordSheetBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.edtPassword),
                ViewBindings.findChildViewById(view, R.id.btnPasswordVisibility),
                ViewBindings.findChildViewById(view, R.id.viewPasswordLine),
                ViewBindings.findChildViewById(view, R.id.btnOtp),
                new LayoutBackBinding(ViewBindings.findChildViewById(view, R.id.layout_back_password)),
                ViewBindings.findChildViewById(view, R.id.progress_btn_continue));
    }
}
