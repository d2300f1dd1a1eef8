/*
 * Lists topics as Subject objects filtered by the topic_id query, and submits a single answer as
 * form-encoded question and option ids, parsing the reply into Question.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.Question;
import com.cyretia.e_learningvibrant.Models.Subject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TopicAPI {

    //get Topics
    @GET("topic/")
    Call<List<Subject>> getTopics(@Query("topic_id") int id);

    //submit answer
    @FormUrlEncoded
    @POST("assign-answer/")
    Call<Question> submitAnswer(@Field("question") int question, @Field("option") int option);
}
