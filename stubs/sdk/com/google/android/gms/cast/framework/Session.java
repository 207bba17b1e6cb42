// Stand-in for Google Cast (Play services, not served): a session with a receiver device.
package com.google.android.gms.cast.framework;

public abstract class Session {
    public boolean isConnected() {
        return false;
    }
}
