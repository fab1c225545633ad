/*
 * Names used by the ID lookup and its tests: the service package and action to bind, the
 * Settings.Secure keys and device markers for the secure-settings path, and the fallback ID.
 */
package com.ogury.analytics;

public final class AdvertisingIdConstants {

    public static final String PROVIDER_PACKAGE_NAME = "com.android.vending";
    public static final String SERVICE_ACTION = "com.google.android.gms.ads.identifier.service.START";
    public static final String SERVICE_PACKAGE = "com.google.android.gms";

    // Fire OS keeps both in Settings.Secure
    public static final String ADVERTISING_ID_KEY = "advertising_id";
    public static final String LIMIT_AD_TRACKING_KEY = "limit_ad_tracking";
    public static final String TARGET_MANUFACTURER = "Amazon";
    // Fire tablets' Build.MODEL: KFTT, KFOT, KFAUWI...
    public static final String TARGET_MODEL_MARKER = "KF";
    /**
     * The fetcher test expects this ID when no system package is installed.
     */
    public static final String FALLBACK_ID = "00000000-0000-0000-0000-000000000000";
}
