/*
 * Implements HomeItems and starts with three empty, mutable lists rather than null. Callers can
 * add to the lists or iterate them without a null check.
 */
package com.cyretia.e_learningvibrant.Models;

import com.cyretia.e_learningvibrant.Interfaces.HomeItems;

import java.util.ArrayList;
import java.util.List;

public class Home implements HomeItems{
 public List<Topic> subjectTopics = new ArrayList<>();
 public List<ModelTest> modelTests = new ArrayList<>();
 public List<ScheduledTest> scheduledTests = new ArrayList<>();
}
