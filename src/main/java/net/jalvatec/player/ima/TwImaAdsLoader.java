/*
 * Extends the IMA ads loader so that ad events also drive a TwAdPlayerView. When an ad starts, the
 * ad's string form is parsed for a click-through URL and its tracking lists. The view then gets
 * click and skip handlers that both call stopAd. When content resume is requested, the ad controls
 * are hidden. Parsing is static and reads the ad's toString text, not typed fields.
 */
package net.jalvatec.player.ima;

import android.content.Context;
import android.net.Uri;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TwImaAdsLoader extends ImaAdsLoader {

    private TwAdPlayerView adPlayerView;
    private static final String CLICK_TROUGH_PARAM = "clickThrough";
    private static final String CLICK_TRACKS_PARAM = "clickTracks";
    private static final String SKIP_TRACK_PARAM = "skipTrack";

    public TwImaAdsLoader(Context context, Uri adTagUri, TwAdPlayerView videoPlayer) {
        super(context, adTagUri);
        adPlayerView = videoPlayer;
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        // The base loader handles the event first; event types other than these two fall through
        // the switch with no extra work.
        super.onAdEvent(adEvent);

        switch (adEvent.getType()) {
            case STARTED:
                prepareAdEvents(adEvent);
                break;
            case CONTENT_RESUME_REQUESTED:
                adPlayerView.hideAdController();
                break;
        }
    }

    private void prepareAdEvents(AdEvent adEvent) {
        Map<String, Object> adOptions = getAdOptions(adEvent.getAd().toString());
        // Click options are set only when parsing found a click-through URL, and the tracks list
        // may still be null if that URL had no clickTracks parameter.
        if (adOptions.containsKey(CLICK_TROUGH_PARAM))
            adPlayerView.setAdClickOptions((String) adOptions.get(CLICK_TROUGH_PARAM),
                    (ArrayList<String>) adOptions.get(CLICK_TRACKS_PARAM),
                    view -> {
                        stopAd();
                    });

        ArrayList<String> skipTracks = (ArrayList<String>) adOptions.get(SKIP_TRACK_PARAM);
        // Skip options are set for every started ad; only the first skipTrack entry is passed, or
        // null when there is none.
        adPlayerView.setAdSkipOptions(adEvent.getAd().getSkipTimeOffset(),
                skipTracks == null || skipTracks.size() == 0 ? null : skipTracks.get(0),
                view -> {
                    stopAd();
                });
    }

    /**
     * Returns a map that may hold clickThrough (a String) and clickTracks and skipTrack (each an
     * ArrayList of String); any exception is printed, and the map comes back with whatever was put
     * before the failure.
     */
    public static Map<String, Object> getAdOptions(String adString) {
        Map<String, Object> adParams = new HashMap<String, Object>();
        try {
            // The URL is the text between "clickThroughUrl=" (16 characters, hence + 16) and ",
            // duration=" in the ad's string form.
            String unverifiedUrl = adString.substring(
                    adString.indexOf("clickThroughUrl=") + 16,
                    adString.indexOf(", duration=")
            );
            Uri verifiedUri = Uri.parse(unverifiedUrl);

            Set<String> params = verifiedUri.getQueryParameterNames();
            for (String param : Arrays.asList(CLICK_TRACKS_PARAM, SKIP_TRACK_PARAM)) {
                if (params.contains(param)) {
                    String paramValue = verifiedUri.getQueryParameter(param);
                    String encodedValue = getEncodedQueryParameter(verifiedUri, param);
                    unverifiedUrl = unverifiedUrl.replace(param + "=" + encodedValue + "&", "").replace(param + "=" + encodedValue, "");
                    adParams.put(param, new ArrayList<>(Arrays.asList(paramValue.split(","))));
                }
            }
            adParams.put(CLICK_TROUGH_PARAM, unverifiedUrl);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return adParams;
    }

    /**
     * Returns the still-encoded value of the first query pair whose decoded key equals param, or
     * "" when the query is absent, no key matches, or the pair has no '='.
     */
    private static String getEncodedQueryParameter(Uri uri, String param) {
        String query = uri.getEncodedQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                if (param.equals(Uri.decode(key))) return eq < 0 ? "" : pair.substring(eq + 1);
            }
        }
        return "";
    }
}
