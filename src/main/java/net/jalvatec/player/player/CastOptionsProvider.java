/*
 * Supplies the Cast framework's configuration: a media notification that opens MainActivity when
 * tapped, placed inside the media options, plus a fixed receiver application ID. No extra session
 * providers are registered.
 */
package net.jalvatec.player.player;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

import net.jalvatec.ui.activity.MainActivity;

public class CastOptionsProvider implements OptionsProvider {

    /**
     * Builds the options from the inside out: the notification options go into the media options,
     * and those go into the cast options along with the receiver ID.
     */
    @Override
    public CastOptions getCastOptions(Context context) {
        NotificationOptions mediaNotificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(MainActivity.class.getName())
                .build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(mediaNotificationOptions)
                .build();
        return new CastOptions.Builder()
                .setReceiverApplicationId("CC1AD845")
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    /**
     * Returns null rather than an empty list.
     */
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
