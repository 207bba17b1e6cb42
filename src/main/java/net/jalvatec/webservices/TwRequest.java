package net.jalvatec.webservices;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * The JSON request of RestProxy: a JSON body (or none on GET) and a JSON object reply; RestProxy
 * adds the app headers.
 */
public class TwRequest extends JsonObjectRequest {
    public TwRequest(int method, String url, JSONObject jsonRequest,
                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }
}
