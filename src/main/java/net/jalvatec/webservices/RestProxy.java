/*
 * Base for the API classes: turns an endpoint path plus key/value strings into a Volley request
 * against the current server and delivers the parsed ApiDto to a ResultApiCallback. invokeMethod
 * picks the base URL, and invokeURL builds either a query string (GET) or a JSON body (POST),
 * attaches headers from getRqHeaders and queues the request. A reply first passes processHeaders,
 * which stores any returned user token for later requests, then handleResult, which parses it and
 * dispatches by the envelope code. Transport and parse failures also call onError, which may
 * reroute to another server.
 */
package net.jalvatec.webservices;

import android.os.Build;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;

import net.jalvatec.TW;
import net.jalvatec.TwSingleton;
import net.jalvatec.Utils;
import net.jalvatec.UtilsSharedPrefs;
import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.models.ApiDto;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RestProxy {
    private static final String TAG = "TW-RESTPRX";

    // Header keys
    public static final String HEADER_USER_TOKEN = "User-Token";
    public static final String HEADER_USER_PUSH_ID = "User-Push";
    public static final String HEADER_USER_LAT = "User-Lat";
    public static final String HEADER_USER_LONG = "User-Long";
    public static final String HEADER_API_VERSION = "Api-Version";
    public static final String HEADER_USER_IMEI = "User-Imei";
    public static final String HEADER_ANDROID_VERSION = "Android-Version";
    public static final String HEADER_USER_DEVICE = "User-Device";

    public static final String TYPE = "type";
    public static final String CATEGORY_ID = "category_id";
    public static final String GENRE_ID = "genre_id";
    public static final String PAGE = "page";

    public static final String PROGRAM_ID = "program_id";
    public static final String CHANNEL_ID = "channel_id";
    public static final String EPISODE_ID = "episode_id";

    public static final String DATE = "date";

    public static final String SERACH_QUERY = "search_query";
    public static final String DEVICE_MODEL = "device_model";
    public static final String USER_VERIFY_CODE = "verify_code";
    public static final String ORDER_TYPE = "order_type";
    public static final String APP_VERSION = "android_app_version";
    public static final String API_VERSION = "api_version";
    public static final String USER_NAME = "name";
    public static final String USER_PHONE = "phone";

    public static final String BUG_DESCRIPTION = "description";
    public static final String DOWNLOAD_LINK = "download_link";
    public static final String FAVORITE_LIST_ID = "favorite_list_id";

    public static final String TREND_ID = "trend_id";
    public static final String TREND_DESC = "trend_descriptor";

    /**
     * Compared with the code field inside the ApiDto envelope, not the HTTP status; any other
     * value goes to onError with the server's message.
     */
    public static final int SUCCESS = 200;
    public static final int ERR_BAD_REQ = 400;
    public static final int ERR_UNAUTHORIZED = 401;
    public static final int ERR_FORBIDDEN = 403;
    public static final int ERR_NOT_FOUND = 404;
    /**
     * Reported when there is no HTTP response at all, e.g. a timeout.
     */
    public static final int ERR_SERVER = 500;
    public static final int ERR_NON_VIDEO = 599;

    /**
     * Resolved once per instance at construction and read by onError.
     */
    final TwSingleton singleton = TwSingleton.getInstance(TW.context);

    public <T> void invokeMethod(final Object tag, final ResultApiCallback<T> cb, final Type type, final String method, String... params) {
        invokeMethod(tag, cb, type, method, Request.Method.GET, params);
    }

    public <T> void invokeMethod(final Object tag, final ResultApiCallback<T> cb, final Type type, final String method, int HTTPMethod, String... params) {
        final String baseUrl = UtilsSharedPrefs.getRoutedWebserver().replace("/op", "/v2");
        // The debug server from settings is used only when the build is in debug mode and the
        // DebuggingLightServerEnable flag is set; otherwise the routed base is used.
        final String url2 = Utils.isDebugMode() && TW.settings.getBoolean("DebuggingLightServerEnable", false) ? TW.settings.getString("DebuggingLightServer", "http://api.tvstream.example/v2") : baseUrl;

        invokeURL(tag, cb, type, url2, method, HTTPMethod, params);
    }

    public <T> void invokeURL(final Object tag, final ResultApiCallback<T> cb, final Type type, final String baseUrl, final String method, int HTTPMethod, String... params) {
        // Untagged requests all share one fixed tag, so setTag never gets null.
        final Object requestTag = tag == null ? "GeneralTag" : tag;

        String apiMethod;

        JSONObject postBody;

        if (HTTPMethod == Request.Method.POST) {
            apiMethod = baseUrl + method;

            Log.i(TAG, "URL: " + apiMethod);

            // Prepare json body from key/value pairs
            try {
                postBody = new JSONObject();
                // params alternate key and value; an odd count makes params[i + 1] throw
                // ArrayIndexOutOfBoundsException, which this catch does not cover. Example:
                // ("name","Ann","phone","5") gives {"name":"Ann","phone":"5"}, and a repeated key
                // keeps its last value.
                for (int i = 0; i < params.length; i += 2) {
                    postBody.put(params[i], String.valueOf(params[i + 1]));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that fails to build is sent as no body rather than stopping the request.
                postBody = null;
            }
        } else {
            String QueryString = "?";
            apiMethod = baseUrl + method;

            // Check if we have any params
            if (params.length != 0) {
                // Together with the i++ below, i steps over one key/value pair per pass. Example:
                // ("page","2","search_query","a b") gives ?page=2&search_query=a+b&, with keys
                // unencoded and a trailing & kept.
                for (int i = 0; i < params.length; i++) {
                    // if invalid encoding, use simple string
                    try {
                        QueryString += params[i] + "=" + URLEncoder.encode(params[i + 1], "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        QueryString += params[i] + "=" + params[i + 1];
                    }
                    i++;
                    QueryString += "&";
                }
                if (!QueryString.equals("?")) apiMethod += QueryString;
            }

            // No need to prepare request body on GET
            postBody = null;
            Log.i(TAG, "URL: " + apiMethod);
            Log.i(TAG, "RequestTag: " + requestTag);
        }

        // A NullPointerException while building or queueing drops the request without any
        // callback.
        try {
            // Request a JSON response from the provided URL.
            TwRequest jsObjRequest = new TwRequest(HTTPMethod, apiMethod, postBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Headers are read before the body, so a returned token is stored even
                            // when the envelope carries an error code.
                            processHeaders(response);
                            // The JSONObject is turned back into text so Gson can map it onto the
                            // caller's Type.
                            String responseStr = response.toString();
                            handleResult(responseStr, cb, type);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    NetworkResponse response = error.networkResponse;
                    // Without networkResponse (timeout, no connection) the error is reported as
                    // ERR_SERVER, and the message is always null here.
                    cb.onError(response != null ? response.statusCode : ERR_SERVER, null);
                    onError();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Headers are built per request from current state, so a token stored by an
                    // earlier reply is sent.
                    return getRqHeaders(method);
                }
            };

            // 7000 ms timeout and no retry; with zero retries the backoff multiplier has no
            // effect.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                    7000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsObjRequest.setTag(requestTag);
            // Add the request to the RequestQueue.
            TwSingleton.getInstance(TW.context).addToRequestQueue(jsObjRequest);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the reply to carry a "headers" object; if it or its User-Token key is missing, the
     * JSONException leaves retToken empty.
     */
    private void processHeaders(JSONObject response) {
        String retToken = "";
        try {
            retToken = String.valueOf(((JSONObject) response.get("headers")).get(HEADER_USER_TOKEN));
        } catch (JSONException ignored) {
        }

        // An empty token never overwrites the stored one.
        if (!retToken.equals("")) Utils.setUserToken(retToken);
    }

    @SuppressWarnings("unchecked")
    private <T> void handleResult(String responseStr, ResultApiCallback<T> cb, Type type) {
        try {
            // type must describe an ApiDto, since the result is used as one; fromJson's generic
            // return is why the unchecked warning is suppressed.
            ApiDto<T> apiDto = new Gson().fromJson(responseStr, type);
            if (apiDto.getCode() == SUCCESS) {
                cb.onSuccess(apiDto);
            } else {
                cb.onError(apiDto.getCode(), apiDto.getMessage());
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
            // Parse failures and null results are reported as 500, the same value as ERR_SERVER,
            // with no message.
            cb.onError(500, null);
            onError();
        } catch (NullPointerException e) {
            e.printStackTrace();
            cb.onError(500, null);
            onError();
        }
    }

    private void onError() {
        // Only transport and parse failures reach here, not envelope error codes; Utils.doRouting
        // runs only when the singleton reports the server down.
        if (singleton.isWebserverDown()) {
            Utils.doRouting();
        }
    }

    private Map<String, String> getRqHeaders(String method) {
        Map<String, String> headerList = new ArrayMap<>();
        // The token goes out when logged in, and also for sign-in and verify, which run before
        // login; the match is on the exact path string.
        if (Utils.isUserLoggedIn() || method.equals(UserApis.SIGN_IN) || method.equals(UserApis.VERIFY)) {
            headerList.put(HEADER_USER_TOKEN, Utils.getUserToken());
        }
        // The push id header is left out when the id is null or empty.
        if (!TextUtils.isEmpty(TW.pushUserId)) {
            headerList.put(HEADER_USER_PUSH_ID, TW.pushUserId);
        }
        // Android-Version carries TW.versionCode and Api-Version the device SDK level.
        headerList.put(HEADER_ANDROID_VERSION, String.valueOf(TW.versionCode));
        headerList.put(HEADER_API_VERSION, String.valueOf(Build.VERSION.SDK_INT));
        // If the device name can't be read, the header is left out and the request still goes.
        try {
            headerList.put(HEADER_USER_DEVICE, Utils.getDeviceName());
        } catch (Exception ignored) {
        }
        return headerList;
    }
}
