package com.google.android.gms.samples.vision.barcodereader;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.ui.ob.BaseCameraActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.samples.vision.barcodereader.ui.camera.CameraSource;
import com.google.android.gms.samples.vision.barcodereader.ui.camera.CameraSourcePreview;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.valsaro.familycontrols.R;

import java.io.IOException;

/**
 * Activity that detects QR codes with the rear facing camera.
 */
public class BarcodeCaptureActivity extends BaseCameraActivity{
    private static final String TAG = BarcodeCaptureActivity.class.getCanonicalName();

    private CameraSource cameraSource;
    private CameraSourcePreview preview;

    /**
     * Creates the barcode detector and the camera source.
     */
    @SuppressLint("InlinedApi")
    private void createCameraSource(boolean autoFocus, boolean useFlash) {
        Context context = getApplicationContext();

        // A barcode detector is created to track barcodes.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();

        BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(getApplicationContext());
        barcodeDetector.setProcessor(new MultiProcessor.Builder<>(barcodeFactory).build());

        if (!barcodeDetector.isOperational()) {
            // isOperational() tells whether the detector's native libraries are available yet.
            Log.w(TAG, "Detector dependencies are not yet available.");

            // Check for low storage.
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // Registering a null receiver returns the current sticky broadcast without listening.
            // A non-null result means the low-storage broadcast is in effect now.
            boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;

            if (hasLowStorage) {
                Toast.makeText(this, R.string.low_storage_error, Toast.LENGTH_LONG).show();
                Log.w(TAG, getString(R.string.low_storage_error));
            } else {
                // This starts the other scan activity and finishes this one. Execution still goes
                // on below, so the camera source is built anyway.
                handleAltScanActivity();
            }
        }

        // Creates the camera source.
        CameraSource.Builder builder = new CameraSource.Builder(getApplicationContext(), barcodeDetector)
                .setFacing(0)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f);

        builder = builder.setFocusMode(
                autoFocus ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null);

        cameraSource = builder
                .setFlashMode(useFlash ? Camera.Parameters.FLASH_MODE_TORCH : null)
                .build();
    }

    /**
     * Restarts the camera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // cameraSource is still null here if camera permission has not been granted yet. In that
        // case only the Play services check runs.
        startCameraSource();
        invalidateViews();
        // Registered on the application context in onResume and unregistered on the same context
        // in onPause. Results therefore arrive only while the activity is in the foreground.
        // RECEIVER_NOT_EXPORTED limits senders to this app.
        getApplicationContext().registerReceiver(barcodeReceiver,
                new IntentFilter("com.telleria.circlehome.ACTION_BARCODE_DETECTED"),
                Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * BroadcastReceiver to get the scanned qr code.
     */
    private BroadcastReceiver barcodeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String rawValue = intent.getStringExtra("com.telleria.circlehome.EXTRA_RAWVALUE");
            Log.d(TAG, "mBarcodeDetectedReceiver rawValue=" + rawValue);
            // A missing or empty raw value is logged and ignored, so parseQRCode always gets text.
            if (rawValue != null && !rawValue.isEmpty()) {
                parseQRCode(rawValue);
            }
            else{
                Log.w(TAG, "mBarcodeDetectedReceiver null value");
            }
        }
    };

    /**
     * Stops the camera.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (preview != null) {
            preview.stop();
        }
        // This must use the same context as the registration in onResume. Unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        getApplicationContext().unregisterReceiver(barcodeReceiver);
    }

    /**
     * Releases the camera preview.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (preview != null) {
            preview.release();
        }
    }

    @Override
    protected void onQRDetected() {
        preview.stop();
    }

    @Override
    protected void onCameraPermissionGranted() {
        // These are the same extras and defaults as in onCreate. They are used when the permission
        // is granted after the first check failed.
        boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", true);
        boolean useFlash = getIntent().getBooleanExtra("UseFlash", false);

        createCameraSource(autoFocus, useFlash);
    }

    @Override
    protected String getPermissionDeniedMessage() {
        return UiHelper.getProfileNameReplacedString(this, R.string.cameraunbundledpermissiondenied_msg);

    }

    protected void handleAltScanActivity() {
        UiHelper.startQRScanActivity(this);
        this.finish();
    }

    /**
     * Starts or restarts the camera source, if it exists.
     */
    private void startCameraSource() throws SecurityException {

        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                getApplicationContext());
        // The error dialog is only shown. Execution continues and still tries to start the camera.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(this, code, 9001);
            dlg.show();
        }

        if (cameraSource != null) {
            try {
                // If the preview fails to start, the source is released and set to null. Later
                // resumes then skip starting until a new source is created.
                preview.start(cameraSource);
            } catch (IOException e) {
                Log.e(TAG, "Unable to start camera source.", e);
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Both detectors must see every event. The results are stored first because an inline ||
        // would skip the second detector whenever the first returns true.
        boolean b = scaleDetector.onTouchEvent(e);

        boolean c = gestureDetector.onTouchEvent(e);

        return b || c || super.onTouchEvent(e);
    }

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        /**
         * Responds to scaling events for a gesture in progress.
         * Reported by pointer motion.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         * @return Whether or not the detector should consider this event
         * as handled. If an event was not handled, the detector
         * will continue to accumulate movement until an event is
         * handled. This can be useful if an application, for example,
         * only wants to update scaling factors if the change is
         * greater than 0.01.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (cameraSource != null) {
                cameraSource.doZoom(detector.getScaleFactor());
            }
            // Returning false keeps the detector accumulating. Each zoom factor is then measured
            // from the last handled point of the gesture, not from the previous callback.
            return false;
        }

        /**
         * Responds to the beginning of a scaling gesture. Reported by
         * new pointers going down.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         * @return Whether or not the detector should continue recognizing
         * this gesture. For example, if a gesture is beginning
         * with a focal point outside of a region where it makes
         * sense, onScaleBegin() may return false to ignore the
         * rest of the gesture.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true accepts every scale gesture, wherever it starts.
            return true;
        }

        /**
         * Responds to the end of a scale gesture. Reported by existing
         * pointers going up.
         * <p/>
         * Once a scale has ended, {@link ScaleGestureDetector#getFocusX()}
         * and {@link ScaleGestureDetector#getFocusY()} will return focal point
         * of the pointers remaining on the screen.
         *
         * @param detector The detector reporting the event - use this to
         *                 retrieve extended info about event state.
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Notified when a tap occurs with the up {@link MotionEvent}
         * that triggered it. This will be triggered immediately for
         * every up event. The only difference with {@link #onSingleTapUp}
         * is that this will be guaranteed to only be called after the
         * detector is confident that the user's
         * first tap is not followed by a second
         * tap leading to a double-tap gesture.
         *
         * @param event The up motion event that completed the first tap
         * @return true if the event is consumed, else false
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            return super.onSingleTapConfirmed(event);
        }

    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_barcode_capture);

        preview = (CameraSourcePreview) findViewById(R.id.preview);
        initViews();
        // Retry reuses the existing cameraSource and restores the scanning layout. Any failure
        // returns RESULT_CANCELED and closes the activity.
        this.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    preview.start(cameraSource);
                    scanLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    qrFrame.setBackgroundResource(R.drawable.qr_rectgoogle);
                } catch (Exception e){
                    Log.w(TAG, "",e);
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        });

        // read parameters from the intent used to launch the activity.
        boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", true);
        boolean useFlash = getIntent().getBooleanExtra("UseFlash", false);

        // Check for the camera permission before accessing the camera.  If the
        // permission is not granted yet, request permission.
        int rc = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // Without the permission, the camera source is created later in onCameraPermissionGranted.
        if (rc == PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "camera permission granted");
            createCameraSource(autoFocus, useFlash);
        } else {
            Log.d(TAG, "requesting camera permission");
            requestCameraPermission();
        }

        // onTouchEvent uses both detectors without a null check, so they must exist before touches
        // are delivered.
        gestureDetector = new GestureDetector(this, new TapListener());
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
    }
}
