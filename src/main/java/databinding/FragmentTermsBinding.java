/*
 * Holds a terms screen's views: a ConstraintLayout root, a LayoutBackBinding, and the
 * termsPrivacyPolicy and termsTermsOfUse buttons. No inflate or bind is defined, so the caller
 * passes every reference in.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.data.LayoutBackBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class FragmentTermsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LayoutBackBinding layoutBackTerms;
    public final Button termsPrivacyPolicy;
    public final Button termsTermsOfUse;

    /**
     * Both Button parameters share a type, so their order must match the fields. Otherwise each
     * field would hold the other button.
     */
    public FragmentTermsBinding(ConstraintLayout root, LayoutBackBinding layoutBackTerms, Button termsPrivacyPolicy, Button termsTermsOfUse) {
        this.root = root;
        this.layoutBackTerms = layoutBackTerms;
        this.termsPrivacyPolicy = termsPrivacyPolicy;
        this.termsTermsOfUse = termsTermsOfUse;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
