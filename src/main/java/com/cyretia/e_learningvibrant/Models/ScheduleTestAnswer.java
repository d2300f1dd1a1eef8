/*
 * Holds answers as a list of integers with a time value in seconds.
 */
package com.cyretia.e_learningvibrant.Models;

import java.util.List;

public class ScheduleTestAnswer {
    public int time_in_sec;
    public List<Integer> answers;
}
