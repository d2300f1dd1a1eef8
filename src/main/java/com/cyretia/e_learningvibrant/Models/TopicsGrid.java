/*
 * Wraps a list of topics as one HomeItems value, keeping the given list reference.
 */
package com.cyretia.e_learningvibrant.Models;

import com.cyretia.e_learningvibrant.Interfaces.HomeItems;

import java.util.List;

public class TopicsGrid implements HomeItems {

    public List<Topic> topicList;

    public TopicsGrid(List<Topic> topicList) {
        this.topicList = topicList;
    }
}
