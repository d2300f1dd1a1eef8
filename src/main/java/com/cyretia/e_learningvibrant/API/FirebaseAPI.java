/*
 * Registers a device token with the server, sending a DeviceToken as the body and parsing the
 * reply back into the same type.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.Firebase.DeviceToken;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FirebaseAPI {
    /**
     * The fixed Accept header asks the server for JSON.
     */
    @Headers({"Accept:application/json"})
    @POST("v2/devices/")
    Call<DeviceToken> postDeviceToken(@Body DeviceToken deviceToken);

}
