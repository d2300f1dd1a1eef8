/*
 * Lists the available sessions, and the sections of one session chosen by its integer id sent as
 * the session query.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.Section;
import com.cyretia.e_learningvibrant.Models.Session;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SessionAPI {
    // sessions
    @GET("session/")
    Call<List<Session>> getSessionsList();

    //sections
    @GET("section/")
    Call<List<Section>> getSectionListOfParticularSession(@Query("session") int session);

}
