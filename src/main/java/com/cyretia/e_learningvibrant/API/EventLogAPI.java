/*
 * Posts an EventLog as the JSON request body to v2/event-log/ and returns the raw, unparsed
 * response.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.EventLog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EventLogAPI {

    @POST("v2/event-log/")
    Call<ResponseBody> postAnswerSubmissionEvent(@Body EventLog data);
}
