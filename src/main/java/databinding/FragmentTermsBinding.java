package databinding;

import android.view.View;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.data.KSerializerCache;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class FragmentTermsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final KSerializerCache backBinding;
    public final Button privacyPolicyButton;
    public final Button termsOfUseButton;

    public FragmentTermsBinding(ConstraintLayout root, KSerializerCache backBinding, Button privacyPolicyButton, Button termsOfUseButton) {
        this.root = root;
        this.backBinding = backBinding;
        this.privacyPolicyButton = privacyPolicyButton;
        this.termsOfUseButton = termsOfUseButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
