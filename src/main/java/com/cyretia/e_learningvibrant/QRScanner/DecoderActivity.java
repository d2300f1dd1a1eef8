/*
 * Scans a QR code with the camera and puts its text into ApplyCouponActivity's static coupon
 * field, then closes. The preview starts only when both the surface holder and the camera
 * permission are present, so onRequestPermissionsResult, surfaceCreated and onResume each call
 * startPreview, and its guards turn the extra calls into no-ops. Each preview frame is decoded on
 * the spot. The first frame that decodes stops and releases the camera before finish, and onPause
 * and surfaceDestroyed release it the same way.
 */
package com.cyretia.e_learningvibrant.QRScanner;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.cyretia.e_learningvibrant.Activities.ApplyCouponActivity;
import com.cyretia.e_learningvibrant.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * Scans a coupon's QR code: camera preview frames are decoded with ZXing, and the first code
 * found is written into ApplyCouponActivity's coupon field before this screen closes.
 */
public class DecoderActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Null while no camera is open; startPreview uses that to avoid opening a second one, and
     * stopPreview resets it so a later resume can reopen.
     */
    private Camera camera;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; the preview can only be attached
     * while it is non-null.
     */
    private SurfaceHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoder);
        // FLAG_SECURE keeps the window's contents out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        ((SurfaceView) findViewById(R.id.previewSurface)).getHolder().addCallback(this);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The outcome is not checked here: onRequestPermissionsResult calls startPreview
            // either way, and startPreview checks the permission again, so a denial just leaves
            // the preview off.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        stopPreview();
    }

    /**
     * Starts once both the surface and the camera permission are there.
     */
    private void startPreview() {
        if (camera != null || holder == null
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Camera.open() throws a RuntimeException when the camera is in use or can't be
            // reached; the catch below covers that case as well as an IOException from
            // setPreviewDisplay.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Releases a camera that opened but then failed part way, so the next startPreview can
            // try again from null.
            stopPreview();
        }
    }

    private void stopPreview() {
        if (camera != null) {
            // The callback is cleared first so that no more frames reach onPreviewFrame while the
            // camera is being stopped and released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // An NV21 frame holds width*height luminance bytes followed by width*height/2 chroma
        // bytes; for a 640x480 preview that is 307200 of 460800 bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The preview's first plane is the frame's luminance, which is all a QR reader needs.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // The field is static and can be null when no coupon screen is there to fill; the scan
            // then only closes this screen.
            if (ApplyCouponActivity.couponText != null) {
                ApplyCouponActivity.couponText.setText(text);
            }
            // Stopping before finish keeps further queued frames from decoding again and calling
            // finish a second time.
            stopPreview();
            finish();
        } catch (ReaderException e) {
            // No code in this frame; the next one is tried.
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPreview();
    }
}
