/*
 * Groups two notices of the same shape, an informative one and an alert.
 */
package com.cyretia.e_learningvibrant.Models;

public class NoticeHome {

    public NoticeResponse informative;
    public NoticeResponse alert;
}
