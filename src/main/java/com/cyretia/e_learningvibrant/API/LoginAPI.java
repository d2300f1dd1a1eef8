/*
 * Handles login and signup as form-encoded POSTs, each parsing the reply into User.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.User;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginAPI {
    //Login
    @FormUrlEncoded
    @POST("login/")
    Call<User> userLogin(@Field("username") String username, @Field("password") String password);

    //Signup
    @FormUrlEncoded
    @POST("v1/signup/")
    Call<User> userSignup(@Field("username") String username, @Field("password") String password,
                          @Field("first_name") String first_name, @Field("last_name") String last_name,
                          @Field("email") String email, @Field("phone_number") String phone_number);

    /**
     * Posts to the same signup path as userSignup, but each map entry becomes one form field, so
     * the caller decides which keys are sent.
     */
    @FormUrlEncoded
    @POST("v1/signup/")
    Call<User> userMapSignup(@FieldMap Map <String, String> user);

}
