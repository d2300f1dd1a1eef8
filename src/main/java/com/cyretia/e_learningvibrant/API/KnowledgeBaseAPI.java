/*
 * Fetches the knowledge base entries from v2/knowledge_base/ as a list of NoteItem objects.
 */
package com.cyretia.e_learningvibrant.API;

import com.cyretia.e_learningvibrant.Models.NoteItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface KnowledgeBaseAPI {
    // knowledge base
    @GET("v2/knowledge_base/")
    Call<List<NoteItem>> getKnowledgeBaseList();
}
