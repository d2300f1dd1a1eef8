/*
 * Fetches leaderboard entries, substituting both the test type string and the numeric id as path
 * segments.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.LeaderBoard;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LeaderBoardAPI {

    //leaderboard
    @GET("leaderboard/{test_type}/{id}/")
    Call<List<LeaderBoard>> getLeaderBoard(@Path("test_type") String test_type, @Path("id") int id);

}
