/*
 * Provides static helpers that keep the signed-in user, app configuration, cached reference
 * tables, favourites and episode downloads in step across shared preferences, the TwSingleton
 * instance, the local database and the TW fields. updateConfig stores a new configuration, clears
 * the channel and category freshness flags when their versions change, and then calls
 * updateLocalDB, which refetches each stale list; the matching update method rewrites its tables
 * and sets the flag back to true. Downloads form one queue in TW.downloadQueue whose head is the
 * episode being fetched; TW.downloadTask is null when idle. goToPage sorts a link into the dialer,
 * SMS, an app store, an in-app page or a web view, and the remaining methods format sizes, times,
 * slugs and device names.
 */
package net.jalvatec;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.db.DataBaseHandler;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.AppVersion;
import net.jalvatec.models.Channel;
import net.jalvatec.models.Configuration;
import net.jalvatec.models.FavoriteList;
import net.jalvatec.models.Link;
import net.jalvatec.models.ModelUtils;
import net.jalvatec.models.Program;
import net.jalvatec.models.ProgramCategory;
import net.jalvatec.models.ProgramEpisode;
import net.jalvatec.models.Promotion;
import net.jalvatec.models.Route;
import net.jalvatec.models.UserLogin;
import net.jalvatec.webservices.DownloadTask;
import net.jalvatec.webservices.GeneralApis;
import net.jalvatec.webservices.UpdatingApis;
import net.jalvatec.webservices.VideoApis;

/**
 * Every member is static and reads or writes app-wide state, so calls from any thread share it;
 * only the three methods that change the favourites lists are synchronized.
 */
public class Utils {

    /**
     * First path segment after the site host that goToPage matches to pick an in-app page;
     * getSharingUrl builds program and episode links with these same prefixes, so shared links
     * route back into the app.
     */
    private static final String URL_PREFIX_LIVE = "live";
    private static final String URL_PREFIX_PROGRAM = "program";
    private static final String URL_PREFIX_EPISODE = "episode";
    private static final String URL_PREFIX_TREND = "trends";
    private static final String URL_PREFIX_TAGS = "tags";
    private static final String URL_PREFIX_SEARCH = "search";

    public static boolean isUserLoggedIn()
    {
        // Signed in is decided only by the user info being present, not by the token or id.
        if(TwSingleton.getInstance(TW.context).getUserLogin().getUserInfo() != null)
            return true;
        return false;
    }

    /**
     * Hex MD5 of the string's bytes in the platform default charset; the result is 32 lowercase
     * hex characters, or an empty string if MD5 is unavailable.
     */
    public static String md5(String s) {

        MessageDigest digest;

        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder(2 * messageDigest.length);
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops negative bytes from sign-extending: byte -1 becomes 255
                // and gives "ff" rather than "ffffffff".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Single-digit values are padded so each byte takes two characters: byte 10 gives
                // "a", written as "0a".
                if (h.length() < 2)
                    hexString.append("0");
                hexString.append(h);

            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";

    }

    public static void gotoHome() {

        // The queue is cleared before sliding to the main tab; if the main activity is not
        // available the NullPointerException is ignored, so the queue is still cleared.
        TwSingleton.getInstance(TW.context).clearActivityQueue();
        try {
            TwSingleton.getInstance(TW.context).getMainActivity().slideToMainTab();
        } catch (NullPointerException e){

        }

    }

    public static boolean isOnline() {

        ConnectivityManager cm =
                (ConnectivityManager) TW.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null with no active network; a network that is still
        // connecting already counts as online.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public static String getSharingUrl(Context context, Program program){
        // For a program with ID 42 the result is the app_site string followed by /program/42,
        // which goToPage maps back to the program page.
        return context.getString(R.string.app_site) + "/" + URL_PREFIX_PROGRAM + "/" + program.ID;
    }

    public static String getSharingUrl(Context context, ProgramEpisode episode){
        return context.getString(R.string.app_site) + "/" + URL_PREFIX_EPISODE + "/" + episode.ID;
    }

    public static void loginUser(UserLogin userLogin, Activity context){

        // Prefs are written first so the login survives a restart, the singleton is updated for
        // this process, and recreate rebuilds the activity in the signed-in state.
        UtilsSharedPrefs.setUserLogin(userLogin);
        TwSingleton.getInstance(TW.context).setUserLogin(userLogin);
        context.recreate();

    }

    /** Signs the user out (the stored login and the singleton's); with recreate, the page is rebuilt signed out, as loginUser rebuilds it. */
    public static void logoutUser(Activity context, boolean recreate) {
        UtilsSharedPrefs.removeUserLogin();
        TwSingleton.getInstance(TW.context).setUserLogin(new UserLogin());
        if (recreate)
            context.recreate();
    }

    /** The signed-in user's id (0 for none), which the SOAP commands send as UserID. */
    public static long getUserID() {
        return TwSingleton.getInstance(TW.context).getUserLogin().getId();
    }

    /** The connection's IP info, which the older commands send as IpInfo when known; nothing of this version looks it up, so it is empty. */
    public static String getIpInfo() {
        return "";
    }

    public static boolean isEmailValid(String email) {
        // A null address gives false rather than an exception.
        return email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void setUserToken(String token) {

        // Starts from the stored login, not the singleton's, and writes the result to both, so any
        // change held only in the singleton's object is replaced by the stored copy.
        UserLogin userLogin = UtilsSharedPrefs.getUserLogin();
        userLogin.setToken(token);
        UtilsSharedPrefs.setUserLogin(userLogin);
        TwSingleton.getInstance(TW.context).setUserLogin(userLogin);

    }

    public static void setUserInfo(String key, String value) {

        UserLogin userLogin = UtilsSharedPrefs.getUserLogin();
        userLogin.setUserInfo(key, value);
        UtilsSharedPrefs.setUserLogin(userLogin);
        TwSingleton.getInstance(TW.context).setUserLogin(userLogin);

    }

    public static void updateConfig(Configuration configNew) {

        // The new configuration is stored as JSON first; the singleton still holds the old one
        // until setConfiguration below, which is what lets the version comparisons see a
        // difference.
        UtilsSharedPrefs.setPrefs("Configuration", new Gson().toJson(configNew));

        // Update singleton
        Configuration configOld = TwSingleton.getInstance(TW.context).getConfiguration();
        // true means no update is needed; a VersionCode of 0 counts as no version sent. Example:
        // installed 12, server 15 gives needUpdateApp true, so appUpdate is false and the new
        // version is stored, marked forced when VersionIsForce is 1.
        boolean appUpdate = (configNew.VersionCode == 0 || !needUpdateApp(TW.context, configNew.VersionCode)) ? true : false;
        // The key carries the installed version code (for example AppUpdated12), so each installed
        // version keeps its own flag.
        UtilsSharedPrefs.setPrefs("AppUpdated" + getVersionCode(TW.context), appUpdate);
        if(!appUpdate)
            UtilsSharedPrefs.setNewVersion(new AppVersion(configNew.VersionName, configNew.VersionCode, configNew.VersionIsForce == 1 ? true : false));

        // Setting a flag to false marks that table stale; updateLocalDB refetches only flagged
        // lists.
        if(configOld.ChannelsListVersion != configNew.ChannelsListVersion)
            UtilsSharedPrefs.setPrefs("ChannelListUpdated", false);
        if(configOld.CategoryGenreVersion != configNew.CategoryGenreVersion)
            UtilsSharedPrefs.setPrefs("CategoryGenresUpdated", false);
        // Must follow the comparisons above; replacing the configuration earlier would make old
        // and new versions equal and no flag would ever be cleared.
        TwSingleton.getInstance(TW.context).setConfiguration(configNew);

        updateLocalDB();
    }

    public static void updateLocalDB() {

        // The default of true treats a missing key as up to date. The request is asynchronous and
        // onError does nothing, so a failed fetch leaves the flag false and the next call retries.
        if (!TW.settings.getBoolean("ChannelListUpdated", true)) {
            new GeneralApis().getChannels(null, new ResultApiCallback<Channel>() {
                @Override
                public void onSuccess(ApiDto<Channel> result) {
                    // updateChannels replaces the table and only then sets the flag back to true.
                    updateChannels(result.getData());
                }

                @Override
                public void onError(int errCode, String errMsg) {
                }
            });
        }
        if (!TW.settings.getBoolean("CategoryGenresUpdated", true)) {
            new GeneralApis().getCategoryAndGenre(null, new ResultApiCallback<ProgramCategory>() {
                @Override
                public void onSuccess(ApiDto<ProgramCategory> result) {
                    updateProgramCategoryAndGenres(result.getData());
                }

                @Override
                public void onError(int errCode, String errMsg) {
                }
            });
        }
        if (!TW.settings.getBoolean("PromotionListUpdated", true)) {
            new UpdatingApis().getPromotions(null, new ResultApiCallback<Promotion>() {
                @Override
                public void onSuccess(ApiDto<Promotion> result) {
                    updatePromotions(result.getData());
                }

                @Override
                public void onError(int errCode, String errMsg) {
                }
            });
        }
    }

    /**
     * An installed version of 0 means getVersionCode failed, and then no update is reported;
     * installed 12 against 15 gives true, 15 against 15 gives false.
     */
    public static boolean needUpdateApp(Context context, int versionCode) {
        int appVersion = getVersionCode(context);
        if (appVersion != 0 && appVersion < versionCode)
            return true;
        return false;
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Any failure to read the package info gives 0, which needUpdateApp treats as unknown.
            return pinfo.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static void updateChannels(List<Channel> channels) {

        Log.i("tw", "doing updateChannels");
        DataBaseHandler db = new DataBaseHandler(TW.context);
        db.open();
        // The whole table is dropped and rebuilt from the server list; an empty list leaves it
        // empty but still marked fresh.
        db.dropTableChannels();
        for (Channel channel : channels)
            db.createChannel(channel);
        db.close();

        // The flag is set last, so an exception while writing leaves the list marked stale for the
        // next updateLocalDB.
        UtilsSharedPrefs.setPrefs("ChannelListUpdated", true);
    }

    public static void updateProgramCategoryAndGenres(List<ProgramCategory> categories) {

        Log.i("tw", "doing updateProgramCategoryAndGenres");
        DataBaseHandler db = new DataBaseHandler(TW.context);
        db.open();
        // One server call feeds both categories and genres, so both tables are emptied before the
        // categories are written.
        db.dropTableProgramCategory();
        db.dropTableGenre();
        for (ProgramCategory category : categories)
            db.createProgramCategory(category);
        db.close();

        UtilsSharedPrefs.setPrefs("CategoryGenresUpdated", true);
    }

    public static void updatePromotions(List<Promotion> promotions) {

        Log.i("tw", "doing updatePromotions");
        DataBaseHandler db = new DataBaseHandler(TW.context);
        db.open();
        db.dropTablePromotions();
        for (Promotion promotion : promotions)
            db.createPromotion(promotion);
        db.close();

        UtilsSharedPrefs.setPrefs("PromotionListUpdated", true);
    }

    /**
     * Replaces the stored public favorite lists with the server's, as updatePromotions does for
     * promotions.
     */
    public static void updatePublicFavorites(List<FavoriteList> favoriteLists) {

        Log.i("tw", "doing updatePublicFavorites");
        DataBaseHandler db = new DataBaseHandler(TW.context);
        db.open();
        // Unlike the other update methods this sets no preference flag, so nothing here marks the
        // favourite lists as refreshed.
        db.dropTablePublicFavoriteList();
        for (FavoriteList favoriteList : favoriteLists)
            db.createPublicFavoriteList(favoriteList);
        db.close();
    }

    /** The user's favourite programs and episodes in memory; the favourites tables hold the same. */
    public static final List<Object> favoritePrograms = new ArrayList<Object>();
    public static final List<Object> favoriteProgramEpisodes = new ArrayList<Object>();

    public static synchronized void updateFavoritesInMemory(List<Object> programs, List<Object> episodes) {
        // The final lists are cleared and refilled in place, so any code holding a reference to
        // them sees the new contents; the lock keeps this swap from mixing with add or remove.
        favoritePrograms.clear();
        favoritePrograms.addAll(programs);
        favoriteProgramEpisodes.clear();
        favoriteProgramEpisodes.addAll(episodes);
    }

    /** Fills the memory from the favourites tables (when the server's list could not be had). */
    public static void loadFavoritesToMemory() {
        DataBaseHandler db = new DataBaseHandler(TW.context);
        db.open();
        // Both database reads finish before the synchronized swap, so only the swap itself holds
        // the lock.
        updateFavoritesInMemory(db.getFavoritePrograms(), db.getFavoriteProgramEpisodes());
        db.close();
    }

    /** After the server added a program or an episode to the user's favourites. */
    public static synchronized void addToFavoritesInMemoryAndDB(Object object) {
        DataBaseHandler db = new DataBaseHandler(TW.context);
        db.open();
        // Objects that are neither Program nor ProgramEpisode change nothing, though the database
        // is still opened and closed.
        if (object instanceof Program) {
            favoritePrograms.add(object);
            db.insertProgramToFavorites((Program) object);
        } else if (object instanceof ProgramEpisode) {
            favoriteProgramEpisodes.add(object);
            db.insertProgramEpisodeToFavorites((ProgramEpisode) object);
        }
        db.close();
    }

    /** After the server removed a program or an episode from the user's favourites. */
    public static synchronized void removeFromFavoritesInMemoryAndDB(Object object) {
        DataBaseHandler db = new DataBaseHandler(TW.context);
        db.open();
        if (object instanceof Program) {
            // Program.ID is a boxed Long and is compared with equals; every matching entry is
            // removed, so duplicates go too.
            final Long id = ((Program) object).ID;
            favoritePrograms.removeIf(o -> id.equals(((Program) o).ID));
            db.removeProgramFromFavorites(id);
        } else if (object instanceof ProgramEpisode) {
            // Episode ids are primitive longs and are compared with ==.
            final long id = ((ProgramEpisode) object).ID;
            favoriteProgramEpisodes.removeIf(o -> ((ProgramEpisode) o).ID == id);
            db.removeProgramEpisodeFromFavorites(id);
        }
        db.close();
    }

    /**
     * Example: "Café  Noir" becomes "Café--Noir", NFD splits é into e plus a combining mark, the
     * mark is stripped, and the loop gives "Cafe-Noir". Java's \w matches only ASCII letters,
     * digits and underscore, so other scripts are removed completely; leading and trailing hyphens
     * stay.
     */
    public static String toSlug(String input) {
        String nowhitespace = Pattern.compile("[\\s]").matcher(input).replaceAll("-");
        String normalized = Normalizer.normalize(nowhitespace, Normalizer.Form.NFD);
        String slug = Pattern.compile("[^\\w-]").matcher(normalized).replaceAll("");
        // One replace pass is not enough: "---" becomes "--", so the loop repeats until no double
        // hyphen is left.
        while(slug.indexOf("--") != -1)
            slug=slug.replace("--", "-");
        return slug;
    }

    public static void inviteFriends(Context context) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");

        String content = TW.resources.getString(R.string.gift_friends_message);
        // Only the presence of each store URL in the configuration is checked; the appended link
        // text comes from string resources.
        if(TwSingleton.getInstance(TW.context).getConfiguration().BazaarUrl != null)
            content += "\n" + TW.resources.getString(R.string.cafebazaar_jalvatec_url);
        if(TwSingleton.getInstance(TW.context).getConfiguration().GooglePlayUrl != null)
            content += "\n" + TW.resources.getString(R.string.google_play_jalvatec_url);

        intent.putExtra(Intent.EXTRA_TEXT, content);

        try {
            context.startActivity(intent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The invite event is logged even when starting the share activity threw the caught
        // NullPointerException.
        TwAnalytics.inviteEvent();
    }

    public static void openUrl(Context context, String url) {

        if(url==null || url.equals(""))
            return;

        String _url;
        // The scheme is stripped only to test the host prefix; the intents below still use the
        // original url.
        if(url.startsWith("http://") || url.startsWith("https://") )
            _url = url.replaceFirst("http://", "").replaceFirst("https://", "");
        else
            _url = url;

        Intent intent;
        if( _url.startsWith("www.instagram.com") || _url.startsWith("instagram.com") ||
                _url.startsWith("t.me") || _url.startsWith("telegram.me") ||
                _url.startsWith("twitter.com") || _url.startsWith("facebook.com")) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url.equals(_url) ? "http://" + url : url));
        } else {
            // Every other link opens inside WebviewPage with the original, unstripped url.
            intent = new Intent(context, WebviewPage.class);
            intent.putExtra(WebviewPage.ARG_URL, url);
        }
        try {
            context.startActivity(intent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    public static boolean isDebugMode() {
        // Debug mode is off unless it has been stored as true.
        return TW.settings.getBoolean("DebugMode", false);
    }

    public static void setDebugMode(boolean debugMode) {
        UtilsSharedPrefs.setPrefs("DebugMode", debugMode);
    }

    public static void downloadEpisode(ProgramEpisode episode) {

        // Duplicates are detected by file name, not by object identity.
        if(existsEpisodeInDownloadQueue(episode))
            return;

        TW.downloadQueue.add(episode);
        // The head of the queue is the one downloading, so a task is started only when this
        // episode is the sole entry; otherwise the running task reaches it through
        // startNewDownload.
        if(TW.downloadQueue.size() == 1)
            doDownloadEpisode();
    }

    public static boolean existsEpisodeInDownloadQueue(ProgramEpisode episode) {

        for(ProgramEpisode currentEpisode : TW.downloadQueue)
            if(currentEpisode.getFileName().equals(episode.getFileName()))
                return true;
        return false;
    }

    public static void doDownloadEpisode() {

        // A null task marks the queue idle; pauseDownload and errorDownload check it before
        // touching the running download.
        if(TW.downloadQueue.size() == 0)
            TW.downloadTask = null;
        else{
            TW.downloadTask = new DownloadTask();
            TW.downloadTask.execute();
        }
    }

    public static void startNewDownload() {
        // Drops the head, the finished or stopped episode, so this must be called only after the
        // head's download is over; it then starts the next entry or goes idle.
        TW.downloadQueue.poll();
        doDownloadEpisode();
    }

    public static void pauseDownload(ProgramEpisode episode) {

        if(TW.downloadTask != null && TW.downloadTask.isDownloading(episode)) {

            // Without a schedule there is nowhere to keep the byte count, so the pause is skipped
            // and the download keeps running.
            if(episode.DownloadSchedule == null)
                return;
            // The bytes already fetched are kept on the schedule for a later resume, and the task
            // is cleared before the next one is started.
            episode.DownloadSchedule.DownloadedBytes = TW.downloadTask.pauseDownload();
            TW.downloadTask = null;
            startNewDownload(); // Pause current download and start new download
            episode.pauseDownload();

        } else {

            // For a queued, not yet running episode, the queue is rotated once: each entry is
            // polled and re-added unless its file name matches, so order is kept and every
            // matching entry is dropped and paused.
            int size = TW.downloadQueue.size();
            for (int i = 0; i < size; i++) {
                ProgramEpisode currentEpisode = TW.downloadQueue.poll();
                if(!currentEpisode.getFileName().equals(episode.getFileName()))
                    TW.downloadQueue.add(currentEpisode);
                else
                    episode.pauseDownload();
            }
        }
    }

    public static void errorDownload(ProgramEpisode episode) {

        if(TW.downloadTask != null && TW.downloadTask.isDownloading(episode)) {
            // Only the active download is handled; its bytes so far are kept, the head is dropped
            // and the next episode starts. A non-active episode changes nothing.
            episode.DownloadSchedule.DownloadedBytes = TW.downloadTask.getDownloadedBytes();
            TW.downloadTask = null;
            startNewDownload(); // Drop the failed download and start the next one
        }
    }

    public static void checkDownloadStateInDB(Context context) {

        DataBaseHandler db = new DataBaseHandler(context);
        db.open();
        List<Object> episodes = db.getDownloadingProgramEpisodes();
        // Episodes the database marks with status 1 but that have no queue entry are set to
        // paused, so the database does not show as running a download that nothing will carry on.
        for (int i = 0; i < episodes.size(); i++)
            if(((ProgramEpisode) episodes.get(i)).DownloadSchedule.Status == 1
                    && !existsEpisodeInDownloadQueue((ProgramEpisode) episodes.get(i)))
            db.pauseScheduleDownload((ProgramEpisode) episodes.get(i));
        db.close();
    }

    /**
     * Uses one fraction digit in the default locale's number format. Examples: 1,572,864 bytes
     * gives 1.5 MB, 1,536 gives 1.5 KB, 500 gives 0.5 KB; any exception leaves an empty string.
     */
    public static String formatFileSize(long fileSize) {

        String size_kb = "", size_mb = "", result = "";

        NumberFormat df = NumberFormat.getNumberInstance();
        df.setMinimumFractionDigits(0);
        df.setMaximumFractionDigits(1);
        try {

            // The double casts make the division fractional; long division would turn 1,536 bytes
            // into 1 KB.
            if (fileSize >= (double)1024 * 1024)
                size_mb = df.format(fileSize / ((double)1024 * 1024));
            else
                size_kb = df.format(fileSize / (double)1024);


            if(size_mb.equals(""))
                result = size_kb + " " + (TW.language.equals("fa") ? TW.resources.getString(R.string.KB) : "KB");
            else
                result = size_mb + " " + (TW.language.equals("fa") ? TW.resources.getString(R.string.MB) : "MB");

        } catch (Exception e) {}

        return result;
    }

    public static boolean checkTodayDownloadsCount() {
        try {
            // Stored as the date text, a bar and the count. The first ten characters are read as
            // the date and everything from the twelfth as the count, so the date text must be
            // exactly ten characters.
            String todayDownloads = TW.settings.getString("TodayDownloadsCount", UtilsDate.getCurrentGregorianDate().toString() + "|0");
            String date = todayDownloads.substring(0, 10);
            int count = Integer.parseInt(todayDownloads.substring(11));
            SharedPreferences.Editor settingsEditor = TW.settings.edit();
            // This both checks and consumes: a true result has already counted the download.
            // Example with a limit of 5: a stored count of 3 is allowed and becomes 4, while a
            // count of 5 returns false and is not raised.
            if (date.equals(UtilsDate.getCurrentGregorianDate().toString())) {

                if(count>=TwSingleton.getInstance(TW.context).getConfiguration().MaxUserDownloadCount)
                    return false;

                count++;
                settingsEditor.putString("TodayDownloadsCount", UtilsDate.getCurrentGregorianDate().toString() + "|" + count);
                settingsEditor.commit();
            } else {
                // A new day resets the count to 1 and allows the download.
                settingsEditor.putString("TodayDownloadsCount", UtilsDate.getCurrentGregorianDate().toString() + "|" + 1);
                settingsEditor.commit();
            }
        } catch (NumberFormatException e) {
                e.printStackTrace();
            return false;

        } catch (StringIndexOutOfBoundsException e){
                e.printStackTrace();
            return false;
        }

        return true;
    }

    public static void goToPage(Context context, String url) {

        if(url==null || url.equals(""))
            return;

        try {
            // The URI is built before anything else, so a malformed link throws and ends in the
            // invalid-URL toast below.
            URI uri = new URI(url);

            if (url.startsWith("tel:")) {

                dialPhone(context, url);

            } else if (url.startsWith("sms:")) {

                String body = "";
                // "sms:123?body=hi" becomes the URI "sms:123" with body "hi"; a query without "="
                // throws out of bounds and ends in the toast, and "body=a=b" keeps only "a".
                String[] urlParts = url.split("\\?");
                if (urlParts.length > 1){
                    url = urlParts[0];
                    body = urlParts[1].split("\\=")[1];
                }
                sendSms(context, url, body);

            } else {
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    uri = new URI("http://" + url);

                if(url.startsWith("market:") ||
                        url.startsWith("bazaar:") ||
                        uri.getHost().contains("cafebazaar.ir") ||
                        uri.getHost().contains("play.google.com")) {

                    gotoMarketPage(context, url, false);

                } else if (uri.getHost().equals("jalvatec.com") || uri.getHost().equals("www.jalvatec.com")) {

                    // A link to the site root goes to the main tab.
                    if(uri.getPath().equals("") || uri.getPath().equals("/")) {
                        gotoHome();

                    } else {

                        // "/episode/77" splits into "", "episode" and "77", so an id needs at
                        // least three parts; "/episode" alone falls through to openUrl, and
                        // segments after the third are ignored.
                        String[] pathComponents = uri.getPath().split("/");
                        if (pathComponents.length > 2) {

                            if(pathComponents[1].equals(URL_PREFIX_LIVE)) {
                                try{
                                    // Any failure to find or open the channel is ignored, leaving
                                    // the user where they were.
                                    Channel channel = ModelUtils.getChannel(pathComponents[2]);
                                    channel.gotoLivePage(context);
                                } catch (Exception e) {}
                            } else if(pathComponents[1].equals(URL_PREFIX_EPISODE)) {
                                // The episode is fetched by id and its first result opens
                                // ProgramEpisodePage when the reply arrives; an empty result or an
                                // error opens nothing.
                                new VideoApis().getEpisodes(null, new ResultApiCallback<ProgramEpisode>() {
                                    @Override
                                    public void onSuccess(ApiDto<ProgramEpisode> dto) {

                                        if(dto.getData().size()!=0) {
                                            ProgramEpisode episode = dto.getData().get(0);
                                            Intent intent = new Intent(context, ProgramEpisodePage.class);
                                            intent.putExtra("episode", episode);
                                            context.startActivity(intent);
                                        }

                                    }

                                    @Override
                                    public void onError(int errCode, String errMsg) {

                                    }
                                }, "/programs/getProgramEpisode", "episode_id", pathComponents[2]);
                            } else if(pathComponents[1].equals(URL_PREFIX_PROGRAM)) {
                                // A Program holding only the id opens the details page; a
                                // non-numeric id throws and ends in the invalid-URL toast.
                                new Program(Long.parseLong(pathComponents[2]), null).goToDetailsPage(context);
                            } else if (pathComponents[1].equals(URL_PREFIX_TAGS) || pathComponents[1].equals(URL_PREFIX_TREND)){
                                Intent intent = new Intent(context, TrendsPage.class);
                                // "12" passes as trend id 12 and text goes as a description; "1.5"
                                // or an empty segment also pass this pattern but fail Long.valueOf
                                // and end in the toast.
                                if (pathComponents[2].matches("[0-9.]*")) {
                                    intent.putExtra("trend_id", Long.valueOf(pathComponents[2]));
                                } else {
                                    intent.putExtra("trend_desc", pathComponents[2]);
                                }
                                    context.startActivity(intent);
                            } else if(pathComponents[1].equals(URL_PREFIX_SEARCH)) {
                                Intent intent = new Intent(context, SearchablePage.class);
                                // getPath returns the decoded path, so a segment with %20 reaches
                                // the search as a space.
                                intent.putExtra(SearchManager.QUERY, pathComponents[2]);
                                context.startActivity(intent);
                            } else {
                                openUrl(context, url);
                            }
                        } else
                            openUrl(context, url);
                    }
                } else {
                    openUrl(context, url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            UtilsUi.showAToast(context.getString(R.string.invalid_url), context, Toast.LENGTH_LONG);
        }


    }

    public static void gotoMarketPage(Context context, String url, boolean edit) {

        try {
            // edit chooses ACTION_EDIT instead of ACTION_VIEW for the same target.
            Intent intent = new Intent(edit ? Intent.ACTION_EDIT : Intent.ACTION_VIEW);

            URI uri = new URI(url);
            String target = url;
            if(uri.getHost().equals("cafebazaar.ir")) {
                target = "bazaar://details?id=";
                target += uri.getPath().split("/")[2];
            } else if (uri.getHost().equals("play.google.com")) {
                target = "market://details?";
                target += uri.getQuery();
            }

            intent.setData(Uri.parse(target));
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, including a missing host or no activity to take the link, falls back to
            // opening it as a web page.
            openUrl(context, url);
        }
    }

    public static void dialPhone(Context context, String url) {

        try {
            // ACTION_DIAL only fills in the number in the dialer; it does not place the call.
            // Failures are ignored.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static void sendSms(Context context, String url, String body){

        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            // The body travels in the "sms_body" extra; failures are ignored.
            intent.putExtra("sms_body", body);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static String getUserToken() {
        try{
            // With no login object a NullPointerException is caught and an empty token is
            // returned.
            return TwSingleton.getInstance(TW.context).getUserLogin().getToken();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getBaseDownloadDir() {
        // The trailing slash lets callers append file names directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Jalvatec/";
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // A model already starting with the manufacturer is not repeated: manufacturer "acme" with
        // model "acme X1" gives "Acme X1", while model "X1" gives "Acme X1". The check is
        // case-sensitive, and only the manufacturer is capitalized in the second case.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    // Upper-cases the first letter of every whitespace-separated word
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        String result = "";
        boolean capitalizeNext = true;
        for (char c : s.toCharArray()) {
            // Non-letters do not use up the flag, so "3d view" becomes "3D View".
            if (capitalizeNext && Character.isLetter(c)) {
                result += Character.toUpperCase(c);
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c))
                    capitalizeNext = true;
                result += c;
            }
        }
        return result;
    }

    public static String convertMsecToText(long msec) {

        // Hours wrap at 24, so whole days are dropped: 3,723,000 ms gives "01:02:03", 65,000 gives
        // "01:05", and 90,000,000 (25 hours) gives "01:00:00".
        int seconds = (int) ((msec / 1000) % 60);
        int minutes = (int) ((msec / (1000*60)) % 60);
        int hours   = (int) ((msec / (1000*60*60)) % 24);

        String result = "";
        // The hours field appears only when non-zero; minutes and seconds are always two digits.
        if (hours > 0)
            result += String.format("%02d:", hours);

        if(minutes > 0)
            result += String.format("%02d:", minutes);
        else
            result += "00:";

        if(seconds > 0)
            result += String.format("%02d", seconds);
        else
            result += "00";

        return result;
    }

    public static void playWithMxPlayer(Context context, Link link){

        // A null context is ignored; the toast path below casts context to Activity, so callers
        // pass an Activity.
        if(context == null)
            return;

        try {
            Intent mxPlayerIntent = new Intent(Intent.ACTION_VIEW);
            // The intent is bound to one external player package, so if that player is not
            // installed ActivityNotFoundException leads to the not-found toast instead of another
            // player being offered.
            mxPlayerIntent.setPackage("com.mxtech.videoplayer.ad");
            mxPlayerIntent.setData(Uri.parse(link.URL));
            mxPlayerIntent.putExtra("decode_mode", (byte)2);
            context.startActivity(mxPlayerIntent);
        } catch (ActivityNotFoundException ex){
            UtilsUi.showAToast(context.getString(R.string.not_found_mx_player), (Activity)context);
        }
    }

    public static void gotoSigninPage(Context context, String message){
        // Without the flag, skip defaults to true.
        gotoSigninPage(context, message, true);
    }
    public static void gotoSigninPage(Context context, String message, boolean skip){

        // Does nothing when already signed in, so it can be called freely before actions that need
        // a login.
        if(Utils.isUserLoggedIn())
            return;

        Intent intent = new Intent(context, SigninPage.class);
        // A null message is replaced with the standard sign-in help text.
        intent.putExtra("MSG", message == null ? context.getString(R.string.signin_help) : message);
        intent.putExtra("SKP", skip);
        context.startActivity(intent);

    }

    public static void doRouting() {

        // The first returned entry's webserver is stored as the route; an empty list, a null value
        // or a server error leaves the stored route as it was.
        new UpdatingApis().route(null, new ResultApiCallback<Route>() {
            @Override
            public void onSuccess(ApiDto<Route> result) {
                try{
                    if(result.getData().size() != 0){
                        UtilsSharedPrefs.setRoutedWebserver(result.getData().get(0).getWebserver());
                        Log.i("tw", "routed url: " + UtilsSharedPrefs.getRoutedWebserver());
                    }
                } catch (NullPointerException e) {}
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });
    }
}
