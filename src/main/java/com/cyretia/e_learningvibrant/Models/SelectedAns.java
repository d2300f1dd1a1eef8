/*
 * Records one chosen answer as a question number, an option number and answer text behind plain
 * getters and setters; the fields are package-private.
 */
package com.cyretia.e_learningvibrant.Models;

public class SelectedAns {
    int quesNo;
    int optionNo;
    String ansValue;

    public int getQuesNo() {
        return quesNo;
    }

    public void setQuesNo(int quesNo) {
        this.quesNo = quesNo;
    }

    public int getOptionNo() {
        return optionNo;
    }

    public void setOptionNo(int optionNo) {
        this.optionNo = optionNo;
    }

    public String getAnsValue() {
        return ansValue;
    }

    public void setAnsValue(String ansValue) {
        this.ansValue = ansValue;
    }
}
