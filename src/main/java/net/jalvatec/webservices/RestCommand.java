/*
 * Builds HTTP requests, queues them through Volley and hands the raw reply text to subclass
 * callbacks. invokeMethod chooses the base URL and passes it to invokeURL. invokeURL turns an
 * action name and flat key/value pairs into a query string, or into form params for POST. It then
 * adds the request to the queue held by TwSingleton. Volley later calls the subclass's
 * onResponseSuccess or onResponseError. The class also holds the parameter keys and action names
 * that callers pass in.
 */
package net.jalvatec.webservices;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.jalvatec.TW;
import net.jalvatec.TwSingleton;
import net.jalvatec.Utils;
import net.jalvatec.UtilsSharedPrefs;

public abstract class RestCommand {
	
	private static final String TAG = "TW-REST";
	
	/**
	 * The object a subclass reports its results to. The no-argument constructor leaves it null,
	 * which suits RoutingTask because it never reads it.
	 */
	Object caller;
	
	public RestCommand(Object caller) {
		this.caller = caller;
	}

	public RestCommand() {
	}
	
	public void invokeMethod(Object tag, String methodName, int method, String ... keyValues) {
		// The base URL is the routed webserver that RoutingTask stores.
		String url = UtilsSharedPrefs.getRoutedWebserver();
		boolean isDebugging;
		// The debug server setting replaces that URL only when Utils.isDebugMode() and the
		// DebuggingLightServerEnable setting are both true.
		isDebugging = Utils.isDebugMode() && TW.settings.getBoolean("DebuggingLightServerEnable", false);
		if (isDebugging)
			url = TW.settings.getString("DebuggingLightServer", "http://m.videoportal.example/op");
		
		invokeURL(tag, url, methodName, method, keyValues);
		
	} 
	
	/**
	 * Shorthand for a GET request.
	 */
	public void invokeMethod(Object tag, String methodName, String ... keyValues) {
		invokeMethod(tag, methodName, Request.Method.GET, keyValues);
	}
	
	/**
	 * Gets the raw body. A JsonParseException thrown from here is turned into a call to
	 * onResponseError by invokeURL.
	 */
	protected abstract void onResponseSuccess(String response);
	protected abstract void onResponseError();
	
	/**
	 * keyValues is read as key, value pairs, so it must hold an even count. With an odd count,
	 * keyValues[i+1] throws ArrayIndexOutOfBoundsException.
	 */
	public void invokeURL(Object tag, String url, String methodName, int method, String ... keyValues){
		String mUrl = url;
		
		// A null tag is replaced so every queued request carries a tag it can be cancelled by.
		if (tag == null) tag = "GeneralTag";
		
		final Map<String, String> params = new HashMap<String, String>();
		
		// query string for non-POST requests; POST sends everything as params
		String query = "?";
		if (methodName != null) {
			if (method == Request.Method.POST)
				params.put("action", methodName);
			else
				query+="action="+methodName+"&";
		}
		
		// POST puts the action, the pairs, version and language into the form params and leaves
		// the URL unchanged.
		if (method == Request.Method.POST) {
			for (int i=0; i<keyValues.length; i+=2) {
				params.put(keyValues[i], keyValues[i+1]);
			}
			params.put(VERSION, TW.versionName);
            params.put(LANGUAGE, TW.language);
			
			if (TW.enableVerbose) {
				Log.i(TAG, "RequestTag: " + tag) ;
				Log.i(TAG, "URL: " + mUrl) ;
				// Values under the password key are logged as *** rather than as their text.
				for (Map.Entry<String, String> entry : params.entrySet())
					Log.i(TAG, "arg "+entry.getKey()+": "+(USER_PASSWORD.equals(entry.getKey()) ? "***" : entry.getValue()));
			}
		} else {
			
			// Only values are URL-encoded; keys are appended as given. For example, GET with
			// methodName getChannels and pairs page, 2 gives base +
			// ?action=getChannels&page=2&version=<versionName>. Language is not sent on this path.
			for (int i=0; i<keyValues.length; i+=2) {
				try {
					query+=keyValues[i]+"="+URLEncoder.encode(keyValues[i+1], "utf-8")+"&";
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					// If UTF-8 encoding is unavailable, the raw value is appended instead.
					query+=keyValues[i]+"="+keyValues[i+1]+"&";
				}
			}
			// Version always closes the query, so it never ends with a stray &. With no action and
			// no pairs, the query is just ?version=<versionName>.
			query+=VERSION+"="+TW.versionName;
			mUrl+=query;
			if (TW.enableVerbose) {
				Log.i(TAG, "RequestTag: " + tag) ;
				Log.i(TAG, "URL: " + mUrl);
			}
		}
		
		
		// On the GET path the params map stays empty and everything travels in mUrl.
		StringRequest request = new StringRequest(method, 
				mUrl,
                new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						
						// A JsonParseException from the subclass's parsing becomes an error
						// callback. An IllegalStateException is only printed, so no callback
						// reports that case.
						try {
							onResponseSuccess(response);
						} catch (JsonParseException t) {
							onResponseError();
						} catch (IllegalStateException t) {
							t.printStackTrace();
						}
					}
                }, 
                new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network and HTTP failures arrive here. The VolleyError details are not
						// passed on to the subclass.
						onResponseError();
					}
                }) {

            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // Volley's cancel-by-tag on the queue matches this tag.
        request.setTag(tag);
        TwSingleton.getInstance(TW.context).addToRequestQueue(request);
	}
	
	/**
	 * This method invokes a webservice via a GET method and params are added to URL
	 * @param url full url to webserice
	 * @param keyValues all parameters added to URL
	 */
	public void invokeURL(Object tag, String url, String ... keyValues){
		// A null methodName leaves out the action parameter, so the query holds only the pairs and
		// version.
		invokeURL(tag, url, null, Request.Method.GET, keyValues);
	}

	/**
	 * Parameter keys that callers pass in keyValues.
	 */
	public static final String PROGRAM_ID = "program_id";
	public static final String EPISODE_ID = "episode_id";
	public static final String CHANNEL_ID = "channel_id";
	public static final String CATEGORY_ID = "category_id";
	public static final String GENRE_ID = "genre_id";
	public static final String PAGE = "page";
	public static final String ORDER_TYPE = "order_type";
	public static final String TYPE = "type";
	public static final String TITLE = "title";
	public static final String DATE = "date";
	public static final String START_DATE = "start_date";
	public static final String END_DATE = "end_date"; 
	
	/**
	 * Action names that callers pass as methodName; they are sent as the action parameter.
	 */
	public static final String GET_CATEGORY_AND_GENRE = "getCategoryAndGenres";
	public static final String GET_CHANNELS = "getChannels";
	public static final String GET_CHANNEL_LIVE_LINKS = "getChannelLinks";
	public static final String GET_PROGRAM_DETAILS = "getProgramDetails";
	public static final String GET_EPISODE_DETAILS = "getEpisodeDetails";
	public static final String GET_PROGRAM_BY_CATEGORY_AND_GENRE = "getProgramsByCategoryGenre";
	public static final String GET_SEARCH_PROGRAMS = "getSearchPrograms";
	public static final String GET_SEARCH_EPISODES = "getSearchEpisodes";
	public static final String GET_FEATURED_PROGRAMS = "getFeaturedPrograms";
	public static final String GET_TOP_RATED_PROGRAMS = "getTopRatedPrograms";
	public static final String GET_NEWEST_PROGRAMS = "getNewestPrograms";
	public static final String GET_MOST_VIEWED_PROGRAMS = "getMostViewedPrograms";
	public static final String GET_EPISODE = "getProgramEpisode";
	public static final String GET_OTHER_EPISODES = "getOtherEpisodes";
	public static final String GET_CONTENT_ARCHIVE_PROGRAMS = "getContentArchivePrograms";
	public static final String GET_HOURLY_ARCHIVE_CHANNELS = "getHourlyArchivePrograms";
	public static final String RATE = "rate";
	
	public static final String GET_FAVORITE_LISTS = "getFavoriteLists";
	public static final String GET_FAVORITE_PROGRAMS_AND_EPISODES = "getFavoriteProgramsAndEpisodes";
	public static final String GET_PUBLIC_FAVORITE_LIST = "getPublicFavoriteLists";
	
	/**
	 * Keys for request metadata. invokeURL adds VERSION itself, and LANGUAGE too on POST;
	 * USER_PASSWORD is the key masked in verbose logs.
	 */
	public static final String API_VERSION = "api_version";
	public static final String IDENTIFIER_KEY = "ik";
	public static final String VERSION = "version";
	public static final String EMAIL_MD5 = "ie";
	public static final String USER_ID = "user_id";
	public static final String LANGUAGE = "language";
	public static final String APP_VERSION = "android_app_version";
	public static final String NEW_VERSION = "new_version";
    public static final String USER_IP_INFO = "ip_info";
    public static final String DEVICE_MODEL = "device_model";
    public static final String DOWNLOAD_LINK = "download_link";
	
	public static final String FAVORITE_LIST_ID = "favorite_list_id";
	
	public static final String COMMIT_BUG_REPORT = "commitMobileBugReport";
	public static final String BUG_DESCRIPTION = "description";
	
	public static final String SERACH_QUERY = "search_query";
	
	public static final String USER_USERNAME = "username";
	public static final String USER_EMAIL = "email";
	public static final String USER_PASSWORD = "password";
	public static final String USER_NAME = "name";
}
