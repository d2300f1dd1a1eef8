/*
 * Reads and updates the user's account: one GET for the details and four form-encoded POSTs to the
 * same update-profile/ path, each parsed into User. The POSTs differ only in the fields they send:
 * an arbitrary map, first and last name, grade, or section_id.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.User;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ProfileAPI {

    //fetch account details
    @GET("account-details/")
    Call<User> fetchAccountDetails();

    //update profile
    @FormUrlEncoded
    @POST("update-profile/")
    Call<User> updatePofile(@FieldMap Map<String, String> data);

    //update name in profile
    @FormUrlEncoded
    @POST("update-profile/")
    Call<User> updateNameINProfile(@Field("first_name") String first_name,
                                   @Field("last_name") String last_name);

    //Update grade in profile
    @FormUrlEncoded
    @POST("update-profile/")
    Call<User> updateGrade(@Field("grade") int grade);

    //Update section in profile
    @FormUrlEncoded
    @POST("update-profile/")
    Call<User> updateSectionInProfile(@Field("section_id") int section_id);

    /**
     * Calls the email verification endpoint with a bodiless GET and returns the raw response
     * unparsed.
     */
    @GET("v2/verify-email/")
    Call<ResponseBody> verifyEmail();

}
