/*
 * Holds a detail message and a Boolean success flag, which stays null when unset.
 */
package com.cyretia.e_learningvibrant.Models;

public class APIResponse {

    public String detail;

    public Boolean success;

}
