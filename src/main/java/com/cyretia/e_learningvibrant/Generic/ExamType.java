/*
 * Declares a single string constant for an exam type value.
 */
package com.cyretia.e_learningvibrant.Generic;

public interface ExamType {
    String OLD_TEST = "old-question";

}
