/* Stand-in for Google Analytics (not served here): only declared as a field type. */
package com.google.android.gms.analytics;

public class Tracker {
}
