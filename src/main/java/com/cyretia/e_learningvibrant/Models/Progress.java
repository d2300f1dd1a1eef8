/*
 * Holds per-topic counts of total, attempted and corrected items with their percentages.
 */
package com.cyretia.e_learningvibrant.Models;

public class Progress {
    public String topic;
    public int percentage;
    public int total;
    public int corrected;
    public int corrected_percentage;
    public int attempted;
    public int attempted_percentage;
}
