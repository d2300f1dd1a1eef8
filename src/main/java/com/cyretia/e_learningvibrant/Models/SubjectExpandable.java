/*
 * Adapts a subject to the expandable list library's ExpandableGroup: the subject text becomes the
 * group title and children becomes its items.
 */
package com.cyretia.e_learningvibrant.Models;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class SubjectExpandable extends ExpandableGroup {

    public String subject;
    public List<Topic> children;
    public Boolean is_accessible;

    public Status status;
    public int id;

    public SubjectExpandable(int id, String subject, List children) {
        super(subject, children);
        this.subject = subject;
        this.children = children;
        this.id = id;
    }
}
