/*
 * String keys naming an answer-submission event and two parameters: the selected-answer list and
 * its size.
 */
package com.cyretia.e_learningvibrant.FirebaseEvents;

public interface Event {
    String SUBMIT_ANSWER = "submit_answer";
    String SELECTED_ANSWER_LIST = "selected_answers_list";
    String SELECTED_ANSWER_LIST_SIZE = "selected_answers_list_size";
}
