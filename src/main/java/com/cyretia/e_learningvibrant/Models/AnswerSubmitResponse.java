/*
 * Groups a participant count, leaderboard entries, an OwnDetail, a Marks object and a submission
 * time string.
 */
package com.cyretia.e_learningvibrant.Models;

import java.util.List;

public class AnswerSubmitResponse {
    public int participants;
    public List<LeaderBoard> list;
    public OwnDetail own_detail;
    public Marks marks;
    public String submitted_on;

}
