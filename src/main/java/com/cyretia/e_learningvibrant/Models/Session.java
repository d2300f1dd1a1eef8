package com.cyretia.e_learningvibrant.Models;

/**
 * A session shown in the profile's spinner, which reads its name through toString().
 */
public class Session {

    public int id;
    public String name;

    public Session(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
