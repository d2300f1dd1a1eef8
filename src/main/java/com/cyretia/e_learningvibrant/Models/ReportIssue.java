package com.cyretia.e_learningvibrant.Models;

import java.util.List;

/**
 * Payload for reporting an issue on one question.
 */
public class ReportIssue {
    public int question;   //	Question ID
    public String status;
    public String description;
    public List<String> provided_options;   //	List of provided options
}
