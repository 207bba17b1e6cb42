/*
 * Activity that plays one link full screen in landscape. It reads the link from the launching
 * intent's extras and builds a TwVideoPlayer that starts full screen with its full-screen toggle
 * turned off. The link is played under the label "500K". Pausing the activity pauses the player,
 * and destroying the activity destroys it.
 */
package net.jalvatec.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import net.jalvatec.R;
import net.jalvatec.Utils;
import net.jalvatec.models.Link;

public class FullScreenPlayer extends Activity {
    public static final String ARG_PLAYBACK_LINK = "playback_link";
    String playbackLink;
    TwVideoPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fullscreen_player);

        try {
            // The key equals ARG_PLAYBACK_LINK. An intent with no extras throws here, so the
            // activity finishes before any player exists, which is why onPause and onDestroy check
            // for null.
            playbackLink = getIntent().getExtras().getString("playback_link");
        } catch (NullPointerException e) {
            finish();
            return;
        }

        player = new TwVideoPlayer(this, (ViewGroup) findViewById(R.id.player_container), ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, Utils.isDebugMode());

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        player.setStartFullScreen(true);
        player.setEnableFullscreen(false);
        player.play(new Link("500K", playbackLink));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (player != null) {
            player.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (player != null) {
            player.pause();
        }
    }
}
