/*
 * Describes one test with ids, timing, status flags, display strings and a list of subject names,
 * and can be sent through an Android Parcel. writeToParcel and the Parcel constructor must handle
 * the fields in the same sequence. That sequence groups the fields by type rather than following
 * their declaration order. CREATOR is how the platform rebuilds an instance from that stream.
 */
package com.cyretia.e_learningvibrant.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ModelTest implements Parcelable {
    public int id;
    public int time;
    public boolean is_attempted;
    public int exam_category;
    public float start_after;
    public String description;
    public String result;
    public int exam_type;
    public String image;
    public String start_from;
    public String ends_at;
    public float remaining_time;
    public boolean is_accessible;
    public boolean is_completed;
    public String start_action_message;
    public boolean can_start;
    public ArrayList<String> subjects;

    /**
     * Leaves every field at its default value: 0, 0f, false or null.
     */
    public ModelTest() {
    }

    /**
     * The reads follow the exact write order: ints, floats, strings, four flag bytes, and then
     * subjects.
     */
    protected ModelTest(Parcel in) {
        id = in.readInt();
        time = in.readInt();
        exam_category = in.readInt();
        exam_type = in.readInt();
        start_after = in.readFloat();
        remaining_time = in.readFloat();
        description = in.readString();
        result = in.readString();
        start_from = in.readString();
        ends_at = in.readString();
        image = in.readString();
        start_action_message = in.readString();
        is_accessible = in.readByte() != 0;
        is_completed = in.readByte() != 0;
        is_attempted = in.readByte() != 0;
        can_start = in.readByte() != 0;
        subjects = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(time);
        dest.writeInt(exam_category);
        dest.writeInt(exam_type);
        dest.writeFloat(start_after);
        dest.writeFloat(remaining_time);
        dest.writeString(description);
        dest.writeString(result);
        dest.writeString(start_from);
        dest.writeString(ends_at);
        dest.writeString(image);
        dest.writeString(start_action_message);
        // Each boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true; for example, is_accessible true writes 1 and reads back as true.
        dest.writeByte((byte) (is_accessible ? 1 : 0));
        dest.writeByte((byte) (is_completed ? 1 : 0));
        dest.writeByte((byte) (is_attempted ? 1 : 0));
        dest.writeByte((byte) (can_start ? 1 : 0));
        // Subjects go last; a field added to either method must be added at the same position in
        // the other.
        dest.writeStringList(subjects);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModelTest> CREATOR = new Creator<ModelTest>() {
        @Override
        public ModelTest createFromParcel(Parcel in) {
            return new ModelTest(in);
        }

        @Override
        public ModelTest[] newArray(int size) {
            return new ModelTest[size];
        }
    };
}
