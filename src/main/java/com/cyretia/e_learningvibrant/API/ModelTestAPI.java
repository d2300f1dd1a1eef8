/*
 * Declares the model test calls: fetch an exam instance's questions by id under v2, post a
 * ScheduleTestAnswer body to that id's v1 submit path for a SubmitResponse, and DELETE the
 * instance to start again. The DELETE path is the same exam-instance/{id}/ that
 * LiveTestAPI.startAgain uses.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.ModelTestResponse;
import com.cyretia.e_learningvibrant.Models.ScheduleTestAnswer;
import com.cyretia.e_learningvibrant.Models.SubmitResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ModelTestAPI {

    //    //get model test question
    @GET("v2/exam-instance/{id}/")
    Call<ModelTestResponse> getModelTestQuestion(@Path("id") int id);

    //    //model test submit
    @POST("v1/{id}/exam-instance-answer-submit/")
    Call<SubmitResponse> submitModelAnswer(@Path("id") int id, @Body ScheduleTestAnswer data);

    //start again

    @DELETE("exam-instance/{id}/")
    Call<ResponseBody> startAgain(@Path("id") int id);

}
