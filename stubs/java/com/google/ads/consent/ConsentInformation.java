/*
 * Stand-in for Google's consent SDK (not served here). It asks no server: it holds the consent
 * status (UNKNOWN) and the "in the EEA or unknown" answer (true), and only a test's own call to
 * the setters changes them.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    /**
     * This one instance outlives each test, so a status that is set stays set until it is reset.
     */
    private static final ConsentInformation INSTANCE = new ConsentInformation();
    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
    private boolean inEeaOrUnknown = true;

    public static ConsentInformation getInstance(Context context) {
        return INSTANCE;
    }

    /** Answers on the main thread after the caller returns, as the SDK's request does. */
    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(consentStatus);
            }
        });
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return inEeaOrUnknown;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
    }

    public void setRequestLocationInEeaOrUnknown(boolean inEeaOrUnknown) {
        this.inEeaOrUnknown = inEeaOrUnknown;
    }
}
