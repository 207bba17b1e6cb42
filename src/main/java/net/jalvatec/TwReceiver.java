/*
 * On any broadcast, calls TW.init with the received context and then starts NotificationService
 * through TW.appContext.
 */
package net.jalvatec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.jalvatec.services.NotificationService;

public class TwReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        TW.init(context);
        TW.appContext.startService(new Intent(TW.appContext, NotificationService.class));
    }

}
