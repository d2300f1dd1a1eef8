/*
 * Holds a paper's year, subject, file string and solution URL string, plus a has_solution flag.
 */
package com.cyretia.e_learningvibrant.Models;

public class Grade12 {
    public int id;
    public int question_year;
    public boolean has_solution;
    public String subject;
    public String file;
    public String solution_file_url;

}
