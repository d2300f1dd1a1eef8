/*
 * Groups the questions of one topic with an id and score, and makes the group Parcelable by
 * nesting each Question through its own CREATOR.
 */
package com.cyretia.e_learningvibrant.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ScheduledTestQuestion implements Parcelable{

    public int id,score;
    public String topic;
    public ArrayList<Question> questions;

    protected ScheduledTestQuestion(Parcel in) {
        id = in.readInt();
        score = in.readInt();
        topic = in.readString();
        // createTypedArrayList rebuilds each element with Question.CREATOR, so it pairs with
        // writeTypedList below and depends on Question keeping its own read and write order in
        // step.
        questions = in.createTypedArrayList(Question.CREATOR);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(score);
        dest.writeString(topic);
        dest.writeTypedList(questions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduledTestQuestion> CREATOR = new Creator<ScheduledTestQuestion>() {
        @Override
        public ScheduledTestQuestion createFromParcel(Parcel in) {
            return new ScheduledTestQuestion(in);
        }

        @Override
        public ScheduledTestQuestion[] newArray(int size) {
            return new ScheduledTestQuestion[size];
        }
    };
}
