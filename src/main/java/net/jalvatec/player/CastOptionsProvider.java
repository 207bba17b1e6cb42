/*
 * Builds the Cast framework options. A media notification whose tap opens MainActivity is wrapped
 * into media options, and these are combined with the receiver application id into one
 * CastOptions; no extra session providers are supplied.
 */
package net.jalvatec.player;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

import net.jalvatec.ui.activity.MainActivity;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        NotificationOptions.Builder mediaButtonStopStrategy = new NotificationOptions.Builder();
        // The target activity is given by class name, so tapping the Cast media notification
        // brings up MainActivity.
        mediaButtonStopStrategy.setTargetActivityClassName(MainActivity.class.getName());
        NotificationOptions notificationOptions = mediaButtonStopStrategy.build();

        CastMediaOptions.Builder mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions);
        CastMediaOptions castMediaOptions = mediaOptions.build();

        CastOptions.Builder builder = new CastOptions.Builder();
        // The receiver application id picks which receiver app a Cast device launches for a
        // session.
        builder.setReceiverApplicationId("CC1AD845");
        builder.setCastMediaOptions(castMediaOptions);

        return builder.build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
