/*
 * Immutable pair of correct and incorrect counts, set once in the constructor.
 */
package com.cyretia.e_learningvibrant.Models;

public class MyResult {

    public final int correct;
    public final int incorrect;

    public MyResult(int correct, int incorrect) {
        this.correct = correct;
        this.incorrect = incorrect;
    }
}
