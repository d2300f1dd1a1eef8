/*
 * Holds one subject with its topics, access flag and status; Gson reads subject from the JSON key
 * title.
 */
package com.cyretia.e_learningvibrant.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Subject {
    public int id;
    @SerializedName("title")
    public String subject;
    public List<Topic> children;
    public Boolean is_accessible;
    public Status status;
}
