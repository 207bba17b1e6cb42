/*
 * Holds static helpers for the app's screens: toasts, dialogs, fonts, search and tab styling,
 * ratings, showtimes and image loading. Most helpers read strings and fonts through TW.resources
 * and TwSingleton, and they share no state except the cached toast and the refresh flag. Toasts
 * shown from an Activity use an inflated custom view and reuse one Toast instance, while other
 * contexts get a plain system toast. The dialog helpers create a fragment and show it under a
 * fixed tag; showUpdateAppDialog takes its cancel rule from the version stored by
 * UtilsSharedPrefs.
 */
package net.jalvatec;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.util.List;

import net.jalvatec.callbacks.DialogDismissCallback;
import net.jalvatec.dialogs.AboutUsDialog;
import net.jalvatec.dialogs.BugReportDialog;
import net.jalvatec.dialogs.DownloadDialog;
import net.jalvatec.dialogs.LinkDebuggerDialog;
import net.jalvatec.dialogs.OnDialogSubmitCallback;
import net.jalvatec.dialogs.SimpleAlertDialog;
import net.jalvatec.dialogs.UpdateAppDialog;
import net.jalvatec.models.AppVersion;
import net.jalvatec.models.Link;
import net.jalvatec.models.ProgramEpisode;
import net.jalvatec.models.UserLogin;

public class UtilsUi {
    /**
     * Cached across calls so that a toast from an Activity reuses one instance rather than
     * stacking new ones.
     */
    static Toast toast;

    public static void disableMenuKey(Activity activity) {
        try {
            ViewConfiguration config = ViewConfiguration.get(activity);
            // Sets the private ViewConfiguration field to false so the device is reported as
            // having no hardware menu key. If reflection fails, the exception is swallowed and the
            // behaviour stays unchanged.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ignored) {
            // Ignore
        }
    }

    public static void configSearchWidget(Menu menu, ComponentName componentName) {
        try {
            SearchManager searchManager =
                    (SearchManager) TW.context.getSystemService(Context.SEARCH_SERVICE);
            // Requires the menu to contain an action_search item whose action view is a
            // SearchView. Any failure here lands in the outer catch and is only logged.
            SearchView searchView =
                    (SearchView) menu.findItem(R.id.action_search).getActionView();

            View searchPlate = searchView.findViewById(R.id.search_plate);
            searchPlate.setBackgroundResource(R.drawable.texfield_searchview_holo_dark);

            searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName));
            searchView.setIconifiedByDefault(true);
            try {
                // On platforms without setTextDirection, the NoSuchMethodError is caught so the
                // rest of the setup still runs.
                searchView.setTextDirection(
                        (TW.rtlLanguage ?
                                View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR));
            } catch (NoSuchMethodError e) {
                //TargetAPI 17
            }
            searchView.setQueryHint(TW.resources.getString(R.string.search_hint));

            searchView.setWeightSum(1);
        } catch (Exception e) {
            Log.e("tw", "Failed to launch searchbar", e);
        }
    }

    public static void decorateTabLayout(TabLayout tabLayout) {
        tabLayout.setSelectedTabIndicatorColor(TW.resources.getColor(R.color.dark_red));
        // Relies on the TabLayout's first child being the strip that holds each tab, and on every
        // tab being a ViewGroup. Only TextView children inside a tab get the app font.
        ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);

        for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) slidingTabStrip.getChildAt(i);

            for (int j = 0; j < tab.getChildCount(); j++) {
                View tabViewChild = tab.getChildAt(j);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(TwSingleton.getInstance(TW.context).getFont());
                }
            }
        }
    }

    public static void showNotInternetAccessMessage(boolean isCausedByUser, Activity activity) {
        // The message is suppressed only when the user triggered the check and the device is in
        // fact online. With isCausedByUser false it is shown even while online.
        if (isCausedByUser && Utils.isOnline())
            return;

        UtilsUi.showAToast(TW.resources.getString(R.string.no_internet_access_message), activity);

    }

    public static void showServerConnectingErrorMessage(Activity activity) {
        String message = TW.resources.getString(R.string.server_connecting_error_message);
        showAToast(message, activity);
    }

    public static void showAddingToFavoriteMessage(Activity activity, Object object) {
        showAToast(TW.resources.getString(R.string.added_to_favorites, favoriteTitle(object)), activity);
    }

    public static void showRemovingFromFavoriteMessage(Activity activity, Object object) {
        showAToast(TW.resources.getString(R.string.removed_from_favorites, favoriteTitle(object)), activity);
    }

    private static String favoriteTitle(Object object) {
        // Any object that is not a ProgramEpisode is cast to Program, so callers must pass one of
        // these two types or a ClassCastException follows.
        return object instanceof ProgramEpisode ? ((ProgramEpisode) object).Title : ((net.jalvatec.models.Program) object).Title;
    }

    /** Shows the page's favourite mark (R.id.favorite_title) set or unset, as the object is or is not a favourite. */
    public static void turnOnOffFavoriteIcon(Activity activity, Object object, boolean on) {
        View favorite = activity.findViewById(R.id.favorite_title);
        if (favorite instanceof TextView)
            ((TextView) favorite).setCompoundDrawablesWithIntrinsicBounds(0, 0, on ? R.drawable.ic_favorite_white : R.drawable.ic_unselected_favorite_white, 0);
    }

    /**
     * An older page's layout in the language's direction: for a right-to-left language the layout is laid out
     * right to left (the platform mirrors it), so the separate RTL copy (rtlLayoutId) is not inflated.
     */
    public static View localizeLayout(View layout, int rtlLayoutId, int flags) {
        if (TW.rtlLanguage)
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        return layout;
    }

    /** Whether the older pages offer their refresh; the live player fragment turns it off while offline. */
    private static boolean refreshEnabled = true;

    public static void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public static void showAToast(String message, Context context) {
        showAToast(message, context, Toast.LENGTH_SHORT);
    }

    public static void showAToast(String message, Context context, int duration) {
        // Nothing is shown for a null context, or once TW.isExited is true, or when reading
        // TW.isExited throws a NullPointerException.
        if (context == null) return;
        try {
            if (TW.isExited) return;
        } catch (NullPointerException e) {
            return;
        }

        View view = UtilsUi.getToastView(message, context);
        // A non-Activity context yields no custom view, so a one-off system toast is shown and the
        // cache is left alone.
        if (view == null) {
            Toast.makeText(context, message, duration).show();
        } else {
            try {
                // This call works as a probe: it throws when no toast is cached yet or the cached
                // one has no view. The catch then builds a new toast on TW.context with a freshly
                // inflated view. A reused toast keeps the duration it was first created with.
                toast.getView().isShown();
                toast.setView(view);
                toast.setText(message);
            } catch (Exception e) {

                toast = Toast.makeText(TW.context, "", duration);
                toast.setView(getToastView(message, context));
            }
            toast.show();
        }
    }

    private static View getToastView(String message, Context context) {
        // Inflates the custom_toast layout into the Activity's toast_layout_root, then writes the
        // message into its text view.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            LayoutInflater inflater = activity.getLayoutInflater();
            View inlayout = inflater.inflate(R.layout.custom_toast,
                    (ViewGroup) activity.findViewById(R.id.toast_layout_root));
            net.jalvatec.components.TextView text =
                    (net.jalvatec.components.TextView) inlayout.findViewById(R.id.text);
            text.setText(message);
            return inlayout;
        }
        return null;
    }

    public static void showSimpleDialog(FragmentManager fm, String title, String content,
                                        int callbackId, OnDialogSubmitCallback onDialogSubmitCallback) {
        try {
            // Any exception from building or showing the dialog is printed and swallowed, so the
            // caller never sees a failure.
            DialogFragment dialog = new SimpleAlertDialog(title, content, callbackId, onDialogSubmitCallback);
            dialog.show(fm, "simpleAlertDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLinkDebuggerDialogBox(FragmentManager fm, String[] titles, List<List<Link>> contents) {
        LinkDebuggerDialog dialog = new LinkDebuggerDialog(titles, contents);
        dialog.show(fm, "linkDebuggerDialog");
    }

    public static void showBugReportDialog(FragmentManager fm) {
        BugReportDialog dialog = new BugReportDialog();
        dialog.show(fm, "bugReportDialog");
    }

    public static void setViewTypeface(ViewGroup viewGroup) {
        // Styles only the direct TextView children. Nested views keep their own typeface.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            if (viewGroup.getChildAt(i) instanceof TextView) {
                ((TextView) v).setTypeface(TwSingleton.getInstance(TW.context).getFont());
            }
        }
    }

    public static void setMenuActions(AppCompatActivity context, View parentLayout, View.OnClickListener onClickListener) {
        // Gives every direct child of parentLayout the same click listener.
        for (int i = 0; i < ((ViewGroup) parentLayout).getChildCount(); i++) {
            ((ViewGroup) parentLayout).getChildAt(i).setOnClickListener(onClickListener);
        }
    }

    public static void setLayoutTypeface(View parentLayout) {
        for (int i = 0; i < ((ViewGroup) parentLayout).getChildCount(); i++) {
            // Expects every direct child to be a ViewGroup, then applies the font to that child's
            // own TextView children, so two levels are covered.
            setViewTypeface((ViewGroup) ((ViewGroup) parentLayout).getChildAt(i));
        }
    }

    public static void drawUserMenu(View view) {
        // Shows the email unless it equals the empty string, in which case the phone is shown
        // instead. getEmail must therefore not return null.
        UserLogin userLogin = TwSingleton.getInstance(TW.context).getUserLogin();
        ((net.jalvatec.components.TextView) view.findViewById(R.id.user_name)).setText(userLogin.toString());
        ((TextView) view.findViewById(R.id.user_email_or_phone)).setText(
                (!userLogin.getEmail().equals("")) ? userLogin.getEmail() : userLogin.getPhone());
    }

    public static void drawRatingTextView(net.jalvatec.components.TextView message, float rate, int userRating) {
        String rateValue;
        // A value of 0 means no rating in both arguments. For example, rate 4.5 with userRating 3
        // gives "<rate> : 4.5 (<your_rate> : 3)", while rate 0 with userRating 0 gives just the
        // without_rate text.
        if (rate != 0) {
            rateValue = TW.resources.getString(R.string.rate) + " : " + rate;
        } else {
            rateValue = TW.resources.getString(R.string.without_rate);
        }
        if (userRating != 0) {
            rateValue += " (" + TW.resources.getString(R.string.your_rate) + " : " + userRating + ")";
        }

        message.setText(rateValue);
    }

    public static void showUpdateAppDialog(FragmentManager fm, DialogDismissCallback dismissCallback) {
        AppVersion newVersion = UtilsSharedPrefs.getNewVersion();

        UpdateAppDialog updateAppDialog = new UpdateAppDialog();
        // A forced update makes the dialog non-cancellable. When no version is stored, the default
        // AppVersion decides this.
        updateAppDialog.setCancelable(!newVersion.isForce());
        updateAppDialog.setDismissCallback(dismissCallback);

        updateAppDialog.show(fm, "updateAppDialog");
    }

    public static void showAboutUsDialog(FragmentManager fm) {
        AboutUsDialog aboutUsDialog = new AboutUsDialog();
        aboutUsDialog.show(fm, "aboutUsDialog");
    }

    public static void setDownloadView(ProgramEpisode programEpisode, View view) {
        programEpisode.downloadView = view;
        // Rotate through the queue once, updating entries for the same file
        for (int i = 0; i < TW.downloadQueue.size(); i++) {
            ProgramEpisode episode = TW.downloadQueue.poll();
            if (episode.getFileName().equals(programEpisode.getFileName()))
                episode.downloadView = view;
            TW.downloadQueue.add(episode);
        }
    }

    public static void showDownloadDialog(ProgramEpisode programEpisode, FragmentManager fm) {
        DownloadDialog downloadDialog = new DownloadDialog(programEpisode);
        downloadDialog.show(fm, "downloadDialog");
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        try {
            // Loads through the application context, so the request is not tied to the calling
            // Activity's lifecycle. An IllegalArgumentException from Glide is printed instead of
            // thrown.
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .into(imageView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void setShowtimeView(net.jalvatec.components.TextView fa_date,
                                       net.jalvatec.components.TextView fa_time, String showtime) {
        String date;
        String time;
        try {
            // Looks for the first space at or after the sixth-to-last character. For "2015-03-12
            // 20:30" (length 16) the search starts at 10 and finds the space there, giving date
            // "2015-03-12" and time "20:30". With no space, index is -1, substring throws, and
            // both fields are left empty.
            int index = showtime.indexOf(" ", showtime.length() - 6);
            date = showtime.substring(0, index);
            time = showtime.substring(index + 1);
        } catch (StringIndexOutOfBoundsException e) {
            date = "";
            time = "";
        }
        // Dashes become slashes, so "2015-03-12" is shown as "2015/03/12".
        fa_date.setText(date.replace("-", "/"));
        fa_time.setText(time);
        // The time is forced left-to-right on API 17 and later, so its digits and colon keep their
        // order inside a right-to-left layout.
        if (Build.VERSION.SDK_INT >= 17)
            fa_time.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    public static String digitDivider(Long number) {
        // Groups digits with the default locale's separator. For example, 1234567 formats as
        // "1,234,567" in an English locale.
        return String.format("%,d", number);
    }
}
