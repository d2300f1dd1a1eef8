package com.cyretia.e_learningvibrant.Models;

/**
 * A section shown in the profile's spinner, which reads its name through toString().
 */
public class Section {

    public int id;
    public String name;

    public Section(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
