/*
 * Bundles a Question with an int id, a subject name and a UNIQUE string.
 */
package com.cyretia.e_learningvibrant.Models;

public class ChangePageItem {
    public Question question;
    public int id;
    public String subjectName;
    public String UNIQUE;

}
