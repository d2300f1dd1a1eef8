package com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB;

import com.cyretia.e_learningvibrant.Models.Question;

import java.util.List;

/**
 * The counted result of a scheduled test, stored in TinyDB under "schedule-test-answer-submit".
 */
public class ScheduleSubmit {

    public int testID;
    public int correct;
    public int incorrect;
    public int unattented;
    public int total;
    public String testTitle;
    public List<Question> questionList;
    public int timer;
}
