/*
 * Binds the fragment_otp layout: a countdown text, resend, verification and wrong-number buttons,
 * two progress bars, a VerificationCodeView and a nested header binding. inflate creates the tree
 * under an optional parent and passes the root to bind. bind resolves nine child ids in
 * constructor order and wraps the header child with HeaderBinding.bind. The result is a fixed set
 * of references, so state such as which progress bar is visible is kept in the views themselves,
 * not here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import headerbinding.HeaderBinding;
import net.jalvatec.components.customview.verificationcode.VerificationCodeView;
import net.jalvatec.R;

/** View binding of layout fragment_otp, written from its callers (no generated binding was kept). */
public final class FragmentOtpBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView txtOtpCountDown;
    public final Button btnResendOtpCode;
    public final ProgressBar pbOtpLoading;
    public final ProgressBar pbVerificationLoading;
    public final Button btnVerification;
    /**
     * layoutWrongNumber is the FrameLayout found under its own id. It is a separate view from
     * btnWrongNumber, and bind looks each one up independently.
     */
    public final FrameLayout layoutWrongNumber;
    public final VerificationCodeView viewVerificationCode;
    public final Button btnWrongNumber;
    public final HeaderBinding header;

    public FragmentOtpBinding(FrameLayout root, TextView txtOtpCountDown, Button btnResendOtpCode, ProgressBar pbOtpLoading, ProgressBar pbVerificationLoading, Button btnVerification, FrameLayout layoutWrongNumber, VerificationCodeView viewVerificationCode, Button btnWrongNumber, HeaderBinding header) {
        this.root = root;
        this.txtOtpCountDown = txtOtpCountDown;
        this.btnResendOtpCode = btnResendOtpCode;
        this.pbOtpLoading = pbOtpLoading;
        this.pbVerificationLoading = pbVerificationLoading;
        this.btnVerification = btnVerification;
        this.layoutWrongNumber = layoutWrongNumber;
        this.viewVerificationCode = viewVerificationCode;
        this.btnWrongNumber = btnWrongNumber;
        this.header = header;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentOtpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOtpBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentOtpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the new root, because attach is false here.
        // The optional addView below does the attaching.
        View view = inflater.inflate(R.layout.fragment_otp, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The arguments must follow the constructor's order. Several share a type (two ProgressBars,
     * three Buttons), so a swap would still compile. The header lookup result goes straight into
     * HeaderBinding.bind, so that method decides what happens when the id is absent.
     */
    public static FragmentOtpBinding bind(View view) {
        return new FragmentOtpBinding((FrameLayout) view,
                ViewBindings.findChildViewById(view, R.id.txtOtpCountDown),
                ViewBindings.findChildViewById(view, R.id.btnResendOtpCode),
                ViewBindings.findChildViewById(view, R.id.pbOtpLoading),
                ViewBindings.findChildViewById(view, R.id.pbVerificationLoading),
                ViewBindings.findChildViewById(view, R.id.btnVerification),
                ViewBindings.findChildViewById(view, R.id.layoutWrongNumber),
                ViewBindings.findChildViewById(view, R.id.viewVerificationCode),
                ViewBindings.findChildViewById(view, R.id.btnWrongNumber),
                HeaderBinding.bind(ViewBindings.findChildViewById(view, R.id.header)));
    }
}
