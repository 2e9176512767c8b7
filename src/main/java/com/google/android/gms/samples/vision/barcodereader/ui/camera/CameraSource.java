package com.google.android.gms.samples.vision.barcodereader.ui.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Runs the device camera with the requested facing, preview size, frame rate, focus and flash
 * modes, showing its preview on a surface. Frames go to the detector only when it is operational.
 */
public class CameraSource {
    private final Detector<?> detector;
    private int facing;
    private int previewWidth;
    private int previewHeight;
    private float fps;
    private String focusMode;
    private String flashMode;
    private Camera camera;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /** Opens the camera and starts its preview on the holder's surface. */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        synchronized (this) {
            if (camera != null) {
                return this;
            }
            Camera opened = Camera.open(cameraIdFor(facing));
            if (opened == null) {
                throw new IOException("Could not open the camera");
            }
            Camera.Parameters parameters = opened.getParameters();
            parameters.setPreviewSize(previewWidth, previewHeight);
            parameters.setPreviewFrameRate(Math.round(fps));
            if (focusMode != null && parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(focusMode)) {
                parameters.setFocusMode(focusMode);
            }
            if (flashMode != null && parameters.getSupportedFlashModes() != null
                    && parameters.getSupportedFlashModes().contains(flashMode)) {
                parameters.setFlashMode(flashMode);
            }
            try {
                opened.setParameters(parameters);
                final Camera.Size size = parameters.getPreviewSize();
                opened.setPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera cam) {
                        if (data == null || !detector.isOperational()) {
                            return;
                        }
                        detector.receiveFrame(new Frame.Builder()
                                .setImageData(ByteBuffer.wrap(data), size.width, size.height,
                                        ImageFormat.NV21)
                                .build());
                    }
                });
                opened.setPreviewDisplay(holder);
                opened.startPreview();
            } catch (IOException | RuntimeException e) {
                opened.release();
                throw e;
            }
            camera = opened;
            return this;
        }
    }

    public void stop() {
        synchronized (this) {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }

    public void release() {
        stop();
        detector.release();
    }

    /** Scales the zoom by the gesture's factor; returns the zoom level set. */
    public int doZoom(float scale) {
        synchronized (this) {
            if (camera == null) {
                return 0;
            }
            Camera.Parameters parameters = camera.getParameters();
            if (!parameters.isZoomSupported()) {
                return 0;
            }
            int max = parameters.getMaxZoom();
            int current = parameters.getZoom() + 1;
            float next = scale > 1 ? current + scale * (max / 10f) : current * scale;
            int zoom = Math.max(0, Math.min(max, Math.round(next) - 1));
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
            return zoom;
        }
    }

    private static int cameraIdFor(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return 0;
    }

    public static class Builder {
        private final CameraSource source;

        public Builder(Context context, Detector<?> detector) {
            source = new CameraSource(detector);
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            source.previewWidth = width;
            source.previewHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            source.fps = fps;
            return this;
        }

        public Builder setFocusMode(String mode) {
            source.focusMode = mode;
            return this;
        }

        public Builder setFlashMode(String mode) {
            source.flashMode = mode;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }
}
