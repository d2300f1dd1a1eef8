/*
 * Fetches the district list, parsing the JSON array into District objects.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.District;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DistrictAPI {
    @GET("v2/district/")
    Call<List<District>> getDistrictList();

}
