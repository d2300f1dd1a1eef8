/*
 * Carries the outcome of an option choice: the right, chosen and wrong option ids, positions, the
 * tapped View and the subject name.
 */
package com.cyretia.e_learningvibrant.Models;

import android.view.View;

import java.util.Map;

public class QuestionSelectionEvent {
    public int rightOptionID;
    public int chosenOptionID;
    public int wrongOptionID;
    public Map<String, Integer> positionInTheTab;
    public int currentQuestionPos;
    public boolean isSelected;
    public View selectedBtnView;
    public String subjectName;
}
