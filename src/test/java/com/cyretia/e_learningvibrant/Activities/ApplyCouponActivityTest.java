/*
 * Drives the coupon screen from the home screen's profile and checks both the screen and the
 * accounts on the test server. Codes are typed through ApplyCouponActivity's static coupon field
 * and sent with the continue button. One test seeds an accepted coupon first. The scan test grants
 * the camera permission, calls the scanner's surface callbacks by hand, and feeds it a blank frame
 * and then a frame drawn from a generated QR code.
 */
package com.cyretia.e_learningvibrant.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.cyretia.e_learningvibrant.QRScanner.DecoderActivity;
import com.cyretia.e_learningvibrant.R;
import com.cyretia.e_learningvibrant.ServerTest;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

public class ApplyCouponActivityTest extends ServerTest {

    /** Opens the coupon screen from the profile's Extend button. */
    private ApplyCouponActivity openCoupons() throws Exception {
        // The profile's subscribe button is clicked only after it reads "Extend"; the activity it
        // starts is the coupon screen.
        logIn("student", "student123");
        final HomeActivity home = openHome();
        home.findViewById(R.id.fab).performClick();
        waitFor(() -> "Extend".equals(((android.widget.TextView) home.findViewById(R.id.subscribeBtn)).getText().toString()));
        home.findViewById(R.id.subscribeBtn).performClick();
        return startNext(home);
    }

    /**
     * Writes through the same static field that DecoderActivity fills, so a coupon screen must
     * already be open.
     */
    private static void apply(ApplyCouponActivity coupons, String code) {
        ApplyCouponActivity.couponText.setText(code);
        coupons.findViewById(R.id.continur_btn).performClick();
    }

    @Test
    public void anEmptyOrUnknownCouponIsRefused() throws Exception {
        ApplyCouponActivity coupons = openCoupons();
        assertEquals("Apply Coupon", ((android.support.v7.widget.Toolbar) coupons.findViewById(R.id.toolbar)).getTitle().toString());
        // A code of spaces only gets the empty-code error, so blank input never reaches the
        // server.
        apply(coupons, "   ");
        assertEquals("Coupon code can't be empty!*", ApplyCouponActivity.couponText.getError().toString());

        // An unknown code brings the invalid toast, and the student's subscription_type stays at
        // "Normal Group".
        apply(coupons, "FREE-FOREVER");
        waitFor(() -> "This coupon code is not valid.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Normal Group", StubServer.find(server.list("accounts"), "username", "student").get("subscription_type").getAsString());
    }

    @Test
    public void aCouponTheServerAcceptsMovesTheAccountToItsGroup() throws Exception {
        // Only a test may give the stand-in server a code it accepts.
        JsonObject coupon = new JsonObject();
        coupon.addProperty("code", "TEST-PREMIUM");
        coupon.addProperty("group", "Premium Group");
        // The coupon record ties the code to the group that redeeming it grants.
        server.list("coupons").add(coupon);
        final ApplyCouponActivity coupons = openCoupons();

        apply(coupons, "TEST-PREMIUM");
        // The message must match exactly, including the space and line break inside it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Your coupon has been redeemed. \n Happy Preparation :) !") != null);
        tapDialog(DialogAction.POSITIVE);
        assertTrue(coupons.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Premium Group", StubServer.find(server.list("accounts"), "username", "student").get("subscription_type").getAsString());
        // After redeeming, the account is in "Premium Group" and exam instance 102 returns its
        // questions for it.
        assertTrue(apiAs("student", "student123", "GET", "v2/exam-instance/102/", null).getAsJsonObject().has("questions"));
    }

    @Test
    public void aScannedQrCodeFillsTheCoupon() throws Exception {
        ApplyCouponActivity coupons = openCoupons();
        // Granting the permission before the scan button means DecoderActivity's onCreate asks for
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        coupons.findViewById(R.id.scanQR).performClick();
        DecoderActivity decoder = startNext(coupons);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) decoder.findViewById(R.id.previewSurface)).getFakeSurfaceHolder();
        // No surface is created under Robolectric, so each registered callback is told about one;
        // that hands DecoderActivity its holder and opens the camera.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }

        Camera camera = ReflectionHelpers.getField(decoder, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An all-zero frame of NV21 size (width*height*3/2 bytes) holds no code, so the scanner
        // must stay open.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        assertTrue(!decoder.isFinishing());
        shadowOf(camera).invokePreviewCallback(frame("SCAN-2027", size.width, size.height));

        assertTrue(decoder.isFinishing());
        assertEquals("SCAN-2027", ApplyCouponActivity.couponText.getText().toString());
    }

    /** A camera preview frame (NV21) that shows the text as a QR code. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code is square and fits the shorter side; a 640x480 preview gives a 480x480 code in
        // the top-left corner.
        int side = Math.min(width, height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // Only the luminance plane is drawn; the chroma bytes stay zero, since the scanner reads
        // luminance alone.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The bounds check keeps code.get inside the matrix; pixels outside the code stay
                // white (255) and dark modules are 0.
                boolean dark = x < side && y < side && code.get(x, y);
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }
}
