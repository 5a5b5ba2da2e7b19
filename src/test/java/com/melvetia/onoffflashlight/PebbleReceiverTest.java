/*
 * Sends broadcasts shaped like the Pebble app's app-message intents to the app and checks
 * PebbleReceiver's replies and effects: an ACK carrying the same transaction id, the torch, stored
 * flash state, toasts, the sound counter, Wi-Fi and whether MainActivity is started. sendFromWatch
 * builds the RECEIVE intent with the watchapp UUID, a transaction id and the dictionary as JSON,
 * broadcasts it and idles the main looper so the receiver has run before any assertion.
 * pressButton puts the button number under key 0. Device state and the torch and sound checks come
 * from MainActivityTest.
 */
package com.melvetia.onoffflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.getpebble.android.kit.util.PebbleDictionary;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PebbleReceiverTest {
    private Application mApp;

    @Before
    public void setUp() {
        mApp = MainActivityTest.setUpDevice();
    }

    /** Sends what the Pebble app sends for a message from the app's watchapp, and delivers it. */
    private void sendFromWatch(int transactionId, PebbleDictionary data) {
        Intent intent = new Intent("com.getpebble.action.app.RECEIVE");
        // Uses the receiver's own WATCHAPP_UUID, so the message is addressed to this app's
        // watchapp.
        intent.putExtra("uuid", PebbleReceiver.WATCHAPP_UUID);
        intent.putExtra("transaction_id", transactionId);
        intent.putExtra("msg_data", data.toJsonString());
        mApp.sendBroadcast(intent);
        // Robolectric delivers broadcasts on the main looper; without this idle onReceive would
        // not yet have run.
        ShadowLooper.idleMainLooper();
    }

    private void pressButton(int button, int transactionId) {
        PebbleDictionary data = new PebbleDictionary();
        // Key 0 carries the button: these tests use 0 for up (flash on), 1 for select (Wi-Fi) and
        // 2 for down (flash off).
        data.addInt32(0, button);
        sendFromWatch(transactionId, data);
    }

    private boolean acked(int transactionId) {
        // Matches ACKs by transaction id, so acks for earlier messages in the same test do not
        // count.
        List<Intent> sent = shadowOf(mApp).getBroadcastIntents();
        return sent.stream().anyMatch(i -> "com.getpebble.action.app.ACK".equals(i.getAction())
                && i.getIntExtra("transaction_id", -1) == transactionId);
    }

    @Test
    public void upButtonAcksTurnsFlashOnAndOpensScreen() {
        // With no screen open, up must also start MainActivity; FLAG_ACTIVITY_NEW_TASK is checked
        // because the start comes from a broadcast, not an activity.
        pressButton(0, 7);

        assertTrue(acked(7));
        assertTrue(MainActivityTest.torchOn(mApp));
        assertTrue(Preferences.isFlashOn(mApp));
        assertEquals("Turn On Flash", ShadowToast.getTextOfLatestToast());
        assertEquals(1, MainActivityTest.sSoundsPlayed.get());
        Intent started = shadowOf(mApp).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void otherButtonsAndMessages() {
        Robolectric.setupActivity(MainActivity.class);
        // Clearing the list after opening the screen means any activity started later would be a
        // second screen.
        shadowOf(mApp).clearNextStartedActivities();

        // Down with the screen open: flash off, no second screen.
        pressButton(0, 1);
        // The up press just before gives down a lit torch to turn off.
        pressButton(2, 2);
        assertTrue(acked(2));
        assertFalse(MainActivityTest.torchOn(mApp));
        assertFalse(Preferences.isFlashOn(mApp));
        assertEquals("Turn Off Flash", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mApp).getNextStartedActivity());

        // Select toggles Wi-Fi, with the sound.
        WifiManager wifi = (WifiManager) mApp.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi may start either way, so the checks are relative: one select flips it, a second
        // restores it.
        boolean wasEnabled = wifi.isWifiEnabled();
        int sounds = MainActivityTest.sSoundsPlayed.get();
        pressButton(1, 3);
        assertEquals(!wasEnabled, wifi.isWifiEnabled());
        assertEquals(wasEnabled ? "Turn Off Wifi" : "Turn On Wifi", ShadowToast.getTextOfLatestToast());
        assertEquals(sounds + 1, MainActivityTest.sSoundsPlayed.get());
        pressButton(1, 4);
        assertEquals(wasEnabled, wifi.isWifiEnabled());
        assertEquals(wasEnabled ? "Turn On Wifi" : "Turn Off Wifi", ShadowToast.getTextOfLatestToast());

        // Without the button key: only the ack.
        int toasts = ShadowToast.shownToastCount();
        PebbleDictionary noButton = new PebbleDictionary();
        // Key 5 holds a value but key 0 is absent; the unchanged toast count shows only the ack
        // followed.
        noButton.addInt32(5, 0);
        sendFromWatch(5, noButton);
        assertTrue(acked(5));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
