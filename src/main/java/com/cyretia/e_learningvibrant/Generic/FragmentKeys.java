/*
 * Declares string constants whose values equal their own names. A reader and a writer agree on a
 * key only if both use the same constant.
 */
package com.cyretia.e_learningvibrant.Generic;

public interface FragmentKeys {
    String MOCK_TEST = "MOCK_TEST";
    String SCHEDULE_TEST = "SCHEDULE_TEST";
    String LIVE_TEST = "LIVE_TEST";
    String OLD_TEST = "OLD_TEST";
    String TEST_ID = "TEST_ID";
    String QUESTION = "QUESTION";

    /**
     * These three are strings, while Keys declares int constants with the same three names; the
     * two sets cannot be swapped for each other.
     */
    String BPKIHS = "BPKIHS";
    String KU = "KU";
    String IOM = "IOM";
    String TEST_TYPE = "TEST_TYPE";

    String VIEW_ANSWER = "VIEW_ANSWER";
    String SEE_SCORE_BOARD = "SEE_SCORE_BOARD";
    String FROM_ANSER_SUBMIT = "FROM_ANSER_SUBMIT";
    String TOPIC_TITLE = "TOPIC_TITLE";
    String TEST_TITLE = "TEST_TITLE";
    String ATTEMPTED_STATUS = "ATTEMPTED_STATUS";
    String SIZE = "SIZE";

    String TOPIC = "TOPIC";
    String SUBJECT = "SUBJECT";
    String SUBJECT_LIST = "SUBJECT_LIST";
    String NOTE_QUESTION = "NOTE_QUESTION";
    String IS_BPKIHS = "IS_BPKIHS";
    String TOPIC_ID = "TOPIC_ID";
    String QUESTION_ID = "QUESTION_ID";
}
