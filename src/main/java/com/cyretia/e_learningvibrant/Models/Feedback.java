/*
 * Holds one feedback entry: id, content text, int user, two date strings and an int rating.
 */
package com.cyretia.e_learningvibrant.Models;

public class Feedback {
    public int id;
    public String content;
    public int user;
    public String date_created;
    public String date_updated;
    public int rating;
}
