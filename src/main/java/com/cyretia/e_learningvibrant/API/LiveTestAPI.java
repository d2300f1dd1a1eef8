/*
 * Declares two live test calls: a DELETE of an exam instance by id, whose raw reply is returned
 * unparsed, and a GET of the attempted live tests.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.LastAttemptedLiveTestResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LiveTestAPI {

    //live test
    @DELETE("exam-instance/{id}/")
    Call<ResponseBody> startAgain(@Path("id") int id);


    //last attempted Live Test History
    @GET("get-all-attempted-live-test/")
    Call<LastAttemptedLiveTestResponse> getLastAttemptedLiveTestResults();

}
