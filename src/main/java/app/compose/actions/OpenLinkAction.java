/*
 * Click handler that asks Android to view the stored URL and then reports an about-us chip click
 * with the given event name to analytics.
 */
package app.compose.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents;
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


public final class OpenLinkAction implements Function0 {
    public final AnalyticsTracker analytics;

    public final String url;

    public final Context context;

    public final String eventName;

    public OpenLinkAction(String url, Context context, AnalyticsTracker analytics, String eventName) {
        super();
        this.url = url;
        this.context = context;
        this.analytics = analytics;
        this.eventName = eventName;
    }

    @Override
    public Object invoke() {
        // ACTION_VIEW lets the system choose an app for the URI's scheme. If none matches,
        // startActivity throws and the click is not tracked.
        final var intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        context.startActivity(intent);
        AnalyticsEvents.trackAboutUsChipsClick(analytics, eventName);
        return Unit.INSTANCE;
    }
}
