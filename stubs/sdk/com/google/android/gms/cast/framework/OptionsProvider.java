// Stand-in for Google Cast (Play services, not served): the app's Cast options hook. The stand-in CastContext
// never asks a provider, as there is no Cast without Play services.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
