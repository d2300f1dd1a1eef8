/*
 * Sends a password change to rest-auth/password/change/ as a form-encoded POST, with the current
 * password and the new one given twice, and returns the raw response body unparsed.
 */
package com.cyretia.e_learningvibrant.API;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChangePasswordAPI {

    //change Password
    @FormUrlEncoded
    @POST("rest-auth/password/change/")
    Call<ResponseBody> changePassword(@Field("old_password") String old_password,
                                          @Field("new_password1") String new_password1,
                                          @Field("new_password2") String new_password2);

}
