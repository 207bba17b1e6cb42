/*
 * Screen for trying a typed video URL. The layout's submit button sends its clicks to this
 * activity, and renderPlayer then reads the URL field and wraps the text in a single Link. On
 * creation the activity locks its orientation to the sensor-driven form of whichever orientation
 * it starts in. Pause, stop and destroy each call destroyPlayer, which renderPlayer also calls
 * before it clears the video container.
 */
package net.jalvatec;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.components.Button;
import net.jalvatec.models.Link;

public class DebuggerPlayerPage extends TwActivity implements View.OnClickListener {
    int viewOrientation;

    @Override
    public void onClick(View v) {
        renderPlayer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.debugger_player_page);

        Button submit = (Button) findViewById(R.id.video_url_submit);
        submit.setOnClickListener(this);

        // The default is sensor portrait and a landscape start switches to sensor landscape, so
        // the screen can turn 180 degrees but never change between portrait and landscape.
        viewOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }

        setRequestedOrientation(viewOrientation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        destroyPlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        destroyPlayer();
    }

    private void destroyPlayer() {
    }

    public void renderPlayer() {
        destroyPlayer();

        LinearLayout videoViewContainer = (LinearLayout) findViewById(R.id.video_view_container);
        // Clears the views of any earlier render before a new one is built.
        videoViewContainer.removeAllViews();

        EditText videoUrl = (EditText) findViewById(R.id.video_url);
        String videoUrlString = videoUrl.getText().toString();

        List<Link> linkList = new ArrayList<>();
        // The typed text is used as is, under the label "LINK", with no check on its content.
        Link link = new Link("LINK", videoUrlString);
        linkList.add(link);
    }
}
