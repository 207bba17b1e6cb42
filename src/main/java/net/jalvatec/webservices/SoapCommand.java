/*
 * Runs SOAP operations against a web service in the background and defines the operation and
 * parameter names those calls use. Subclasses are AsyncTasks with String input and a String
 * result. Each keeps whichever activity, fragment or dialog fragment it was built with and
 * supplies a parser that turns a response string into a list. The static invokeMethod builds a
 * request from alternating name/value strings and reads the endpoint URL and timeout from the
 * shared configuration. It then posts the call and returns either the response text or one of four
 * fixed error markers.
 */
package net.jalvatec.webservices;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import net.jalvatec.TW;
import net.jalvatec.TwSingleton;
import net.jalvatec.models.Configuration;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * AsyncTask declares doInBackground abstract and this class does not implement it, so each
 * concrete subclass must provide it.
 */
public abstract class SoapCommand extends AsyncTask<String, Void, String> {
    /**
     * Serves both as the request namespace and, with the method name appended, as the SOAPAction.
     * For example, GET_NOTIFICATION gives the action NAMESPACE followed by
     * "mobile_app_getNotification".
     */
    public static final String NAMESPACE = "http://www.videoportal.example/";
    /**
     * The mobile_app_ constants are operation names passed as methodName. The rest are property
     * names used in the name/value pairs given to invokeMethod.
     */
    public static final String IDENTIFIER_KEY = "IK";
    public static final String GET_HOURLY_ARCHIVE_CHANNELS = "mobile_app_getHourlyArchivePrograms";
    public static final String GET_CHANNEL_LIVE_LINKS = "mobile_app_getChannelLinks";
    public static final String GET_CONTENT_ARCHIVE_PROGRAMS = "mobile_app_getContentArchivePrograms";
    public static final String GET_NOTIFICATION = "mobile_app_getNotification";
    public static final String GET_PROGRAM_DETAILS = "mobile_app_getProgramDetails";
    public static final String GET_EPISODE_DETAILS = "mobile_app_getEpisodeDetails";
    public static final String GET_EPISODE = "mobile_app_getProgramEpisode";
    public static final String PROGRAM_ID = "ProgramID";
    public static final String GET_RELATED_EPISODES = "mobile_app_getRelatedEpisodes";
    public static final String GET_FEATURED_PROGRAMS = "mobile_app_getFeaturedPrograms";
    public static final String GET_FAVORITE_PROGRAMS_AND_EPISODES = "mobile_app_getFavoriteProgramsAndEpisodes";
    public static final String GET_PUBLIC_FAVORITE_LIST = "mobile_app_getPublicFavoriteLists";
    public static final String GET_OTHER_EPISODES = "mobile_app_getOtherEpisodes";
    public static final String START_DATE = "StartDate";
    public static final String END_DATE = "EndDate";
    public static final String USER_EMAIL = "Email";
    public static final String USER_NAME = "Name";
    public static final String USER_USERNAME = "Username";
    public static final String USER_ID = "UserID";
    public static final String USER_PASSWORD = "Password";
    public static final String USER_IP_INFO = "IpInfo";
    public static final String GET_MOST_VIEWED_PROGRAMS = "mobile_app_getMostViewedPrograms";
    public static final String GET_NEWEST_PROGRAMS = "mobile_app_getNewestPrograms";
    public static final String GET_CATEGORY_AND_GENRE = "mobile_app_getCategoryAndGenres";
    public static final String GET_TOP_RATED_PROGRAMS = "mobile_app_getTopRatedPrograms";
    public static final String GET_PROGRAM_BY_CATEGORY_AND_GENRE = "mobile_app_getProgramsByCategoryGenre";
    public static final String GET_FAVORITE_LISTS = "mobile_app_getFavoriteLists";
    public static final String ADD_TO_FAVORITE_LIST = "mobile_app_addToFavoriteList";
    public static final String REMOVE_FROM_FAVORITE_LIST = "mobile_app_removeFromFavoriteList";
    public static final String RATE = "Rate";
    public static final String CHANGE_RATING = "mobile_app_changeRating";
    public static final String CATEGORY_ID = "CategoryID";
    public static final String GENRE_ID = "GenreID";
    public static final String ORDER_TYPE = "OrderType";
    public static final String REGISTER_USER = "mobile_app_registerUser";
    public static final String REGISTER_CONFIRM = "mobile_app_userRegistrationConfirm";
    public static final String LOGIN_USER = "mobile_app_authenticateUser";
    public static final String FAVORITE_LIST_ID = "FavoriteListID";
    public static final String REGISTER_RESEND_CONFIRM_EMAIL = "mobile_app_resendConfirmationEmail";
    public static final String GET_SEARCH_EPISODES = "mobile_app_getSearchEpisodes";
    public static final String GET_SEARCH_PROGRAMS = "mobile_app_getSearchPrograms";
    public static final String SERACH_QUERY = "SearchQuery";
    public static final String TITLE = "Title";
    public static final String TYPE = "Type";
    public static final String GET_TODAY_PROGRAMS = "mobile_app_getTodayPrograms";
    public static final String DATE = "Date";
    public static final String GET_LIVE_CHANNELS_INFO = "mobile_app_getChannels";
    public static final String GET_CONFIGURATION = "mobile_app_getConfiguration";
    public static final String VERSION = "Version";
    public static final String LANGUAGE = "Language";
    public static final String CHANNEL_ID = "ChannelID";
    public static final String PAGE = "Page";
    public static final String EPISODE_ID = "EpisodeID";
    public static final String EMAIL_MD5 = "IE";
    /**
     * Each one-argument constructor sets one of these three fields, and the no-argument
     * constructor sets none. Unset fields stay null, and since the fields are public they can be
     * assigned later.
     */
    public Fragment fragment;
    public Activity activity;
    public DialogFragment dialogFragment;

    public SoapCommand() {
    }

    public SoapCommand(Activity activity) {
        this.activity = activity;
    }

    public SoapCommand(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    public SoapCommand(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The element type of the list is left to each subclass.
     */
    protected abstract List<?> getListFromString(String jsonString);


    /**
     * Blocks the calling thread on network I/O. Android forbids network calls on the main thread,
     * so this belongs in doInBackground. The return type is Object, but every path returns a
     * String.
     */
    public static Object invokeMethod(String methodName, String ...variables) {
        Log.i("tw","running soap method "+methodName );
        final String SOAP_ACTION = NAMESPACE + methodName;
        String response = "";
        try {
            SoapObject request = new SoapObject(NAMESPACE, methodName);
            // variables holds alternating property names and values
            for (int i = 0; i < variables.length; i += 2) {
                // The password value is masked only in the log, and the real value still goes into
                // the request. For example, ("Email","a@b","Password","x") adds two properties and
                // logs "Password=***". An odd-length array makes variables[i + 1] throw, which
                // ends up as "EXCEPTION".
                Log.i("tw", "soap command " + variables[i] + "=" + (USER_PASSWORD.equals(variables[i]) ? "***" : variables[i + 1]));
                request.addProperty(variables[i], variables[i + 1]);
            }
            // The URL comes from the configuration on each call. If getConfiguration returns null,
            // the field access throws and the call returns "EXCEPTION".
            Configuration configuration = TwSingleton.getInstance(TW.context).getConfiguration();
            String URL = configuration.DefaultPhpServicesURL;
            Log.i("tw", "soap url = " + URL);
            // Builds a SOAP 1.1 envelope.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
            envelope.setOutputSoapObject(request);


            HttpTransportSE httpTransportSE;
            // A timeout of zero or less falls back to the transport constructor without a timeout
            // argument.
            if (configuration.SoapTimeout > 0) {
                httpTransportSE = new HttpTransportSE(URL, configuration.SoapTimeout);
            } else {
                httpTransportSE = new HttpTransportSE(URL);
            }
            // With debug on, ksoap2 keeps the raw request and response XML on the transport
            // object.
            httpTransportSE.debug = true;
            httpTransportSE.call(SOAP_ACTION, envelope);
            Object result = envelope.getResponse();

            // Only a primitive result is accepted. A complex SoapObject result yields
            // "RESPONSENOTSOAPPRIM".
            if (result instanceof SoapPrimitive) {
                SoapPrimitive sp = (SoapPrimitive) result;
                // Every '&' is replaced, including those already part of an entity. For example,
                // "a&b" becomes "a&amp;b", and "&amp;" becomes "&amp;amp;".
                response = sp.toString().replaceAll("&", "&amp;");
            } else {
                return "RESPONSENOTSOAPPRIM";
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "IOEXCEPTION";
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return "XMLEXCEPTION";
        } catch (Exception e) {
            e.printStackTrace();
            return "EXCEPTION";
        }
        // This line is reached only through the primitive branch, so the value returned is the
        // escaped response text.
        return response;
    }

}
