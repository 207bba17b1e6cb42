/*
 * Receives the Status of a Cast message once the send finishes and writes an error under the tag
 * "tw" when it did not succeed; a successful result leaves no trace.
 */
package net.jalvatec;

import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Logs a Cast message that the receiver did not take.
 */
class CastMessageResultCallback implements ResultCallback<Status> {
    private final TwFragmentActivity activity;

    CastMessageResultCallback(TwFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Status result) {
        if (!result.isSuccess()) {
            Log.e("tw", "Sending message failed");
        }
    }
}
