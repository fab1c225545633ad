package com.ogury.analytics;

/**
 * Mutable holder handed to Callback.onSuccess; fields are public and never checked.
 */
public class AdvertisingIdInfo {

    public String advertisingId;
    public boolean limitAdTracking;
    /** true for the install ID and the fallback ID */
    public boolean installId;

    public AdvertisingIdInfo(String advertisingId, boolean limitAdTracking, boolean installId) {
        this.advertisingId = advertisingId;
        this.limitAdTracking = limitAdTracking;
        this.installId = installId;
    }
}
