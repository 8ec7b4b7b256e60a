/*
 * Builds the main menu, a grid of twelve image buttons sized from the screen, and sets up ads,
 * analytics and a remote message around it. Eleven buttons fade out, play a click sound and then
 * start another screen; the share button opens a chooser at once. At creation the consent step
 * decides which ad request to build. The consent callbacks then load an interstitial with that
 * request through interstitialSetup. The fields request, adsLoaded and btnCliqued link these paths
 * to onResume, which shows the interstitial when the user returns from a screen opened by a
 * flagged button and an ad has finished loading.
 */
package zenlazo.mohamed.arabicalphabetic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.net.MalformedURLException;
import java.net.URL;

public class MenuSelect extends Activity {
    /**
     * Preference key read by initStartAppSdkAccordingToConsent; when its stored value is true, the
     * consent check is skipped and a non-personalised request is built directly.
     */
    private static final String SHARED_PREFS_GDPR_SHOWN = "gdpr_dialog_was_shown";
    /**
     * Held in a field because the listener's onConsentFormLoaded calls show() on it; it is
     * assigned before load() is called, so the field is set when that callback runs.
     */
    private ConsentForm form;
    /**
     * Ad request built by whichever consent path ran; interstitialSetup and adViewSetup load with
     * it, so it has to be set before either of them runs.
     */
    private AdRequest request;
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    /**
     * Set true by onAdLoaded and cleared in onAdClosed; together with btnCliqued it decides
     * whether onResume shows the interstitial.
     */
    private boolean adsLoaded = false;
    /**
     * False while an interstitial is on screen and true otherwise; it starts true because no ad is
     * open yet.
     */
    private boolean adsClosed = true;
    /**
     * Set by button handlers just before they start another screen and cleared in onResume when an
     * ad is shown; the texts and share buttons never set it.
     */
    private boolean btnCliqued = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);

        // Consent is settled first; in the asking path request is filled in later by asynchronous
        // callbacks, which is why those callbacks, not onCreate, start the interstitial load.
        initStartAppSdkAccordingToConsent();
        // The SDK starts up asynchronously; the completion callback is empty, so nothing here
        // waits for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Only the object and its unit id are prepared here; loading waits until interstitialSetup
        // runs with a request.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialID));

        // One SELECT_CONTENT event is logged each time the menu is created, so a rotation that
        // recreates the activity logs it again.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Arabic Alphabet");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Alphabet Firebase");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        // The listener gets the node's current value first and then each later change while it
        // stays registered, and each call replaces the message text.
        myRef = FirebaseDatabase.getInstance().getReference("HoroufMsg");
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Firebase gives null when the node holds no value, and setText(null) then leaves
                // the message empty.
                String value = dataSnapshot.getValue(String.class);
                TextView txtMsg = ((TextView) findViewById(R.id.txtMessage));
                txtMsg.setText(value);
                // Linkify scans the text already set, so it must follow setText; web addresses in
                // the message become tappable links.
                Linkify.addLinks(txtMsg, Linkify.WEB_URLS);

            }

            // A read error or a denied read replaces the message with a row of dashes.
            @Override
            public void onCancelled(DatabaseError error) {
                ((TextView) findViewById(R.id.txtMessage)).setText("----------");

            }
        });
        // Screen size in pixels drives the button size below; on a 1080 by 1920 screen each button
        // is 1080/5 = 216 by 1920/8 = 240 pixels.
        DisplayMetrics d = getResources().getDisplayMetrics();
        int width = d.widthPixels;
        int height = d.heightPixels;

        LinearLayout linearlayout1 = (LinearLayout) findViewById(R.id.linear1);
        LinearLayout linearlayout2 = (LinearLayout) findViewById(R.id.linear2);
        LinearLayout linearlayout3 = (LinearLayout) findViewById(R.id.linear3);
        LinearLayout linearlayout4 = (LinearLayout) findViewById(R.id.linear4);

        LinearLayout mainlayout = (LinearLayout) findViewById(R.id.LinearLayout1);

        // These match-parent params are replaced by the shared weighted params a few lines below,
        // so only the later ones take effect.
        linearlayout4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // One params object is shared by all four rows: full width, height wrapping the content,
        // and weight 16 each, so the rows split any spare height evenly.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 16);
        linearlayout1.setLayoutParams(params);
        linearlayout2.setLayoutParams(params);
        linearlayout3.setLayoutParams(params);
        linearlayout4.setLayoutParams(params);

        // Integer division truncates the size; four buttons a row take four fifths of the width,
        // for example 4 × 216 = 864 of 1080 pixels, and the centred gravity set later puts the
        // rest at the sides.
        LinearLayout.LayoutParams imageButtons = new LinearLayout.LayoutParams(width / 5, height / 8);
        imageButtons.setMargins(0, 0, 0, 0);
        // Only horizontal gravity bits are set, so a button is not centred vertically in its row.
        imageButtons.gravity = Gravity.FILL_HORIZONTAL;


        // The first row gets four buttons, the second and third rows four each, and the fourth row
        // gets none and only padding.
        ImageButton btnCoran = new ImageButton(this);
        btnCoran.setBackgroundResource(R.drawable.menucoran);
        btnCoran.setLayoutParams(imageButtons);
        linearlayout1.addView(btnCoran);

        ImageButton btnLessons = new ImageButton(this);
        btnLessons.setBackgroundResource(R.drawable.menuwords);
        btnLessons.setLayoutParams(imageButtons);
        linearlayout1.addView(btnLessons);

        ImageButton btnHorouf = new ImageButton(this);
        btnHorouf.setBackgroundResource(R.drawable.menuhorouf);
        btnHorouf.setLayoutParams(imageButtons);
        linearlayout1.addView(btnHorouf);

        ImageButton btnExercices = new ImageButton(this);
        btnExercices.setBackgroundResource(R.drawable.menuexercices);
        btnExercices.setLayoutParams(imageButtons);
        linearlayout1.addView(btnExercices);

        ImageButton btnTexts = new ImageButton(this);
        btnTexts.setBackgroundResource(R.drawable.menutexts);
        btnTexts.setLayoutParams(imageButtons);
        linearlayout2.addView(btnTexts);

        ImageButton btnExChakl = new ImageButton(this);
        btnExChakl.setBackgroundResource(R.drawable.menuexchakl);
        btnExChakl.setLayoutParams(imageButtons);
        linearlayout2.addView(btnExChakl);

        ImageButton btnHorloge = new ImageButton(this);
        btnHorloge.setBackgroundResource(R.drawable.menuhorloge);
        btnHorloge.setLayoutParams(imageButtons);
        linearlayout2.addView(btnHorloge);

        ImageButton btnWriting = new ImageButton(this);
        btnWriting.setBackgroundResource(R.drawable.menuwriting);
        btnWriting.setLayoutParams(imageButtons);
        linearlayout2.addView(btnWriting);

        // Third row: the store list, share, internet lesson and game buttons.
        ImageButton btnPlayStore = new ImageButton(this);
        btnPlayStore.setBackgroundResource(R.drawable.menudownload);
        btnPlayStore.setLayoutParams(imageButtons);
        linearlayout3.addView(btnPlayStore);


        ImageButton btnShareApp = new ImageButton(this);
        btnShareApp.setBackgroundResource(R.drawable.menushare);
        btnShareApp.setLayoutParams(imageButtons);
        linearlayout3.addView(btnShareApp);

        ImageButton btnInternetLesson = new ImageButton(this);
        btnInternetLesson.setBackgroundResource(R.drawable.menuwifi);
        btnInternetLesson.setLayoutParams(imageButtons);
        linearlayout3.addView(btnInternetLesson);

        ImageButton btnGame = new ImageButton(this);
        btnGame.setBackgroundResource(R.drawable.menucorner);
        btnGame.setLayoutParams(imageButtons);
        linearlayout3.addView(btnGame);

        linearlayout1.setGravity(Gravity.CENTER_HORIZONTAL);
        linearlayout1.setPadding(0, 0, 0, 0);
        linearlayout4.setPadding(20, 20, 20, 20);
        linearlayout2.setGravity(Gravity.CENTER_HORIZONTAL);
        linearlayout3.setGravity(Gravity.CENTER_HORIZONTAL);
        mainlayout.setGravity(Gravity.CENTER_VERTICAL);
        mainlayout.setPadding(0, 0, 0, 0);
        // setGravity replaces the value, so after this call the main layout has CLIP_VERTICAL and
        // not the CENTER_VERTICAL set just above.
        mainlayout.setGravity(Gravity.CLIP_VERTICAL);

        // Most handlers use an implicit intent with a custom action; startActivity matches it
        // against declared intent filters and throws ActivityNotFoundException when none matches.
        btnGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                btnCliqued = true;
                Intent ChioseIntent = new Intent("android.intent.action.GAME");
                startIntent(v, ChioseIntent);
            }
        });
        btnInternetLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                btnCliqued = true;
                Intent ChioseIntent = new Intent("android.intent.action.INTERNETLESSON");
                startIntent(v, ChioseIntent);
            }
        });
        btnHorloge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                btnCliqued = true;
                // Explicit intent to Chiffres; SINGLE_TOP reuses an instance already at the top of
                // its task, which then gets onNewIntent instead of a new copy.
                Intent ChioseIntent = new Intent(getApplicationContext(), Chiffres.class);
                ChioseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startIntent(v, ChioseIntent);
            }
        });
        btnWriting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                btnCliqued = true;
                Intent ChioseIntent = new Intent("android.intent.action.WRITING");
                startIntent(v, ChioseIntent);
            }
        });
        btnTexts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // This handler does not set btnCliqued, so coming back from the texts screen does
                // not show an interstitial.
                Intent ChioseIntent = new Intent("android.intent.action.TEXTS");
                startIntent(v, ChioseIntent);
            }
        });

        btnHorouf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                btnCliqued = true;
                Intent ChioseIntent = new Intent("android.intent.action.CHAKL");
                startIntent(v, ChioseIntent);
            }
        });

        btnCoran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                btnCliqued = true;
                Intent ChioseIntent = new Intent("android.intent.action.CORAN");
                startIntent(v, ChioseIntent);
            }
        });

        btnLessons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                btnCliqued = true;
                Intent ChioseIntent = new Intent("android.intent.action.KALIMAT");
                startIntent(v, ChioseIntent);
            }
        });


        btnExercices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                btnCliqued = true;
                Intent ChioseIntent = new Intent("android.intent.action.DICTATE");
                startIntent(v, ChioseIntent);
            }
        });


        btnExChakl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                btnCliqued = true;
                Intent ChioseIntent = new Intent("android.intent.action.EXERCICES");
                startIntent(v, ChioseIntent);
            }
        });

        btnPlayStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                btnCliqued = true;
                Intent ChioseIntent = new Intent("android.intent.action.MyLISTPLAYSTOREACTIVITY");
                startIntent(v, ChioseIntent);
            }
        });
        // Sharing skips the fade, the sound and btnCliqued, and opens the chooser at once.
        btnShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                shareApp();
            }
        });
    }

    /**
     * Builds a consent form offering personalised, non-personalised and ad-free choices, loads it,
     * and shows it from the load callback.
     */
    private void displayForm() {
        // If the URL cannot be parsed, the trace is printed and privacyUrl stays null when it is
        // passed to the builder.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://www.policy-host.example/Privacy%20Policy/Privacy%20Policy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        form = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        try {
                            // Any exception from show() is printed, and the form is then not
                            // displayed.
                            form.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onConsentFormOpened() {
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {

                        if (userPrefersAdFree) {

                            // When the ad-free option is chosen, the store page opens and ads are
                            // still prepared, with a non-personalised request.
                            Uri playStoreArabicAlphabet = Uri.parse("https://play.google.com/store/apps/details?id=com.appmaker.arabicEasily&hl=en");
                            Intent i = new Intent(Intent.ACTION_VIEW, playStoreArabicAlphabet);
                            startActivity(i);
                            Bundle extras = new Bundle();
                            // In the AdMob adapter extras, "npa" set to "1" asks for
                            // non-personalised ads.
                            extras.putString("npa", "1");
                            request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                            interstitialSetup();//preparing ads for after call back
                        } else {
                            // Both branches build the same non-personalised request, whichever of
                            // the two ad choices was picked.
                            Bundle extras = new Bundle();
                            extras.putString("npa", "1");
                            request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                            interstitialSetup();
                        }

                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();

        form.load();
        // After load is called, onConsentFormLoaded() or onConsentFormError() methods will be
        // called asynchronously.
    }

    /**
     * Starts loading an interstitial with the current request and attaches a new listener; each
     * call replaces the listener set by the previous call.
     */
    private void interstitialSetup() {
        mInterstitialAd.loadAd(request);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adsLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }


            @Override
            public void onAdOpened() {
                adsClosed = false;

            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // A fresh ad starts loading for the next display; adsLoaded is cleared after the
                // load starts, and the new ad's onAdLoaded sets it true again.
                interstitialSetup();//preparing nextads

                adsClosed = true;
                adsLoaded = false;

            }
        });
    }

    /**
     * Asks for the user's consent status and acts on the result. In the EEA or an unknown
     * location, a status already given builds a non-personalised request and starts loading. Any
     * other status there opens the form. Outside that area a plain request is used.
     */
    private void askConsent() {

        ConsentInformation consentInformation = ConsentInformation.getInstance(MenuSelect.this);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if (ConsentInformation.getInstance(MenuSelect.this).isRequestLocationInEeaOrUnknown()) {
                    if (consentStatus == ConsentStatus.PERSONALIZED || consentStatus == ConsentStatus.NON_PERSONALIZED) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                        interstitialSetup();
                    } else if (ConsentInformation.getInstance(MenuSelect.this).isRequestLocationInEeaOrUnknown()) {
                        displayForm();
                        // Consent not obtained in previous session.
                    }
                } else {
                    // Outside the EEA the request carries no extras, so personalised ads are
                    // allowed.
                    request = new AdRequest.Builder().build();
                    interstitialSetup();
                }

            }

            // On failure nothing is assigned, so request keeps its earlier value and no load
            // starts from this call.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });


    }

    /**
     * Never called, so adView stays null and the null checks in the lifecycle methods skip it.
     */
    private void adViewSetup() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        adView.setAdSize(AdSize.SMART_BANNER);

        final LinearLayout adLayout = (LinearLayout) findViewById(R.id.linearAd);
        // Clearing the container first keeps one banner even if setup runs more than once.
        adLayout.removeAllViews();
        adLayout.addView(adView);

        // Loads with the shared request, which has to be built before this runs.
        adView.loadAd(request);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // Code to be executed when an ad request fails.
                Toast.makeText(getApplicationContext(), "Banner Failed", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    /**
     * Once the flag is stored, a non-personalised request is built without asking again; otherwise
     * consent is asked. Nothing writes the flag, so askConsent runs on every launch.
     */
    private void initStartAppSdkAccordingToConsent() {
        // getPreferences reads a preferences file private to this activity, so other activities do
        // not see this flag.
        SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        boolean gdprDialogAlreadyShown = sharedPreferences.getBoolean(SHARED_PREFS_GDPR_SHOWN, false);
        if (gdprDialogAlreadyShown) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            askConsent();
        }
    }

    private void bounceSoundEffect() {
        // A new MediaPlayer is made for each click and is released once it has played.
        MediaPlayer mp = MediaPlayer.create(this, R.raw.sndclick);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mp.start();
    }

    /**
     * Sends the app's store link as plain text through ACTION_SEND, wrapped in a chooser so the
     * user picks the target app each time.
     */
    private void shareApp() {
        String urlToShare = "https://play.google.com/store/apps/details?id=com.appmaker.arabicalphabetic";
        Uri shareUrl = Uri.parse(urlToShare);
        // buildUpon().build() with no changes gives back an equal URI.
        shareUrl = shareUrl.buildUpon().build();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "App to share");
        share.putExtra(Intent.EXTRA_TEXT,
                shareUrl.toString());
        startActivity(Intent.createChooser(share, "share App"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // btnCliqued is cleared first so that a later resume does not show the ad again.
        // askConsent returns before its callback runs, so show() uses the ad already loaded, and
        // the callback later starts another load.
        if (adsLoaded && btnCliqued) {
            btnCliqued = false;
            askConsent();
            mInterstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        // The default action finishes the activity, which leads to onDestroy and, outside a
        // configuration change, to the process exit.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adView != null) {
            adView.destroy();
        }

        // Ends the whole process after the menu is destroyed, taking any other activities with it;
        // a rotation that rebuilds this activity leaves it running.
        if (!isChangingConfigurations())
            System.exit(0);


    }

    /**
     * Static, so one instance is shared by every MenuSelect; each onCreate replaces it.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Static like the analytics field; each onCreate points it at the message node and adds
     * another listener.
     */
    private static DatabaseReference myRef;

    /**
     * Fades the pressed view from full opacity to 10% over 300 ms, plays the click sound when the
     * fade begins and starts the intent when it ends, so the new screen opens only after the fade.
     * Without fillAfter the view returns to full opacity afterwards.
     */
    private void startIntent(View v, final Intent intent) {
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.1f);
        anim.setDuration(300);
        v.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bounceSoundEffect();

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startActivity(intent);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
