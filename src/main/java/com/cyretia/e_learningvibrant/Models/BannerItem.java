/*
 * Pairs an int id with a banner string; these default to 0 and null.
 */
package com.cyretia.e_learningvibrant.Models;

public class BannerItem {

    public String banner;
    public int id;

}
