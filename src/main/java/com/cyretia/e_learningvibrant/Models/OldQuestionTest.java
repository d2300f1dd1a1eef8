/*
 * Describes one past exam test and makes it Parcelable; writeToParcel and the Parcel constructor
 * share a field order that differs from the declaration order, so time travels last.
 */
package com.cyretia.e_learningvibrant.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OldQuestionTest implements Parcelable {
    public int id;
    public int year;
    public int number_of_question;
    public int time;
    public String exam_type;
    public String title;
    public String description;
    public boolean is_complete;
    public boolean is_accessible;
    public boolean is_attempted;
    public int image;
    public ArrayList<String> subjects;

    /**
     * Sets only title and image, leaving the numeric fields at zero and subjects null; image is an
     * int, read and written like the other ints.
     */
    public OldQuestionTest(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public OldQuestionTest() {
    }

    /**
     * Mirrors writeToParcel step by step: ints, three strings, three flag bytes, the subject list,
     * then image and time; createStringArrayList gives back null when a null list was written.
     */
    protected OldQuestionTest(Parcel in) {
        id = in.readInt();
        year = in.readInt();
        number_of_question = in.readInt();
        exam_type = in.readString();
        title = in.readString();
        description = in.readString();
        // Each flag was written as 1 or 0, so any non-zero byte reads back as true.
        is_complete = in.readByte() != 0;
        is_accessible = in.readByte() != 0;
        is_attempted = in.readByte() != 0;
        subjects = in.createStringArrayList();
        image = in.readInt();
        time = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(year);
        dest.writeInt(number_of_question);
        dest.writeString(exam_type);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeByte((byte) (is_complete ? 1 : 0));
        dest.writeByte((byte) (is_accessible ? 1 : 0));
        dest.writeByte((byte) (is_attempted ? 1 : 0));
        dest.writeStringList(subjects);
        dest.writeInt(image);
        dest.writeInt(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OldQuestionTest> CREATOR = new Creator<OldQuestionTest>() {
        @Override
        public OldQuestionTest createFromParcel(Parcel in) {
            return new OldQuestionTest(in);
        }

        @Override
        public OldQuestionTest[] newArray(int size) {
            return new OldQuestionTest[size];
        }
    };
}
