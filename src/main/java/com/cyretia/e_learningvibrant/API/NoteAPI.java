/*
 * Declares the lecture note calls. getLectureNotes lists lecture topics as LectureNote objects,
 * while getLectureNotesByID filters notes by the lecture_topic_id query and returns a
 * NotesResponse wrapper. A note's questions are loaded and reset by id under v2/note-question. A
 * rating is posted as integer note_id and rating form fields and parsed into RatingResponse.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.LectureNote;
import com.cyretia.e_learningvibrant.Models.NotesResponse;
import com.cyretia.e_learningvibrant.Models.Question;
import com.cyretia.e_learningvibrant.Models.Rating.RatingResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NoteAPI {

    //get lecture Notes
    @GET("note/")
    Call<NotesResponse> getLectureNotesByID(@Query("lecture_topic_id") int topic_id);

    //get lecture Notes
    @GET("lecture-topic/")
    Call<List<LectureNote>> getLectureNotes();

    //get Note questions
    @GET("v2/note-question/{id}")
    Call<List<Question>> getNoteQuestions(@Path("id") int id);

    //start again note questions
    @DELETE("v2/note-question/{id}/")
    Call<ResponseBody> startAgain(@Path("id") int id);

    //Note Rating
    @FormUrlEncoded
    @POST("v2/rate-note/")
    Call<RatingResponse> rateNote(@Field("note_id") int noteId, @Field("rating") int rating);

}
