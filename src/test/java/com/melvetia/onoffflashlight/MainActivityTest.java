/*
 * Drives MainActivity under Robolectric on a simulated device and checks what the screen shows,
 * what it stores through Preferences, what it logs and toasts, and which torch, sound and ad
 * effects follow. setUpDevice clears the CameraUtils and WifiUtils singletons and
 * MainActivity.sIsOpened, then gives the device a flash, a camera "0" and a playable sound, so
 * every test starts alike; PebbleReceiverTest reuses it, torchOn and sSoundsPlayed. Assertions
 * read views, ShadowLog messages, camera shadows and the sound counter, with ReflectionHelpers
 * pulling out private fields only where a test must reach the camera or the ad objects.
 */
package com.melvetia.onoffflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Looper;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Players created for the on/off sound since the device was set up. */
    static final AtomicInteger sSoundsPlayed = new AtomicInteger();

    /** A device with a camera flash, camera "0", the sound playable, and no state from earlier tests. */
    static Application setUpDevice() {
        // Clearing the cached sInstance keeps an object built in an earlier test, with its state,
        // from carrying over into this one.
        ReflectionHelpers.setStaticField(CameraUtils.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WifiUtils.class, "sInstance", null);
        // Reset so a screen opened in an earlier test does not count as open in this one.
        MainActivity.sIsOpened = false;
        Application app = RuntimeEnvironment.getApplication();
        // Without this feature the activity shows the no-flash error dialog, which
        // withoutFlashShowsErrorAndClosesCleanly gets by setting it back to false.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // Registering camera "0" gives the CameraManager shadow a torch to switch, which torchOn
        // reads back.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Keys the media by the android.resource URI built from the package name and
        // R.raw.flash_sound; MediaInfo(100, 0) means a 100 ms duration and no preparation delay,
        // so a player opened on that URI finds playable media.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.flash_sound), new ShadowMediaPlayer.MediaInfo(100, 0));
        sSoundsPlayed.set(0);
        // The listener is static in ShadowMediaPlayer, so it is set again each time, right after
        // the count is zeroed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sSoundsPlayed.incrementAndGet());
        return app;
    }

    static boolean torchOn(Context context) {
        // True once the torch mode for camera "0" has been set on, false after it is set off.
        return shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).getTorchMode("0");
    }

    private Application mApp;

    @Before
    public void setUp() {
        mApp = setUpDevice();
        // Clearing the log here lets logged() match only messages written during this test.
        ShadowLog.clear();
    }

    private static int imageOf(MainActivity activity) {
        ImageButton button = activity.findViewById(R.id.button_on_off);
        // Compares by the resource id the drawable was created from, so tests assert R.drawable.on
        // or R.drawable.off rather than image contents.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private static boolean logged(String message) {
        // Exact match on the message under any tag; several ad messages differ only by a leading
        // "#" and a trailing " - ", so a loose match would confuse them.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals(message));
    }

    @Test
    public void mainScreenOpensWithToolbarTitleStoredStateAndAds() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        ActionBar actionBar = activity.getSupportActionBar();
        // A zero result for the masked bit means the built-in title is hidden, leaving
        // toolbar_title as the visible title.
        assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        TextView title = activity.findViewById(R.id.toolbar_title);
        assertEquals("Welcome to pebble flashlight", title.getText().toString());
        assertEquals(R.drawable.off, imageOf(activity));
        // The ad classes shown here report initialization and each load inside the call itself, so
        // these lines are already logged when setup returns.
        assertTrue(logged("#onInitializationComplete() - "));
        assertTrue("banner requested", logged("onAdLoaded()"));
        assertTrue("interstitial requested", logged("#onAdLoaded() - "));
    }

    @Test
    public void storedFlashOnShowsOnImage() {
        // Stored before the activity exists, so the on image can only come from the stored state.
        Preferences.setFlashState(mApp, true);

        assertEquals(R.drawable.on, imageOf(Robolectric.setupActivity(MainActivity.class)));
    }

    @Test
    public void withoutFlashShowsErrorAndClosesCleanly() {
        shadowOf(mApp.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error!", shadowOf(alert).getTitle().toString());
        assertEquals("Sorry, Your device doesn't support flash light!", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's button click sends its dismissal through a handler on the main looper;
        // idling runs it before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(alert.isShowing());
        // Finishing the lifecycle after the error must not throw, which is all this step checks.
        controller.pause().stop().destroy();
    }

    @Test
    public void buttonTogglesTorchStoresStateAndPlaysSoundOnce() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ImageButton button = activity.findViewById(R.id.button_on_off);

        // From the default off state one click must turn the torch on, store true, toast, create
        // one sound player and switch the image.
        button.performClick();
        assertTrue(torchOn(mApp));
        assertTrue(Preferences.isFlashOn(mApp));
        assertEquals("Turn On Flash", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sSoundsPlayed.get());
        assertEquals(R.drawable.on, imageOf(activity));

        // The second click reverses each effect and creates a second player, bringing the count to
        // 2.
        button.performClick();
        assertFalse(torchOn(mApp));
        assertFalse(Preferences.isFlashOn(mApp));
        assertEquals("Turn Off Flash", ShadowToast.getTextOfLatestToast());
        assertEquals(2, sSoundsPlayed.get());
        assertEquals(R.drawable.off, imageOf(activity));
    }

    @Test
    public void beforeApi21TheTorchKeepsItsCameraUntilTurnedOffAndReleased() {
        int sdk = Build.VERSION.SDK_INT;
        // KITKAT is API 19, below 21, so CameraUtils runs with an android.hardware.Camera; the
        // finally block restores SDK_INT because the static field outlives the test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
        try {
            CameraUtils camera = CameraUtils.getInstance(mApp);
            camera.turnOnFlash();
            // The Camera is read out by reflection so the very same object can be inspected after
            // turnOffFlash releases it.
            Camera held = ReflectionHelpers.getField(camera, "mCamera");
            assertEquals(Camera.Parameters.FLASH_MODE_TORCH, held.getParameters().getFlashMode());
            assertTrue(shadowOf(held).isPreviewing());

            camera.turnOffFlash();
            assertEquals(Camera.Parameters.FLASH_MODE_OFF, held.getParameters().getFlashMode());
            assertFalse(shadowOf(held).isPreviewing());
            assertTrue(shadowOf(held).isReleased());
            assertFalse(Preferences.isFlashOn(mApp));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void storedStateChangeRedrawsButtonOnlyWhileScreenExists() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        Preferences.setFlashState(mApp, true);
        // Idling lets any work posted by the preference change run before the image is read.
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.on, imageOf(activity));

        controller.pause().stop().destroy();
        // After destroy the same kind of change must leave the image at on, proving the dead
        // activity no longer reacts.
        Preferences.setFlashState(mApp, false);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.on, imageOf(activity));
    }

    @Test
    public void menuShowsGuideAndOpensInstallAndStoreLinks() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // AppCompat builds the toolbar menu in posted work, so the looper is idled before
        // findItem.
        ShadowLooper.idleMainLooper();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Guide", menu.findItem(R.id.guide).getTitle().toString());
        assertEquals("Install Pebble app", menu.findItem(R.id.install).getTitle().toString());
        assertEquals("More apps", menu.findItem(R.id.more_app).getTitle().toString());

        shadowOf(activity).clickMenuItem(R.id.guide);
        // Guide opens a dialog, not an activity, so it adds nothing to the started-activity list.
        assertEquals("Guide", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        shadowOf(activity).clickMenuItem(R.id.install);
        Intent install = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("https://drive.google.com/open?id=EXAMPLE_FILE_ID", install.getDataString());

        shadowOf(activity).clickMenuItem(R.id.more_app);
        Intent more = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", more.getDataString());
        // getNextStartedActivity removes each intent it returns, so null here proves the three
        // clicks started exactly two activities.
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    @Test
    public void bannerLogsKnownFailureCodesOnly() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Fetched by reflection so failure codes can be fed to the banner's listener directly.
        AdListener banner = ReflectionHelpers.getField(activity, "mAdListener");

        banner.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        assertTrue(logged("onAdFailedToLoad() - ERROR_CODE_NO_FILL"));

        ShadowLog.clear();
        // 99 is none of the four AdRequest error codes, so nothing may be logged under the
        // MainActivity tag.
        banner.onAdFailedToLoad(99);
        assertTrue(ShadowLog.getLogsForTag("MainActivity").isEmpty());
    }

    @Test
    public void loadedInterstitialShowsAfterSixtySeconds() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "mInterstitialAd");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        // Still loaded at 59 seconds means show() has not run yet; the ad's show() is what clears
        // isLoaded.
        assertTrue(interstitial.isLoaded());
        // One more second reaches 60, and the cleared isLoaded is how the test tells the ad was
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logged("Show full screen Ad."));
        assertFalse("shown", interstitial.isLoaded());
    }

    @Test
    public void interstitialNeverShowsOnceScreenIsDestroyed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        InterstitialAd interstitial = ReflectionHelpers.getField(controller.get(), "mInterstitialAd");

        // Destroyed before 60 seconds pass; the ad staying loaded afterwards proves show() was
        // never called.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(logged("Show full screen Ad."));
        assertTrue("not shown", interstitial.isLoaded());
    }
}
