/*
 * Switches the device torch on and off through one process-wide instance and keeps an in-memory
 * flag of its state. On API 21 and later it sets torch mode on the first camera id through
 * CameraManager; earlier it opens the legacy Camera in torch mode and holds it in mCamera until
 * turnOffFlash releases it. After each change it records the state with Preferences.setFlashState,
 * shows a toast and plays a short sound.
 */
package com.melvetia.onoffflashlight;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

class CameraUtils {
    private final String TAG = CameraUtils.class.getName();
    
    private static CameraUtils sInstance;
    /**
     * The application context is kept so that the singleton does not hold on to whichever Activity
     * first asked for it.
     */
    private final Context mContext;
    private boolean mIsFlashOn;
    /** Before API 21: the camera that holds the torch, from turnOnFlash until turnOffFlash releases it. */
    private Camera mCamera;

    private CameraUtils(Context context) {
	mContext = context.getApplicationContext();
    }

    /**
     * Later calls ignore their context argument and return the instance built on the first call.
     */
    public static CameraUtils getInstance(Context context) {
	if(sInstance == null) {
	    sInstance = new CameraUtils(context);
	}
	return sInstance;
    }

    /**
     * Returns the flag as it stands after the switch. turnOnFlash and turnOffFlash play the sound
     * themselves, so it plays once.
     */
    public boolean toggleFlash() {
	if(mIsFlashOn) {
	    turnOffFlash();
	}
	else {
	    turnOnFlash();
	    Preferences.setFlashState(mContext, mIsFlashOn);
	}

	// This is false after a failed turn-on, because turnOnFlash returns before it sets the flag.
	return mIsFlashOn;
    }

    @TargetApi(21)
    public void turnOnFlash() {
	if(!mIsFlashOn) {
	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	    CameraManager manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
	    try {
		// Uses the first id the system returns; a caught exception ends the method with the flag
		// unchanged and with no toast or sound.
		manager.setTorchMode(manager.getCameraIdList()[0], true);
	    } catch (CameraAccessException e) {
		Log.e(TAG, "#turnOnFlash() - " + e.getMessage());
		return;
	    } catch (IllegalArgumentException e) {
		Log.e(TAG, "#turnOnFlash() - " + e.getMessage());
		return;
	    }
	}
	else {
	    try {
		Camera cam = Camera.open();
		if(cam == null) { Log.e(TAG, "#turnOnFlash() - Camera is null"); return; }
		// Stored before the parameters are set, so that turnOffFlash can later stop and release
		// this same camera.
		mCamera = cam;

		Camera.Parameters p = cam.getParameters();
		p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		cam.setParameters(p);
		cam.startPreview();
	    }
	    catch(RuntimeException e) {
		Log.e(TAG, "Camera Error. Failed to Open. Error: " + e.getMessage());
		return;
	    }
	}

	// Reached only when the torch call did not throw.
	mIsFlashOn = true;

	Preferences.setFlashState(mContext, true);

	Toast.makeText(mContext, "Turn On Flash", Toast.LENGTH_SHORT).show();

	playOnOffSound();
	}
	else {
	    Log.e(TAG, "#turnOnFlash() - mIsFlashOn = " + mIsFlashOn);
	}
    }

    @TargetApi(21)
    public void turnOffFlash() {
	if(mIsFlashOn) {
	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	    CameraManager manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
	    try {
		// Failures are only logged, and the flag, preference, toast and sound below still follow.
		manager.setTorchMode(manager.getCameraIdList()[0], false);
	    } catch (CameraAccessException e) {
		Log.e(TAG, "#turnOffFlash() - " + e.getMessage());
	    } catch (IllegalArgumentException e) {
		Log.e(TAG, "#turnOffFlash() - " + e.getMessage());
	    }
	}
	else {
	    try {
		Camera cam = mCamera;
		// Without a held camera the method returns before the flag, preference, toast and sound
		// are updated.
		if(cam == null) { Log.e(TAG, "#turnOffFlash() - Camera is null"); return;}

		Camera.Parameters p = cam.getParameters();
		p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		cam.setParameters(p);
		cam.stopPreview();
		cam.release();
		// Cleared after release so the released camera is never reused; the next turnOnFlash opens
		// a new one.
		mCamera = null;
	    }
	    catch(RuntimeException e) {
		Log.e(TAG, "Camera Error. Failed to Open. Error: " + e.getMessage());
	    }
	}

	mIsFlashOn = false;

	Preferences.setFlashState(mContext, false);

	Toast.makeText(mContext, "Turn Off Flash", Toast.LENGTH_SHORT).show();

	playOnOffSound();
	}
	else {
	    Log.e(TAG, "#turnOffFlash() - mIsFlashOn = " + mIsFlashOn);
	}
    }

    private void playOnOffSound() {
	// Each call creates its own player, and the completion listener releases it once the sound
	// finishes.
	MediaPlayer mp = MediaPlayer.create (mContext, R.raw.flash_sound);
	mp.setOnCompletionListener (new MediaPlayer.OnCompletionListener() {
	  @Override
	  public void onCompletion (MediaPlayer mp) {
	    mp.release();
	  }
	});
	mp.start();
    }
}
