// Stand-in for Google Cast (Play services, not served): the shared Cast context. As on a device without Play
// services there is none: asking for it throws, and callers play locally.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private final SessionManager sessionManager = new SessionManager();

    private CastContext() {
    }

    public static CastContext getSharedInstance(Context context) {
        throw new IllegalStateException("Cast is not available: no Google Play services");
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
