/*
 * Holds one test's id, int result, date and description strings, exam type and a list of subject
 * names.
 */
package com.cyretia.e_learningvibrant.Models;

import java.util.List;

public class LastAttemptedLiveTest {

    public int id;
    public int result;
    public String exam_date;
    public String description;
    public int exam_type;
    public List<String> subjects;
}
