/*
 * Fetches rank data for an id and an exam type, both placed in the path, and parses it into
 * AnswerSubmitResponse.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.AnswerSubmitResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RankAPI {

    //rank
    @GET("v1/{id}/{exam_type}/")
    Call<AnswerSubmitResponse> getRankList(@Path("id") int id, @Path("exam_type") String exam_type);

}
