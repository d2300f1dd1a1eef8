package com.cyretia.e_learningvibrant.Models.Rating;

/**
 * The server's reply to a note rating; detail is its message.
 */
public class RatingResponse {

    public String detail;
}
