/*
 * Holds one scheduled test and makes it Parcelable; the two nullable flags use a three-state byte
 * so that null, true and false all survive, and the ints and strings travel in a fixed order
 * shared by writeToParcel and the Parcel constructor.
 */
package com.cyretia.e_learningvibrant.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduledTest implements Parcelable {

    public int id;
    public String date;
    public String description;
    public Boolean is_accessible;
    public Boolean is_completed;
    public int number_of_questions;
    public int time;
    public int result;

    /**
     * Leaves every field at its default: ints at zero, and strings and Boolean flags null.
     */
    public ScheduledTest() {
    }

    protected ScheduledTest(Parcel in) {
        id = in.readInt();
        number_of_questions = in.readInt();
        time = in.readInt();
        date = in.readString();
        description = in.readString();
        byte tmpIs_accessible = in.readByte();
        // 0 restores null, 1 gives true and any other byte gives false; a false flag is written as
        // 2.
        is_accessible = tmpIs_accessible == 0 ? null : tmpIs_accessible == 1;
        byte tmpIs_completed = in.readByte();
        is_completed = tmpIs_completed == 0 ? null : tmpIs_completed == 1;
        result = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(number_of_questions);
        dest.writeInt(time);
        dest.writeString(date);
        dest.writeString(description);
        dest.writeByte((byte) (is_accessible == null ? 0 : is_accessible ? 1 : 2));
        dest.writeByte((byte) (is_completed == null ? 0 : is_completed ? 1 : 2));
        // result is written last, after the flag bytes, and the constructor reads it last too.
        dest.writeInt(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduledTest> CREATOR = new Creator<ScheduledTest>() {
        @Override
        public ScheduledTest createFromParcel(Parcel in) {
            return new ScheduledTest(in);
        }

        @Override
        public ScheduledTest[] newArray(int size) {
            return new ScheduledTest[size];
        }
    };
}
