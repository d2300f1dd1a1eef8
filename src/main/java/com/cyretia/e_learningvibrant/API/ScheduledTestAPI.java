/*
 * Declares the scheduled test calls: fetch a test's questions by id under v1, submit a
 * ScheduleTestAnswer body for that id, and DELETE the test to start again. The model and old
 * question submits parse a SubmitResponse, but this submit parses the reply as a list of Question
 * objects.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.Question;
import com.cyretia.e_learningvibrant.Models.ScheduleTestAnswer;
import com.cyretia.e_learningvibrant.Models.ScheduledTestQuestion;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ScheduledTestAPI {


//    //get Scheduled QUestion
    @GET("v1/scheduled-test/{id}/")
    Call<ScheduledTestQuestion> getScheduledTestQuestion(@Path("id") int id);

    //    //Submit Schedule Answer
    @POST("v1/{id}/schedule-test-answer-submit/")
    Call<ArrayList<Question>> submitScheduleAnswer(@Path("id") int id, @Body ScheduleTestAnswer data);

    //    //reset scheduled test
    @DELETE("scheduled-test/{id}/")
    Call<ResponseBody> startAgain(@Path("id") int id);
}
