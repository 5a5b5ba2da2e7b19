/*
 * Handles messages from one watch app. Each message is acknowledged first, then the integer under
 * KEY_BUTTON picks an action: up turns the flash on, select toggles Wi-Fi, down turns the flash
 * off. Both flash actions also bring MainActivity to the front unless its sIsOpened flag is set.
 */
package com.melvetia.onoffflashlight;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.getpebble.android.kit.PebbleKit;
import com.getpebble.android.kit.util.PebbleDictionary;

import java.util.UUID;

public class PebbleReceiver extends PebbleKit.PebbleDataReceiver {
    private static final int BUTTON_UP = 0;
    private static final int BUTTON_SELECT = 1;
    private static final int BUTTON_DOWN = 2;
    private static final int KEY_BUTTON = 0;
    public static final UUID WATCHAPP_UUID = UUID.fromString("6092637b-8f58-4199-94d8-c606b1e45040");
    public final String TAG = PebbleReceiver.class.getName();

    public PebbleReceiver() {
        // Registering with WATCHAPP_UUID means receiveData is only called for dictionaries sent by
        // the watch app with that UUID.
        super(WATCHAPP_UUID);
    }

    @Override
    public void receiveData(final Context context, int transactionId, PebbleDictionary data) {

        // The ack is sent before the payload is checked, so the watch sees the message as
        // delivered even when it has no button key.
        PebbleKit.sendAckToPebble(context, transactionId);

        // getInteger returns null when KEY_BUTTON is absent or not an integer, and then nothing
        // happens.
        if(data.getInteger(KEY_BUTTON)!=null){
            final int button = data.getInteger(KEY_BUTTON).intValue();
            // A Handler built with no arguments uses the current thread's Looper, so the action
            // runs later on this thread, after receiveData has returned.
            new Handler().post(new Runnable(){
                @Override
                public void run() {
                    switch (button) {
                        case BUTTON_UP:
                            CameraUtils.getInstance(context).turnOnFlash();
                            startApp(context);
                            break;
                        case BUTTON_SELECT:
                            WifiUtils.getInstance(context).toggleWifi();
                            break;
                        case BUTTON_DOWN:
                            CameraUtils.getInstance(context).turnOffFlash();
                            startApp(context);
                            break;
                        // Codes other than 0, 1 and 2 are ignored.
                        default:
                            break;
                    }
                }
            });
        }
    }

    private void startApp(Context context) {
        if(!MainActivity.sIsOpened){
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed because the context may not be an Activity; CLEAR_TOP removes any
            // activities above an existing MainActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
