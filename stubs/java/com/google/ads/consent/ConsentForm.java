/*
 * Stand-in for Google's consent SDK (not served here). load() reports the form loaded at once;
 * show() offers the options the builder enabled in a plain dialog and reports the choice to
 * onConsentFormClosed. The held consent status is not changed by the choice.
 */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final List<ConsentStatus> choices;
    private final List<String> labels;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        choices = builder.choices;
        labels = builder.labels;
    }

    public void load() {
        listener.onConsentFormLoaded();
    }

    /**
     * onConsentFormOpened is never called here, whereas the SDK calls it when its form shows.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null status stands for the ad-free choice.
                        ConsentStatus status = choices.get(which);
                        listener.onConsentFormClosed(status == null ? ConsentStatus.UNKNOWN : status, status == null);
                    }
                })
                .show();
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private final List<ConsentStatus> choices = new ArrayList<ConsentStatus>();
        private final List<String> labels = new ArrayList<String>();

        /**
         * The privacy policy URL is ignored here, whereas the SDK's form is loaded from it.
         */
        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return option(ConsentStatus.PERSONALIZED, "Personalized ads");
        }

        public Builder withNonPersonalizedAdsOption() {
            return option(ConsentStatus.NON_PERSONALIZED, "Non-personalized ads");
        }

        public Builder withAdFreeOption() {
            return option(null, "Ad-free version");
        }

        private Builder option(ConsentStatus status, String label) {
            choices.add(status);
            labels.add(label);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
