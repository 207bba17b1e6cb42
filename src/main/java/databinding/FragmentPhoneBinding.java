/*
 * Holds the views of the fragment_phone layout: a LinearLayout root, a continue button, a nested
 * HeaderBinding, a progress bar and a PhoneNumberView. It stores only what its constructor
 * receives. There is no inflate or bind here, so the caller finds each view and passes it in.
 */
package databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import headerbinding.HeaderBinding;
import net.jalvatec.components.customview.phonenumber.PhoneNumberView;

/** View binding of layout fragment_phone, written from its callers (no generated binding was kept); LoginFragment binds it. */
public final class FragmentPhoneBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button btnPhoneFragmentContinue;
    public final HeaderBinding header;
    public final ProgressBar pbPhoneFragmentLoading;
    public final PhoneNumberView viewPhoneNumber;

    public FragmentPhoneBinding(LinearLayout root, Button btnPhoneFragmentContinue, HeaderBinding header, ProgressBar pbPhoneFragmentLoading, PhoneNumberView viewPhoneNumber) {
        this.root = root;
        this.btnPhoneFragmentContinue = btnPhoneFragmentContinue;
        this.header = header;
        this.pbPhoneFragmentLoading = pbPhoneFragmentLoading;
        this.viewPhoneNumber = viewPhoneNumber;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
