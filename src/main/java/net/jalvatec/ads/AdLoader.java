package net.jalvatec.ads;

import android.content.Context;

import java.util.Map;

import core.app.data.remote.model.list.ListResponse;
import core.app.network.callback.RequestHandler;
import core.app.network.callback.ResponseCallback;
import lib.core.data.UpdateRepository;

import net.jalvatec.ads.model.AdConfig;

/**
 * Asks the ad server for the banners of a placement. Ads are a plain stand-in here (no ad server):
 * every placement answers an empty list, so no banner is shown.
 */
public class AdLoader {
    public AdLoader(RequestHandler requestHandler, UpdateRepository repository) {
    }

    public void load(Context context, ResponseCallback<AdConfig> callback, String placement, Map<String, String> metadata) {
        callback.onSuccess(new ListResponse<>());
    }
}
