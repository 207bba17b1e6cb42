/*
 * Zero-argument action that opens the stored URL through the system and afterwards records an
 * about-us chip click carrying the supplied event name.
 */
package app.compose.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents;
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


public final class OpenUrlAction implements Function0 {
    public final AnalyticsTracker analytics;

    public final String url;

    public final Context context;

    public final String eventName;

    public OpenUrlAction(String url, Context context, AnalyticsTracker analytics, String eventName) {
        super();
        this.url = url;
        this.context = context;
        this.analytics = analytics;
        this.eventName = eventName;
    }

    @Override
    public Object invoke() {
        // The intent is resolved by the URI's scheme. Analytics is only reached after
        // startActivity returns, so a thrown ActivityNotFoundException skips tracking.
        final var intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        context.startActivity(intent);
        AnalyticsEvents.trackAboutUsChipsClick(analytics, eventName);
        return Unit.INSTANCE;
    }
}
