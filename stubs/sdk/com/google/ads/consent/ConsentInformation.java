// Stand-in for Google's ads consent SDK (com.google.ads.consent, not served by the registry). No consent server is
// asked: the request is answered at once with the status stored on this device (UNKNOWN until a form closes), and the
// device counts as outside the EEA, as the SDK answers where no consent is required.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;
    ConsentStatus status = ConsentStatus.UNKNOWN;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(status);
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return false;
    }
}
