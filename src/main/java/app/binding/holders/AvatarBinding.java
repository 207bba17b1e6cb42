/*
 * Holds the views of one screen's layout as the caller passes them in: a ConstraintLayout root, a
 * RecyclerView, a ProgressBar, the profile image and name, a save button with its own loading
 * view, and a nested back-button binding. The constructor only stores each argument; no lookup or
 * inflation happens here, and getRoot hands back the stored root.
 */
package app.binding.holders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.data.LayoutBackBinding;

/** View binding of one inflated layout, written from its callers (no generated binding was kept). */
public final class AvatarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView avatarContent;
    public final ProgressBar avatarLoading;
    public final ImageView avatarProfileImage;
    public final TextView avatarProfileName;
    public final Button avatarSave;
    /**
     * Typed as a plain View, not a ProgressBar, so callers can only show, hide or size it.
     */
    public final View avatarSaveLoading;
    /**
     * A nested binding whose own getRoot is its back button.
     */
    public final LayoutBackBinding backBinding;

    public AvatarBinding(ConstraintLayout root, RecyclerView avatarContent, ProgressBar avatarLoading, ImageView avatarProfileImage, TextView avatarProfileName, Button avatarSave, View avatarSaveLoading, LayoutBackBinding backBinding) {
        this.root = root;
        this.avatarContent = avatarContent;
        this.avatarLoading = avatarLoading;
        this.avatarProfileImage = avatarProfileImage;
        this.avatarProfileName = avatarProfileName;
        this.avatarSave = avatarSave;
        this.avatarSaveLoading = avatarSaveLoading;
        this.backBinding = backBinding;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
