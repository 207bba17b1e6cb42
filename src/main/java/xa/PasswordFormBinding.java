/*
 * Stores the views of a password form, passed in by the caller: a ConstraintLayout root, a nested
 * back-bar binding, two password fields, a submit button and its progress bar.
 */
package xa;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.data.LayoutBackBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class PasswordFormBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * layoutBack is another binding object rather than a view, so its views are reached through
     * it.
     */
    public final LayoutBackBinding layoutBack;
    public final EditText password;
    public final EditText passwordRepeat;
    public final Button passwordSubmit;
    public final ProgressBar passwordSubmitLoading;

    public PasswordFormBinding(ConstraintLayout root, LayoutBackBinding layoutBack, EditText password1, EditText password2, Button passwordSubmit, ProgressBar passwordSubmitLoading) {
        this.root = root;
        this.layoutBack = layoutBack;
        // The constructor's password1 and password2 become password and passwordRepeat.
        this.password = password1;
        this.passwordRepeat = password2;
        this.passwordSubmit = passwordSubmit;
        this.passwordSubmitLoading = passwordSubmitLoading;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
