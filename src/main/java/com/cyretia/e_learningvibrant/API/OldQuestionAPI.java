/*
 * Declares the calls for past exam questions. Lists come three ways: by an integer exam_type query
 * under v2, as all question sets, or by an exam slug placed in the path. A single old question
 * fetched by id parses into ModelTestResponse, the same type the model test fetch uses. Answers
 * are posted as a ScheduleTestAnswer body to the v1 submit path for that id, giving a
 * SubmitResponse. A DELETE on old-question/{id}/ resets the test and returns the raw response.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.ModelTestResponse;
import com.cyretia.e_learningvibrant.Models.OldQuestionTest;
import com.cyretia.e_learningvibrant.Models.OldQuestions.OldQuestionSets;
import com.cyretia.e_learningvibrant.Models.ScheduleTestAnswer;
import com.cyretia.e_learningvibrant.Models.SubmitResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OldQuestionAPI {

    //get old question
    @GET("v2/old-question/")
    Call<List<OldQuestionTest>> getQuestions(@Query("exam_type") int exam_type);

//    // get all old questions
    @GET("old-question-sets/")
    Call<List<OldQuestionSets>> getOldQuestionsSets();

    //get old questions based on type
    @GET("old-question-set/{exam_slug}/")
    Call<List<OldQuestionTest>> getOldQuestionSetsBasedOnType(@Path("exam_slug") String exam_slug);

//    //get old question by id
    @GET("v2/old-question/{id}/")
    Call<ModelTestResponse> getOldQuestion(@Path("id") int id);

//    //submit old question answer
    @POST("v1/{id}/old-question-answer-submit/")
    Call<SubmitResponse> submitOldTest(@Path("id") int id, @Body ScheduleTestAnswer data);

//    //reset old test
    @DELETE("old-question/{id}/")
    Call<ResponseBody> resetTest(@Path("id") int id);
}
