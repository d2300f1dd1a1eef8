/*
 * Carries an event type and an option list as strings, plus three int fields.
 */
package com.cyretia.e_learningvibrant.Models;

public class EventLog {
    public String event_type;
    public int user;
    public int selected_option;
    public int exam_instance;
    public String option_list;
}
