/* Stand-in for Google's consent SDK (not served here): the consent states MenuSelect compares. */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
