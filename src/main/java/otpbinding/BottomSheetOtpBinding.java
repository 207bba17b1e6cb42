/*
 * Holds the views of a one-time-code bottom sheet in final fields, so callers reach them without
 * lookups. The constructor takes every view ready-made and getRoot hands back the outer
 * LinearLayout.
 */
package otpbinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import net.jalvatec.components.customview.progressbutton.ProgressButton;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class BottomSheetOtpBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button btnResendOtpCode;
    public final EditText edtOtpCode;
    /**
     * This is a nested binding, not a View, so the included layout's own views are reached through
     * it.
     */
    public final layoutbinding.IncludedLayoutBinding layoutBackOtp;
    public final ProgressButton progressBtnContinue;
    public final TextView txtCountDown;
    public final View viewOtpCodeLine;

    /**
     * Every argument is stored unchecked, and a null passed in stays null in its field.
     */
    public BottomSheetOtpBinding(LinearLayout root, Button btnResendOtpCode, EditText edtOtpCode, layoutbinding.IncludedLayoutBinding layoutBackOtp, ProgressButton progressBtnContinue, TextView txtCountDown, View viewOtpCodeLine) {
        this.root = root;
        this.btnResendOtpCode = btnResendOtpCode;
        this.edtOtpCode = edtOtpCode;
        this.layoutBackOtp = layoutBackOtp;
        this.progressBtnContinue = progressBtnContinue;
        this.txtCountDown = txtCountDown;
        this.viewOtpCodeLine = viewOtpCodeLine;
    }

    /**
     * getRoot returns the same LinearLayout the constructor received.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
