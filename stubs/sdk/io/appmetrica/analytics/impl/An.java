// Stand-in for an AppMetrica internal (not served, R8 name): it reads nothing from the activity and answers null.
package io.appmetrica.analytics.impl;

import android.app.Activity;

public final class An {
    private An() {}

    public static Object b(Activity activity) {
        return null;
    }
}
