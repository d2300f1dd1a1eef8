/*
 * Loads a topic's questions through the topic_id query under v1 and resets a topic with a DELETE
 * on topic/{id}/, returning the raw body.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.Question;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface QuestionAPI {
    //get Questions
    @GET("v1/question/")
    Call<List<Question>> getQuestions(@Query("topic_id") int id);

    //start again
    @DELETE("topic/{id}/")
    Call<ResponseBody> startAgain(@Path("id") int id);

}
