/*
 * Gets an advertising id and a limit-ad-tracking flag, and hands the result to a Callback. execute
 * stores the callback and starts a FetchTask, whose doInBackground calls fetchInfo and whose
 * onPostExecute reports success or error. fetchInfo tries three sources in turn: secure settings
 * on one matching manufacturer and model, then a provider's bound service reached through
 * BlockingServiceConnection and IdServiceClient, then getInstallIdInfo. getInstallIdInfo derives a
 * stable id from the install time of the system package whose name sorts first, or returns
 * FALLBACK_ID.
 */
package com.ogury.analytics;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class AdvertisingIdFetcher {

    /**
     * Each constant copies the matching AdvertisingIdConstants value; fetchInfo reads them to pick
     * the settings path, the provider package and the service to bind.
     */
    public static final String PROVIDER_PACKAGE_NAME = AdvertisingIdConstants.PROVIDER_PACKAGE_NAME;
    public static final String SERVICE_ACTION = AdvertisingIdConstants.SERVICE_ACTION;
    public static final String SERVICE_PACKAGE = AdvertisingIdConstants.SERVICE_PACKAGE;

    public static final String ADVERTISING_ID_KEY = AdvertisingIdConstants.ADVERTISING_ID_KEY;
    public static final String LIMIT_AD_TRACKING_KEY = AdvertisingIdConstants.LIMIT_AD_TRACKING_KEY;
    public static final String TARGET_MANUFACTURER = AdvertisingIdConstants.TARGET_MANUFACTURER;
    public static final String TARGET_MODEL_MARKER = AdvertisingIdConstants.TARGET_MODEL_MARKER;
    public static final String FALLBACK_ID = AdvertisingIdConstants.FALLBACK_ID;

    public Context context;
    /**
     * Set by execute before the task starts and read later by FetchTask.onPostExecute, so a second
     * execute call replaces the callback an earlier task will report to.
     */
    public Callback callback;

    public AdvertisingIdFetcher(Context context) {
        this.context = context;
    }

    public static AdvertisingIdInfo fetchInfo(AdvertisingIdFetcher fetcher) {
        // Both the model marker and the manufacturer must match before the settings path is used;
        // when it is, the service path is never tried, even if the settings lookup fails.
        if (Build.MODEL != null && Build.MODEL.contains(TARGET_MODEL_MARKER)) {
            if (Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase(TARGET_MANUFACTURER)) {
                try {
                    String advertisingId = Settings.Secure.getString(fetcher.context.getContentResolver(), ADVERTISING_ID_KEY);
                    // The flag is true only when the stored int is exactly 1; a missing setting
                    // throws SettingNotFoundException and falls through to the install-based id.
                    boolean limitAdTracking = Settings.Secure.getInt(fetcher.context.getContentResolver(), LIMIT_AD_TRACKING_KEY) == 1;
                    if (advertisingId != null) {
                        return new AdvertisingIdInfo(advertisingId, limitAdTracking, false);
                    }
                } catch (Settings.SettingNotFoundException e) {
                }
                // Reached when the id setting is null or either setting is missing.
                return fetcher.getInstallIdInfo();
            }
        }

        boolean providerInstalled = true;
        try {
            // getPackageInfo throws NameNotFoundException when the provider is absent, which is
            // the only way providerInstalled becomes false.
            fetcher.context.getPackageManager().getPackageInfo(PROVIDER_PACKAGE_NAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            providerInstalled = false;
        }

        if (providerInstalled) {
            BlockingServiceConnection blockingServiceConnection = new BlockingServiceConnection();
            Intent serviceIntent = new Intent(SERVICE_ACTION);
            serviceIntent.setPackage(SERVICE_PACKAGE);
            // When bindService returns false, control drops to the final install-based fallback.
            if (fetcher.context.getApplicationContext().bindService(serviceIntent, blockingServiceConnection, Context.BIND_AUTO_CREATE)) {
                try {
                    // awaitBinder blocks with no time limit until onServiceConnected delivers the
                    // binder.
                    IdServiceClient client = new IdServiceClient(blockingServiceConnection.awaitBinder());
                    return new AdvertisingIdInfo(client.getAdvertisingId(), client.getLimitAdTracking(true), false);
                } catch (RemoteException | InterruptedException e) {
                    return fetcher.getInstallIdInfo();
                } finally {
                    // Runs after the return value has been computed or the fallback taken, so the
                    // connection is released on every outcome once binding succeeded.
                    fetcher.context.getApplicationContext().unbindService(blockingServiceConnection);
                }
            }
        }

        return fetcher.getInstallIdInfo();
    }

    /**
     * A null callback is rejected at once. An AdvertisingIdException thrown while starting the
     * task is reported with code 0; failures inside the task use code 1.
     */
    public void execute(FetchRequest fetchRequest, boolean withTimeout, Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException();
        }
        this.callback = callback;
        try {
            new FetchTask().execute(fetchRequest, withTimeout, new Void[0]);
        } catch (AdvertisingIdException e) {
            if (this.callback != null) {
                this.callback.onError(this, e, 0);
            }
        }
    }

    /**
     * The third AdvertisingIdInfo argument is true on every result built here and false on the
     * settings and service results, and limit tracking is always false here. Any exception,
     * including a missing package, yields FALLBACK_ID.
     */
    public final AdvertisingIdInfo getInstallIdInfo() {
        try {
            ApplicationInfo systemApp = findSystemApp();
            if (systemApp == null) {
                return new AdvertisingIdInfo(FALLBACK_ID, false, true);
            }
            long firstInstallTime = context.getPackageManager().getPackageInfo(systemApp.packageName, PackageManager.GET_META_DATA).firstInstallTime;
            // nameUUIDFromBytes makes a name-based (MD5) UUID, so the same install time always
            // gives the same id; a firstInstallTime of 1000 hashes the bytes of the text "1000".
            return new AdvertisingIdInfo(UUID.nameUUIDFromBytes(String.valueOf(firstInstallTime).getBytes()).toString(), false, true);
        } catch (Exception e) {
        }
        return new AdvertisingIdInfo(FALLBACK_ID, false, true);
    }

    /**
     * Returns null when there is no PackageManager, no installed applications or no system
     * application with a package name; otherwise picks one package deterministically.
     */
    public final ApplicationInfo findSystemApp() {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return null;
        }
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        if (installedApplications.isEmpty()) {
            return null;
        }
        List<ApplicationInfo> systemApps = new ArrayList<>();
        for (ApplicationInfo applicationInfo : installedApplications) {
            // Only entries with FLAG_SYSTEM and a non-null package name are kept, so the
            // comparator never sees a null name.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && applicationInfo.packageName != null) {
                systemApps.add(applicationInfo);
            }
        }
        if (systemApps.isEmpty()) {
            return null;
        }
        // Sorting ascending and taking index 0 picks the smallest name; with "a.c" and "a.b",
        // "a.b" is returned.
        Collections.sort(systemApps, new PackageNameComparator());
        return systemApps.get(0);
    }

    public class PackageNameComparator implements Comparator<ApplicationInfo> {
        @Override
        public int compare(ApplicationInfo app1, ApplicationInfo app2) {
            // String.compareTo is case-sensitive, so uppercase letters sort before lowercase ones.
            return app1.packageName.compareTo(app2.packageName);
        }
    }

    public class FetchTask extends BaseAsyncTask {
        /**
         * Holds the exception from doInBackground so onPostExecute can pass it to onError.
         */
        public Exception error;

        @Override
        public Object doInBackground(Object[] params) {
            AdvertisingIdInfo advertisingIdInfo = null;
            try {
                advertisingIdInfo = AdvertisingIdFetcher.fetchInfo(AdvertisingIdFetcher.this);
            } catch (Exception e) {
                error = e;
            }
            // Null only when fetchInfo threw, since every shown path in fetchInfo returns an
            // object.
            return advertisingIdInfo;
        }

        @Override
        public void onPostExecute(Object result) {
            AdvertisingIdInfo advertisingIdInfo = (AdvertisingIdInfo) result;
            if (advertisingIdInfo != null) {
                if (callback != null) {
                    callback.onSuccess(AdvertisingIdFetcher.this, advertisingIdInfo);
                }
            } else if (callback != null) {
                callback.onError(AdvertisingIdFetcher.this, error, 1);
            }
        }
    }

    /**
     * onError receives code 0 when starting the task failed and code 1 when the task produced no
     * result.
     */
    public interface Callback {
        void onSuccess(AdvertisingIdFetcher advertisingIdFetcher, AdvertisingIdInfo advertisingIdInfo);

        void onError(AdvertisingIdFetcher advertisingIdFetcher, Exception exc, int code);
    }
}
