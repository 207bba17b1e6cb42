package net.jalvatec;

import android.view.View;

import org.json.JSONObject;

/**
 * Sends the cast remote's button as a play/pause toggle, {"type":"PlayPause"}, to the receiver.
 */
class CastButtonClickListener implements View.OnClickListener {
    private final Chromecast activity;

    CastButtonClickListener(Chromecast activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JSONObject message = new JSONObject();
        try {
            message.put("type", "PlayPause");
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.sendCastMessage(message.toString());
    }
}
