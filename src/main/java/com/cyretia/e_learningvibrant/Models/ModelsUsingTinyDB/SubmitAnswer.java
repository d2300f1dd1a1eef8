package com.cyretia.e_learningvibrant.Models.ModelsUsingTinyDB;

import android.util.SparseIntArray;

import com.cyretia.e_learningvibrant.Models.ModelTestQuestion;
import com.cyretia.e_learningvibrant.Models.Question;

import java.util.List;
import java.util.Map;

/**
 * The record of the current test, stored in TinyDB under the test id (whose key is "TEST_ID") and
 * under "submit_answer" and "LIVE_TEST". The flags are primitives, since some writers never set
 * them and readers unbox them.
 */
public class SubmitAnswer {

    public String testType;
    public int testId;
    public String testTitle;
    public int timer;
    public boolean isBPKIHS;
    public boolean isLiveTest;
    public boolean viewAnswer;
    public boolean fromOldQsResult;
    public List<String> subjectList;
    public ModelTestQuestion question;
    public List<Question> questionList;
    public Map<String, List<Question>> wholeQuestionList;
    public List<Integer> answerList;
    public int elapsedTime;
    public String sparseArrayToString;
    public SparseIntArray userSelectedQuestionOptionsList;
}
