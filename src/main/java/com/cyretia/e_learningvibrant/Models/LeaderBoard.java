/*
 * Pairs a full name with a score; note that the constructor takes the score first and the name
 * second.
 */
package com.cyretia.e_learningvibrant.Models;

public class LeaderBoard {
    public String user_full_name;
    public int score;

    public LeaderBoard(int score, String user_full_name) {
        this.score=score;
        this.user_full_name=user_full_name;
    }
}
