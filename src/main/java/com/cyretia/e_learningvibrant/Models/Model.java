/*
 * Pairs a slider title with a list of ModelTest and implements HomeItems. The constructor stores
 * the given list itself, not a copy.
 */
package com.cyretia.e_learningvibrant.Models;

import com.cyretia.e_learningvibrant.Interfaces.HomeItems;

import java.util.List;

public class Model implements HomeItems{
 public List<ModelTest> modelTests;
 public String sliderTitle;

    public Model(String sliderTitle, List<ModelTest> modelTests) {
        this.modelTests = modelTests;
        this.sliderTitle=sliderTitle;
    }
}
