/*
 * Callbacks through which an ad loader shows or hides ad controls and gives a player view its
 * click and skip handling.
 */
package net.jalvatec.player.ima;

import android.view.View;

import java.util.List;

public interface TwAdPlayerView {

    void hideAdController();

    void showAdController();

    void setAdClickOptions(String url, List<String> tracks, View.OnClickListener listener);

    void setAdSkipOptions(double skipTime, String track, View.OnClickListener listener);
}
