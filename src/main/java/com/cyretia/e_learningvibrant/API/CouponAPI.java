/*
 * Posts a coupon code as a form field and parses the reply into an APIResponse.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.APIResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CouponAPI {
    /**
     * The argument goes out under the form key coupon, whatever the parameter is named.
     */
    @FormUrlEncoded
    @POST("apply-coupon/")
    Call<APIResponse> applyCoupon(@Field("coupon") String question);
}
