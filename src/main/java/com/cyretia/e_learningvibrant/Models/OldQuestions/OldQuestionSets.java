package com.cyretia.e_learningvibrant.Models.OldQuestions;

/**
 * A set of old-question tests of one exam; the slug names the set in its test-list address.
 */
public class OldQuestionSets {

    public String title;
    public String image;
    public String slug;
}
