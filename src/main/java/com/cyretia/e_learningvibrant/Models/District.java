package com.cyretia.e_learningvibrant.Models;

/**
 * A district shown in the profile's spinner, which reads its name through toString().
 */
public class District {

    public int id;
    public String name;

    public District(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
