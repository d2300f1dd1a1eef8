/*
 * Wraps a list of scheduled tests as a HomeItems value, keeping the given list reference.
 */
package com.cyretia.e_learningvibrant.Models;

import com.cyretia.e_learningvibrant.Interfaces.HomeItems;

import java.util.List;

public class Schedule implements HomeItems {
    public List<ScheduledTest> scheduledTestList;

    public Schedule(List<ScheduledTest> scheduledTestList) {
        this.scheduledTestList = scheduledTestList;
    }
}
