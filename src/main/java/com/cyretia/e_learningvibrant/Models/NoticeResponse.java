/*
 * Holds a notice's text and nullable flags for whether and where it shows.
 */
package com.cyretia.e_learningvibrant.Models;

public class NoticeResponse {
    public String detail;
    public Boolean display;
    public Boolean slide_mobile;
    public Boolean slide_web;
}
