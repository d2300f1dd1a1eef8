/*
 * Holds one page of note results with a count and next and previous page references.
 */
package com.cyretia.e_learningvibrant.Models;

import java.util.List;

public class NotesResponse {
    public int count;
    public String next;
    public String previous;
    public List<NoteItem> results;

}
