/*
 * Static view helpers for the screens: pixel sizes, bundled fonts, Coil image loading, toasts,
 * system bars, a one-button message dialog and fragment replacement. Every image load goes through
 * the four-argument loadImage. The shorter overload passes radius 0, and loadLocalImage first
 * turns a path into a file URI. The toast methods share one implementation and differ only in
 * duration. The dialog carries its title and message in fragment arguments and its OK action in a
 * plain field.
 */
package net.jalvatec.infrastructure.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;
import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import net.jalvatec.infrastructure.helper.dialog.type.DialogType;

import java.io.File;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import coil.Coil;
import coil.request.ImageRequest;
import coil.transform.RoundedCornersTransformation;

import net.jalvatec.R;

/**
 * View helpers of the Java screens: sizes, fonts, images and toasts.
 */
public class UiHelper {

    public static int dpToPx(int dp) {
        // Uses the system display density, not the activity's. For example, 10dp at density 2.75
        // is 27.5, which rounds to 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static CharSequence ellipsize(String text, TextPaint paint, int width) {
        // Measures the text with paint against width in pixels and cuts the end with an ellipsis
        // only when it does not fit.
        return TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END);
    }

    public static Typeface getRegularTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.f_iransans);
    }

    /**
     * Same font as getRegularTypeface.
     */
    public static Typeface getTypeface(Context context) {
        return getRegularTypeface(context);
    }

    public static Typeface getMediumTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.medium);
    }

    public static Typeface getLightTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.iran_yekan_xfa_num_light);
    }

    /** The Latin font, for fields typed in English. */
    public static Typeface getEnglishTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.raleway);
    }

    /**
     * Loads the image at url into imageView with corners rounded by radiusDp; placeholder 0 means none.
     */
    public static void loadImage(String url, ImageView imageView, int placeholder, int radiusDp) {
        // The corner transformation takes pixels, hence dpToPx. With radius 0 it is still applied,
        // with square corners.
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext())
                .data(url)
                .target(imageView)
                .transformations(new RoundedCornersTransformation(dpToPx(radiusDp)));
        // 0 is never a valid resource id, so it serves as "no placeholder".
        if (placeholder != 0)
            builder.placeholder(placeholder);
        // enqueue returns at once; the image is set on imageView when the load finishes.
        Coil.imageLoader(imageView.getContext()).enqueue(builder.build());
    }

    public static void loadImage(String url, ImageView imageView, int placeholder) {
        loadImage(url, imageView, placeholder, 0);
    }

    /**
     * Loads a downloaded image from its path on this device.
     */
    public static void loadLocalImage(String path, ImageView imageView, int placeholder, int radiusDp) {
        // A null path stays null. Otherwise "/data/a.jpg" becomes "file:/data/a.jpg".
        loadImage(path == null ? null : new File(path).toURI().toString(), imageView, placeholder, radiusDp);
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    /** Full screen: the status and navigation bars hide until the user swipes them in. */
    public static void hideSystemBars(Activity activity) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        // Set before hiding, so bars swiped in show briefly and then hide again.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    public static void showSystemBars(Activity activity) {
        // Only shows the bars; the swipe behavior set by hideSystemBars stays on the controller.
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).show(WindowInsetsCompat.Type.systemBars());
    }

    /** A message dialog with the type's buttons; OK runs the action. */
    public static void showDialog(FragmentManager fragmentManager, String title, String message, DialogType type, Runnable onOk) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        dialog.setArguments(args);
        // onOk is a field, not an argument, so a dialog re-created by the system, for example on
        // rotation, has it null and OK only dismisses.
        dialog.onOk = onOk;
        // The type's name becomes the fragment tag; with only OK defined, every such dialog is
        // tagged "OK".
        dialog.show(fragmentManager, type.name());
    }

    public static class MessageDialog extends DialogFragment {
        Runnable onOk;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setTitle(requireArguments().getString("title"))
                    .setMessage(requireArguments().getString("message"))
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                        // The null check covers a re-created dialog that lost its action.
                        if (onOk != null) onOk.run();
                    })
                    .create();
        }
    }

    /** Puts the fragment in the container under the tag, in place of what it held. */
    public static void replaceFragment(int containerId, FragmentManager fragmentManager, androidx.fragment.app.Fragment fragment, boolean addToBackStack, boolean animate, String tag) {
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fades apply to both the entering and the leaving fragment.
        if (animate) transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(containerId, fragment, tag);
        // The back-stack entry is named by the tag, so Back undoes this replace.
        if (addToBackStack) transaction.addToBackStack(tag);
        // Commits even after the activity saved its state; the change runs later on the main
        // thread and can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
