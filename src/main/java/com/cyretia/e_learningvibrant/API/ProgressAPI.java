/*
 * Fetches the user's progress entries from v1/progress/ as a list of Progress objects.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.Progress;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ProgressAPI {
    // progress
    @GET("v1/progress/")
    Call<List<Progress>> getProgressesList();
}
