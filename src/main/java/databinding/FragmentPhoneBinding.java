package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class FragmentPhoneBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button continueButton;
    public final View header;
    public final ProgressBar progressBar;
    public final View phoneNumberView;

    public FragmentPhoneBinding(LinearLayout root, Button continueButton, View header, ProgressBar progressBar, View phoneNumberView) {
        this.root = root;
        this.continueButton = continueButton;
        this.header = header;
        this.progressBar = progressBar;
        this.phoneNumberView = phoneNumberView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
