/*
 * Declares the home screen calls: GETs for home items, banners, board exam question sets and two
 * notice endpoints, and a POST of Feedback whose reply is parsed back into Feedback. The v1 notice
 * path returns NoticeHome and the unversioned one returns NoticeResponse. The home request carries
 * its fields filter inside the path string, so Retrofit sends that query on every call.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.BannerItem;
import com.cyretia.e_learningvibrant.Models.Feedback;
import com.cyretia.e_learningvibrant.Models.Grade12;
import com.cyretia.e_learningvibrant.Models.HomeItem;
import com.cyretia.e_learningvibrant.Models.NoticeHome;
import com.cyretia.e_learningvibrant.Models.NoticeResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface HomeAPI {

    //get home items
    @GET("home/?fields!=children")
    Call<HomeItem> getHomeItems();

    //get banners
    @GET("banner/")
    Call<List<BannerItem>> getBanners();

    //post feedback
    @POST("feedback/")
    Call<Feedback> postFeedback(@Body Feedback feedback);

    //get notice
    @GET("v1/notice/")
    Call<NoticeHome> getNoticeHome();

    //get notice
    @GET("notice/")
    Call<NoticeResponse> getNotice();

    //get questions
    @GET("board-exam-question-set/")
    Call<List<Grade12>> getQuestions();

}
