/*
 * Click handler that opens the dialer for a stored URI string and then logs an about-us chip click
 * under the given event name.
 */
package app.compose.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvatec.kmp.analytics.thirdparty.AnalyticsEvents;
import com.jalvatec.kmp.analytics.thirdparty.AnalyticsTracker;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;


public final class DialNumberAction implements Function0 {
    public final AnalyticsTracker analytics;

    public final String url;

    public final Context context;

    public final String eventName;

    public DialNumberAction(String url, Context context, AnalyticsTracker analytics, String eventName) {
        super();
        this.url = url;
        this.context = context;
        this.analytics = analytics;
        this.eventName = eventName;
    }

    @Override
    public Object invoke() {
        // ACTION_DIAL only prefills the dialer, and the parsed URI is handed over as is. If
        // startActivity throws, for example when no activity matches, the analytics call below
        // never runs.
        final var intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
        context.startActivity(intent);
        AnalyticsEvents.trackAboutUsChipsClick(analytics, eventName);
        return Unit.INSTANCE;
    }
}
