/* Stand-in for AdMob (not served here). */
package com.google.android.gms.ads;

public class LoadAdError {
}
