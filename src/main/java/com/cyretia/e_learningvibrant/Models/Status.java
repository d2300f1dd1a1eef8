/*
 * Holds attempted and corrected percentages as plain int fields.
 */
package com.cyretia.e_learningvibrant.Models;

public class Status {

    public int attempted_percentage;
    public int corrected_percentage;
}
