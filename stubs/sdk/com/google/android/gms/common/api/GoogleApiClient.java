// Stand-in for Play services' GoogleApiClient (not served): named only; nothing connects one.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
