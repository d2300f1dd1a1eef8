/*
 * Holds a lecture note's int id and its title.
 */
package com.cyretia.e_learningvibrant.Models;

public class LectureNote {
    public int id;
    public String title;
}
