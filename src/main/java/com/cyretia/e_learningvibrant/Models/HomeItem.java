/*
 * Groups lists of notes, scheduled tests, ModelTest lists and topics, plus one last attempted
 * ModelTest. No list is initialized, so each one is null until it is assigned.
 */
package com.cyretia.e_learningvibrant.Models;

import java.util.List;

public class HomeItem {
    public List<NoteItem> notes;
    public List<ScheduledTest> scheduled_test;
    public List<ModelTest> live_test;
    public List<ModelTest> mock_test;
    public List<ModelTest> daily_practice_test;
    public ModelTest last_attempted_live_test;
    public List<ModelTest> target_iom;
    public List<Topic> topics;
}
