/*
 * Wraps three server endpoints and one fire-and-forget GET. The endpoint methods each pick a Gson
 * target type for the ApiDto envelope and hand their key/value params to RestProxy, which builds
 * the URL from the routed server, sends the request and reports to the callback. call skips
 * RestProxy and queues a bare Volley request whose reply is discarded.
 */
package net.jalvatec.webservices;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.jalvatec.TW;
import net.jalvatec.TwSingleton;
import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.Channel;
import net.jalvatec.models.ProgramCategory;
import net.jalvatec.models.Status;

public class GeneralApis extends RestProxy {

    private final String GET_CHANNELS = "/channels/getChannels";
    private final String COMMIT_BUG_REPORT = "/home/commitMobileBugReport";
    public static final String GET_CATEGORY_AND_GENRE = "/home/getCategoryAndGenres";

    /**
     * Get list of all channels.
     *
     * @param tag Tag object for singleton volley
     * @param cb  callback
     */
    public void getChannels(final Object tag, final ResultApiCallback<Channel> cb, String... params) {
        // The anonymous TypeToken subclass keeps the generic argument past erasure, so Gson in
        // RestProxy.handleResult can fill ApiDto with Channel items.
        Type responseType = new TypeToken<ApiDto<Channel>>() {
        }.getType();
        // No HTTP method is given, so this takes the GET overload and params become the query
        // string, e.g. ("page","1") gives ?page=1&.
        invokeMethod(tag, cb, responseType, GET_CHANNELS, params);
    }

    /**
     * Get list of category and genre.
     *
     * @param tag Tag object for singleton volley
     * @param cb  callback
     */
    public void getCategoryAndGenre(final Object tag, final ResultApiCallback<ProgramCategory> cb, String... params) {
        Type responseType = new TypeToken<ApiDto<ProgramCategory>>() {}.getType();
        invokeMethod(tag, cb, responseType, GET_CATEGORY_AND_GENRE, params);
    }

    public void commitBugReport(Object tag, ResultApiCallback<Status> cb, String... params) {
        Type responseType = new TypeToken<ApiDto<Status>>() {
        }.getType();
        // The POST overload sends params as a JSON body such as {"description":"..."} rather than
        // in the URL.
        invokeMethod(tag, cb, responseType, COMMIT_BUG_REPORT, Request.Method.POST, params);
    }

    /**
     * apiMethod is the full URL here, not a path joined to the server base; success and error are
     * both ignored.
     */
    public void call(final Object tag, String apiMethod) {
        // The request type
        StringRequest stringRequest = new StringRequest(Request.Method.GET, apiMethod,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // 2000 ms timeout and no retry, tighter than the 7000 ms RestProxy uses.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                2000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag(tag);

        // Access the RequestQueue through your singleton class.
        TwSingleton.getInstance(TW.context).addToRequestQueue(stringRequest);
    }
}
