/*
 * Robolectric tests of the fetcher's ID sources and its timeout. The sources are secure settings
 * on a matching device, a bound ID service, and an install ID taken from system packages or else
 * the fallback. Each test starts a fetch and pumps the main looper until the shared callback runs.
 * The callback stores the result or error in fields that the assertions then read.
 */
package com.ogury.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import gms.AdvertisingIdService;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdFetcherTest {

    Application context;
    AdvertisingIdInfo info;
    Exception error;
    /**
     * -1 means onError has not run; the timeout test expects 0 once it has.
     */
    int errorCode = -1;
    /**
     * Set by either callback method. Tests reset it before a second fetch so that the wait loop
     * and later asserts see only new calls.
     */
    boolean called;

    final AdvertisingIdFetcher.Callback callback = new AdvertisingIdFetcher.Callback() {
        @Override
        public void onSuccess(AdvertisingIdFetcher fetcher, AdvertisingIdInfo advertisingIdInfo) {
            info = advertisingIdInfo;
            called = true;
        }

        @Override
        public void onError(AdvertisingIdFetcher fetcher, Exception exc, int code) {
            error = exc;
            errorCode = code;
            called = true;
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    void fetch(long timeoutMillis, boolean withTimeout) throws InterruptedException {
        new AdvertisingIdFetcher(context).execute(new FetchRequest(timeoutMillis), withTimeout, callback);
        // Polls up to 500 times, 10 ms apart, which is about five seconds. Each pass idles the
        // main looper so that posted callbacks run.
        for (int i = 0; i < 500 && !called; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(called);
    }

    void installPackage(String packageName, int flags, long firstInstallTime) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.firstInstallTime = firstInstallTime;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.flags = flags;
        // Registers the package with Robolectric's package manager so the fetcher can see its
        // flags and first-install time.
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
    }

    void bindStub() {
        installPackage(AdvertisingIdConstants.PROVIDER_PACKAGE_NAME, 0, 0);
        Intent intent = new Intent(AdvertisingIdConstants.SERVICE_ACTION).setPackage(AdvertisingIdConstants.SERVICE_PACKAGE);
        // Routes the service intent to an in-process binder that answers with ID gms-id and limit
        // tracking on.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(AdvertisingIdConstants.SERVICE_PACKAGE, "AdvertisingIdService"),
                new AdvertisingIdService("gms-id", true));
    }

    @Test
    public void amazonFireReadsSecureSettings() throws Exception {
        ShadowBuild.setManufacturer("Amazon");
        // KFTT starts with the model marker, so the values come from Settings.Secure, and
        // limit_ad_tracking 1 reads as true.
        ShadowBuild.setModel("KFTT");
        Settings.Secure.putString(context.getContentResolver(), "advertising_id", "fire-id");
        Settings.Secure.putInt(context.getContentResolver(), "limit_ad_tracking", 1);
        fetch(1000, false);
        assertEquals("fire-id", info.advertisingId);
        assertTrue(info.limitAdTracking);
        assertFalse(info.installId);
    }

    @Test
    public void playServicesAnswersThroughItsIdService() throws Exception {
        bindStub();
        fetch(1000, false);
        assertEquals("gms-id", info.advertisingId);
        assertTrue(info.limitAdTracking);
        assertFalse(info.installId);
    }

    @Test
    public void installIdComesFromFirstSystemPackageElseFallback() throws Exception {
        // No system package is installed yet, so the expected result is the fallback ID.
        fetch(1000, false);
        assertEquals(AdvertisingIdConstants.FALLBACK_ID, info.advertisingId);
        assertTrue(info.installId);

        called = false;
        installPackage("com.zeta.system", ApplicationInfo.FLAG_SYSTEM, 2000L);
        installPackage("com.alpha.system", ApplicationInfo.FLAG_SYSTEM, 1000L);
        fetch(1000, false);
        // com.alpha.system has both the earlier install time and the first name. The expected ID
        // is the name-based UUID of the text of its install time, "1000".
        assertEquals(UUID.nameUUIDFromBytes("1000".getBytes()).toString(), info.advertisingId);
        assertFalse(info.limitAdTracking);
        assertTrue(info.installId);
    }

    @Test
    public void timeoutReportsErrorAndNothingLater() throws Exception {
        bindStub();
        // the main thread waits, so onServiceConnected is not delivered in time
        fetch(200, true);
        // The timeout surfaces as onError with code 0 and a wrapped AdvertisingIdException.
        assertEquals(0, errorCode);
        assertTrue(error instanceof AdvertisingIdException);

        called = false;
        // Gives a late service connection time to arrive; two looper pumps must still bring no
        // success and no further callback.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(info);
        assertFalse(called);
    }
}
