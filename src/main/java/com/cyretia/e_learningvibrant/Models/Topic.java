package com.cyretia.e_learningvibrant.Models;

/**
 * A topic of a subject, with the user's progress on it; the children of a subject in the topic
 * list and the items of the home feed's Subjects row.
 */
public class Topic {

    public int id;
    public String topic;
    public String image;
    public Status status;
    public boolean is_accessible;

    public String getTopic() {
        return topic;
    }
}
