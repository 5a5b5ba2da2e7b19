/*
 * Shows a screen with one torch button that toggles the flash through the CameraUtils singleton
 * and displays an on or off image matching the result. The image is also set from
 * Preferences.isFlashOn at start and refreshed by a default SharedPreferences listener whenever
 * the KEY_FLASH_STATE key changes. Ads come from AdMob: a banner is requested at the end of
 * onCreate, and an interstitial is loaded in onCreate and shown 60 seconds after it loads through
 * a Handler runnable. On a device without a camera flash, onCreate shows an error dialog and
 * returns before the button, the listener and the banner are set up. The options menu offers a
 * guide dialog and two links opened through ACTION_VIEW intents.
 */
package com.melvetia.onoffflashlight;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {
	/**
	 * True from onResume until onStop. It is static, so it can be read without an instance and
	 * reflects whichever instance last resumed or stopped.
	 */
	public static boolean sIsOpened;
    public static String TAG = "MainActivity";
    private ImageButton mTorchOnOffButton;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private SharedPreferences mPreferences;
    /**
     * The Handler is bound to the thread that creates the activity, the main thread, so the
     * delayed runnable runs there; onDestroy drops anything still pending.
     */
    private Handler mHandler = new Handler();
    /**
     * Posted 60000 ms after the interstitial loads. showInterstitial checks again that an ad is
     * loaded before showing it.
     */
    private Runnable mRunnable =  new Runnable() {
        @Override
        public void run() {
            Log.d("MainActivity", "Show full screen Ad.");
            showInterstitial();
        }
    };
    /**
     * Keeps the button image matching the stored flash state whoever writes it, and ignores other
     * keys. It is registered only when the device has a flash.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if(Preferences.KEY_FLASH_STATE.equals(key)) {
                if(Preferences.isFlashOn(MainActivity.this)) {
                    mTorchOnOffButton.setImageResource(R.drawable.on);
                }
                else {
                    mTorchOnOffButton.setImageResource(R.drawable.off);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("MainActivity", "onCreate()");
        setContentView(R.layout.activity_flash_light);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default title is hidden, so only the custom toolbar_title text view shows a title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        tv.setText("Welcome to pebble flashlight");

        mTorchOnOffButton = findViewById(R.id.button_on_off);

        // Completion is only logged, and the ad requests below do not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(TAG, "#onInitializationComplete() - ");
            }
        });

        // Google AdMob
        mAdView = findViewById(R.id.adView);
        // Banner events are only logged by mAdListener; the request itself is sent by requestAds
        // at the end of onCreate.
        mAdView.setAdListener(mAdListener);

        // The interstitial is created and requested before the flash check, so it still loads on
        // devices that take the early return.
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.my_interstitial_id));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "#onAdLoaded() - ");
                // Schedules the full-screen ad one minute (60000 ms) after loading; onDestroy
                // removes it if it is still pending.
                mHandler.postDelayed(mRunnable, 60000);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "#onAdFailedToLoad() - " + errorCode);
            }

            @Override
            public void onAdClosed() {

            }
        });

        // A fresh instance is neither loading nor loaded, so this sends the first request.
        if(!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }

        // Without a flash the dialog is shown and onCreate returns. This leaves mPreferences null,
        // the button without a click listener and the banner unrequested.
        if (!getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            // device doesn't support flash
            // Show alert message
            AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setTitle("Error!");
            alert.setMessage("Sorry, Your device doesn't support flash light!");
            alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.show();
            return;
        }

        // The first image comes from the stored state, because the preference listener registered
        // below reports only later changes.
        if(Preferences.isFlashOn(this)) {
            mTorchOnOffButton.setImageResource(R.drawable.on);
        }
        else {
            mTorchOnOffButton.setImageResource(R.drawable.off);
        }

        mTorchOnOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleFlash returns the flag after the switch, so a failed turn-on yields false
                // and shows the off image.
                if(CameraUtils.getInstance(MainActivity.this).toggleFlash()) {
                    mTorchOnOffButton.setImageResource(R.drawable.on);
                }
                else {
                    mTorchOnOffButton.setImageResource(R.drawable.off);
                }
            }
        });

        // Registered here and unregistered in onDestroy. SharedPreferences holds its listeners
        // weakly, so the field is what keeps this listener alive.
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mPreferences.registerOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);

        // The banner request comes last, so it runs only once the flash check has passed.
        requestAds();
    }

    void showInterstitial() {
        // Checks for null and isLoaded, since the runnable may fire when no ad is ready.
        if(mInterstitialAd != null && mInterstitialAd.isLoaded() ) {
            mInterstitialAd.show();
        }
        else {
            Log.d(TAG, "#showInterstitial() - Ads is not loaded");
        }
    }

    @Override
	protected void onResume() {
		sIsOpened = true;
		super.onResume();
	}

	@Override
	protected void onStop() {
		sIsOpened = false;
		super.onStop();
	}

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Not set when onCreate returned early on devices without flash
        if (mPreferences != null) {
            mPreferences.unregisterOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
        }
        // Drops the pending interstitial runnable so that it cannot run after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void requestAds() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

    }

    private AdListener mAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            Log.d("MainActivity", "onAdLoaded()");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // Only the four listed codes are logged by name; any other code is ignored.
            switch (errorCode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    Log.d("MainActivity", "onAdFailedToLoad() - ERROR_CODE_INTERNAL_ERROR");
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    Log.d("MainActivity", "onAdFailedToLoad() - ERROR_CODE_INVALID_REQUEST");
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    Log.d("MainActivity", "onAdFailedToLoad() - ERROR_CODE_NETWORK_ERROR");
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    Log.d("MainActivity", "onAdFailedToLoad() - ERROR_CODE_NO_FILL");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAdOpened() {
            Log.d("MainActivity", "onAdOpened()");
        }

        @Override
        public void onAdClicked() {
            Log.d("MainActivity", "onAdClicked()");
        }

        @Override
        public void onAdLeftApplication() {
            Log.d("MainActivity", "onAdLeftApplication()");
        }

        @Override
        public void onAdClosed() {
            Log.d("MainActivity", "onAdClosed()");
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // MenuBuilder is the appcompat menu implementation, and enabling optional icons makes item
        // icons show in the overflow menu.
        if(menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.guide:
                // Show guide message
                AlertDialog alert = new AlertDialog.Builder(this).create();
                alert.setTitle("Guide");
                alert.setMessage(
                        "From Pebble smartwatch, you can \n" +
                                "1. Press Up key to Turn on flashlight \n" +
                                "2. Press Down key to Turn off flashlight \n" +
                                "3.Press Select key to Toggle Wifi state \n" +
                                "If you need pebble app, feel free to contact me contact@example.com \n" +
                                "Thanks.");
                alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert.show();
                break;
            case R.id.install:
                // Opens the link in whatever app handles ACTION_VIEW for it.
                Intent intentToInstallApp = new Intent(Intent.ACTION_VIEW);
                intentToInstallApp.setData(Uri.parse("https://drive.google.com/open?id=EXAMPLE_FILE_ID"));
                startActivity(intentToInstallApp);
                break;
            // This case has no break and runs into default, which only breaks.
            case R.id.more_app:
                Intent intentToMoreApp = new Intent(Intent.ACTION_VIEW);
                intentToMoreApp.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                startActivity(intentToMoreApp);
            default:
                break;
        }

        // The superclass result is returned for handled items too, after the dialog or intent has
        // been started.
        return super.onOptionsItemSelected(item);
    }
}
