/*
 * Posts a ReportIssue as the JSON body to question-issue/ and returns the raw, unparsed response.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.ReportIssue;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportAPI {
    @POST("question-issue/")
    Call<ResponseBody> sendReport(@Body ReportIssue data);
}
