// Stand-in for Google Cast (Play services, not served): a provider of extra session kinds; none is made here.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
