// Stand-in for Google's ads consent SDK (com.google.ads.consent, not served by the registry): the consent states.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
