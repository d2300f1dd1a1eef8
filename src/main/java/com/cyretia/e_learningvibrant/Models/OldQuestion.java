/*
 * Wraps a list of old question sets as a HomeItems value, keeping the list reference it is given.
 */
package com.cyretia.e_learningvibrant.Models;

import com.cyretia.e_learningvibrant.Interfaces.HomeItems;
import com.cyretia.e_learningvibrant.Models.OldQuestions.OldQuestionSets;

import java.util.List;

public class OldQuestion implements HomeItems {
    public List<OldQuestionSets> oldQuestionTests;

    public OldQuestion(List<OldQuestionSets> oldQuestionTests) {
        this.oldQuestionTests = oldQuestionTests;
    }
}
