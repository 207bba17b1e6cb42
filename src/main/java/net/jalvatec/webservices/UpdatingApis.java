package net.jalvatec.webservices;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.jalvatec.TW;
import net.jalvatec.TwSingleton;
import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.Configuration;
import net.jalvatec.models.Promotion;
import net.jalvatec.models.Route;

/**
 * Calls for routing, configuration and promotions.
 */
public class UpdatingApis extends RestProxy {

    private final String GET_CONFIGURATION = "/home/getConfiguration";
    private final String GET_PROMOTIONS = "/home/getPromotions";

    /**
     * Get webserver routing.
     *
     * @param tag Tag object for singleton volley
     * @param cb  callback
     * @param params  Url parameter
     */
    public void route(final Object tag, final ResultApiCallback<Route> cb, String... params) {
        // Route response type used by route().
        Type responseType = new TypeToken<ApiDto<Route>>() {
        }.getType();
        // Uses RouteURL from the loaded configuration, not the routed webserver, so it must be
        // loaded first. Only the "tvstream.example/route" part gains "/v2".
        final String url = TwSingleton.getInstance(TW.context).getConfiguration().RouteURL.replace("tvstream.example/route", "tvstream.example/v2/route");
        // The method is empty, so the rewritten RouteURL is the whole endpoint. The debug server
        // override does not apply here.
        invokeURL(tag, cb, responseType, url, "", Request.Method.GET, params);
    }

    /**
     * Get webserver configurations.
     *
     * @param tag Tag object for singleton volley
     * @param cb  callback
     * @param params  Url parameter
     */
    public void getConfiguration(final Object tag, final ResultApiCallback<Configuration> cb, String... params) {
        Type responseType = new TypeToken<ApiDto<Configuration>>() {
        }.getType();
        // GET against the routed base URL.
        invokeMethod(tag, cb, responseType, GET_CONFIGURATION, params);
    }

    /**
     * Get webserver promotions.
     *
     * @param tag Tag object for singleton volley
     * @param cb  callback
     * @param params  Url parameter
     */
    public void getPromotions(final Object tag, final ResultApiCallback<Promotion> cb, String... params) {
        Type responseType = new TypeToken<ApiDto<Promotion>>() {}.getType();
        invokeMethod(tag, cb, responseType, GET_PROMOTIONS, params);
    }
}
