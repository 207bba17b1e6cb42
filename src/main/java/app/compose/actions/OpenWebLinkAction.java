/*
 * Runnable click action that launches a view intent for its URL and then sends an about-us chip
 * click event, named by eventName, to analytics.
 */
package app.compose.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents;
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


public final class OpenWebLinkAction implements Function0 {
    public final AnalyticsTracker analytics;

    public final String url;

    public final Context context;

    public final String eventName;

    public OpenWebLinkAction(String url, Context context, AnalyticsTracker analytics, String eventName) {
        super();
        this.url = url;
        this.context = context;
        this.analytics = analytics;
        this.eventName = eventName;
    }

    @Override
    public Object invoke() {
        // Opening happens before tracking. If no installed app can handle the parsed URI,
        // startActivity throws and the event below is not sent.
        final var intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        context.startActivity(intent);
        AnalyticsEvents.trackAboutUsChipsClick(analytics, eventName);
        return Unit.INSTANCE;
    }
}
