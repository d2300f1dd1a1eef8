/*
 * Lets the user redeem a coupon code. The code is typed into couponText, or the QR scanner screen
 * is opened from here. A non-empty code is posted through CouponAPI via the shared Retrofit
 * instance, but only when a connection is available. A 2xx reply whose body has success true shows
 * a confirmation dialog whose Ok button leaves for HomeActivity. A 2xx reply with success false
 * shows the body's detail as a toast, and an HTTP 401 opens the shared logging-out dialog.
 */
package com.cyretia.e_learningvibrant.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cyretia.e_learningvibrant.API.CouponAPI;
import com.cyretia.e_learningvibrant.Application.App;
import com.cyretia.e_learningvibrant.Generic.ShowDialog;
import com.cyretia.e_learningvibrant.Generic.Utilities;
import com.cyretia.e_learningvibrant.Models.APIResponse;
import com.cyretia.e_learningvibrant.QRScanner.DecoderActivity;
import com.cyretia.e_learningvibrant.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyCouponActivity extends AppCompatActivity {

    @BindView(R.id.scanQR)
    LinearLayout scanQR;
    @BindView(R.id.continur_btn)
    Button btnContinue;
    /**
     * couponText is static and set with findViewById rather than by ButterKnife, so it always
     * points at the field of the most recently created instance and can be reached from other
     * classes.
     */
    public static EditText couponText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_add_coupon);
        // ButterKnife.bind fills the @BindView fields from the layout, so it must follow
        // setContentView and come before setUpToolbar and init, which dereference toolbar,
        // btnContinue and scanQR.
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // findViewById searches the layout set by setContentView, so this lookup must come after
        // it or it returns null.
        couponText = (EditText) findViewById(R.id.couponText);
        setUpToolbar();
        init();
    }

    private void setUpToolbar() {
        toolbar.setTitle("Apply Coupon");
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbarIcons));
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar above; pressing the up
        // arrow is handled in onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
    }

    private void init() {
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidation();
            }
        });

        scanQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner is started without asking for a result, so this screen stays
                // underneath it on the back stack.
                startActivity(new Intent(ApplyCouponActivity.this,DecoderActivity.class));
            }
        });
    }

    private void checkValidation() {
        Boolean isError = false;

        // Trimming means "  ABC12 " is sent as "ABC12" and whitespace-only input counts as empty.
        String coupon = couponText.getText().toString().trim();

        if(coupon.isEmpty()) {
            isError = true;
            couponText.setError("Coupon code can't be empty!*");
        } else {
            // Clearing the error here removes the message left by an earlier empty attempt.
            couponText.setError(null);
        }

        if(!isError) {
            if (Utilities.isConnectionAvailable(this)) {
                postCoupon(coupon);
            } else {
                Toast.makeText(this, "No internet connection. Please try again later!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void postCoupon(String coupon) {
        // A new CouponAPI proxy is created on every submit, and enqueue runs the request in the
        // background and delivers the callback on the main thread.
        CouponAPI couponAPI = App.vibrantRetrofit().create(CouponAPI.class);
        Call<APIResponse> postCouponResponses = couponAPI.applyCoupon(coupon);

        postCouponResponses.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {

                // isSuccessful is true only for HTTP status 200–299, and only then is the body
                // read as an APIResponse.
                boolean onResponse = response.isSuccessful();

                // Any exception in this block, including one from a null body, is caught and
                // ignored, so the screen simply stays as it is.
                try {
                    if(onResponse){
                        // success is the server's own flag inside a 2xx body, so a 200 reply can
                        // still be a rejection, reported through detail.
                        boolean success = response.body().success;

                        if(success){
                            showSuccessDialog(response.body().detail);
                        } else {
                            Toast.makeText(ApplyCouponActivity.this, ""+response.body().detail, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Among non-2xx codes only 401 is acted on; a 404 or 500, for example,
                        // leaves the screen unchanged with no message.
                        if (response.code() == 401){
                            ShowDialog showDialog = new ShowDialog();
                            showDialog.showLoggingOutAlertDialog(ApplyCouponActivity.this);
                        }
                    }
                } catch (Exception e){

                }

            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {

            }
        });
    }

    private void showSuccessDialog(String message) {
        final MaterialDialog successDialog = new MaterialDialog.Builder(this)
                .content("Your coupon has been redeemed. \n Happy Preparation :) !")
                .contentColor(getResources().getColor(R.color.colorPrimaryDark))
                .canceledOnTouchOutside(true)
                .positiveText("Ok")
                .show();
        // This listener replaces the button's default behaviour. Ok finishes this activity, opens
        // HomeActivity and then dismisses the dialog, while a tap outside only cancels the dialog
        // and keeps this screen.
        successDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent toHomeAfterSuccess = new Intent(ApplyCouponActivity.this, HomeActivity.class);
                startActivity(toHomeAfterSuccess);
                successDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen by finishing it rather than navigating to a declared parent
        // activity.
        finish();
        return false;
    }
}
