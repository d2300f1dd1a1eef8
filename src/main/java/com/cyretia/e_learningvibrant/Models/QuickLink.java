/*
 * Wraps a single HomeItem so it can stand as a HomeItems value.
 */
package com.cyretia.e_learningvibrant.Models;

import com.cyretia.e_learningvibrant.Interfaces.HomeItems;

public class QuickLink implements HomeItems {

    public HomeItem homeItem;

    public QuickLink(HomeItem homeItem) {
        this.homeItem = homeItem;
    }
}
