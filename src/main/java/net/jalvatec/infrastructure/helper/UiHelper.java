package net.jalvatec.infrastructure.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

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
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static CharSequence ellipsize(String text, TextPaint paint, int width) {
        return TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END);
    }

    public static Typeface getRegularTypeface(Context context) {
        return ResourcesCompat.getFont(context, R.font.f_iransans);
    }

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
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext())
                .data(url)
                .target(imageView)
                .transformations(new RoundedCornersTransformation(dpToPx(radiusDp)));
        if (placeholder != 0)
            builder.placeholder(placeholder);
        Coil.imageLoader(imageView.getContext()).enqueue(builder.build());
    }

    public static void loadImage(String url, ImageView imageView, int placeholder) {
        loadImage(url, imageView, placeholder, 0);
    }

    /**
     * Loads a downloaded image from its path on this device.
     */
    public static void loadLocalImage(String path, ImageView imageView, int placeholder, int radiusDp) {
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
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    public static void showSystemBars(Activity activity) {
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView()).show(WindowInsetsCompat.Type.systemBars());
    }
}
