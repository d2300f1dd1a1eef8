/*
 * Declares four fixed strings; any code comparing against them must match the exact spelling,
 * including hyphens and underscores.
 */
package com.cyretia.e_learningvibrant.Generic;

public interface AnswerSubmit {

    String OPTION_SELECTION = "option_selection";
    String SCHEDULE_TEST_ANSWER_SUBMIT = "schedule-test-answer-submit";
    String OLD_QUESTION_ANSWER_SUBMIT = "old-question-answer-submit" ;
    String EXAM_INSTANCE_ANSWER_SUBMIT = "exam-instance-answer-submit";
}
