/*
 * Gathers shared constants: one timing value, four int codes, many string keys whose values equal
 * their names, and three group labels. No behaviour is attached; classes read the values directly.
 */
package com.cyretia.e_learningvibrant.Generic;

public interface Keys {

    /**
     * Milliseconds a test screen waits before its countdown starts.
     */
    int TEST_TIMER = 3000;

    String USER_TOKEN = "USER_TOKEN";

    /**
     * The codes run from 1 to 4 with no 0, so an int left at its default of 0 matches none of
     * them.
     */
    int IOM = 1, KU = 2, BPKIHS = 3, DPT = 4;

    String IS_GIVING_LIVE_TEST = "IS_GIVING_LIVE_TEST";
    String LIVE_TEST = "LIVE_TEST";

    String USER_LOGIN = "USER_LOGIN";
    String USER_ID = "USER_ID";
    String USER_LOGGED_IN = "USER_LOGGED_IN";
    String IS_LIVE_TEST_SUBMIT_SUCCESSFUL = "IS_LIVE_TEST_SUBMIT_SUCCESSFUL";
    String IS_VIBRANT_STUDENT = "IS_VIBRANT_STUDENT";
    String IS_FIRST_TIME = "IS_FIRST_TIME";
    String DEVICE_TOKEN = "DEVICE_TOKEN";

    String USER_LOGIN_ATTEMPT = "USER_LOGIN_ATTEMPT";

    String NOTE = "NOTE";
    String NOTE_ID = "NOTE_ID";
    String NOTE_TITLE = "NOTE_TITLE";
    String NOTE_FILE = "NOTE_FILE";
    String LECTURE_NOTE_ID = "LECTURE_NOTE_ID";
    String REQUIRE_NOTE_PW = "REQUIRE_NOTE_PW";
    String IS_IN_LIVE_TEST_RESULT = "IS_IN_LIVE_TEST_RESULT";

    /**
     * Unlike the keys above, these values contain a space and capitalised words, so only text
     * spelled exactly the same matches them.
     */
    String NORMAL_GROUP = "Normal Group";
    String PREMIUM_GROUP = "Premium Group";
    String TRIAL_GROUP = "Trial Group" ;
    String FILE = "FILE";
    String FILE_TITLE = "FILE_TITLE";
    String IS_ATTEMPTED = "IS_ATTEMPTED";
    String SHOW_VIEW_SOLUTION_ICON = "SHOW_VIEW_SOLUTION_ICON";
    String VERSION = "VERSION";

    String NOT_INTERESTED = "NOT_INTERESTED";

    String SOLUTION_FILE = "SOLUTION_FILE";

    String USER_SELECTED_ANSWERS  = "USER_SELECTED_ANSWERS";
    String SELECTED_OPTION  = "SELECTED_OPTION";
}
