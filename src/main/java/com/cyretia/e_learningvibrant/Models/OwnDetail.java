/*
 * Holds one participant's rank and score as plain int fields.
 */
package com.cyretia.e_learningvibrant.Models;

public class OwnDetail {
    public int rank;
    public int score;
}
