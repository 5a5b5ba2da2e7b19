/*
 * Lazily creates one shared instance that toggles Wi-Fi. toggleWifi reads the current state, sets
 * the opposite, shows a matching toast, then plays a sound.
 */
package com.melvetia.onoffflashlight;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.widget.Toast;

class WifiUtils {
    private final String TAG = WifiUtils.class.getName();
    private static WifiUtils sInstance;
    private final Context mContext;

    private WifiUtils(Context context) {
        // Keeping the application context means the static instance does not hold on to the
        // caller's Activity.
        this.mContext = context.getApplicationContext();
    }

    public static WifiUtils getInstance(Context context) {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if(sInstance==null){
            sInstance = new WifiUtils(context);
        }
        return sInstance;
    }

    public void toggleWifi(){
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if(wifiManager.isWifiEnabled()){
            wifiManager.setWifiEnabled(false);
            Toast.makeText(mContext, "Turn Off Wifi", Toast.LENGTH_SHORT).show();
        }else {
            wifiManager.setWifiEnabled(true);
            Toast.makeText(mContext, "Turn On Wifi", Toast.LENGTH_SHORT).show();
        }
        playOnOffSound();
    }

    private void playOnOffSound() {
        // A new MediaPlayer is made on each toggle and released in its completion listener, so the
        // sounds of quick repeated toggles can overlap.
        MediaPlayer mediaPlayer = MediaPlayer.create(mContext, R.raw.flash_sound);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();
    }
}
