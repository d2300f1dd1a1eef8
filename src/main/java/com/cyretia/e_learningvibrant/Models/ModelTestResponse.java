/*
 * Combines a subject-keyed ModelTestQuestion, a ResultStatus, a Marks object and an int total as
 * an Android Parcelable.
 */
package com.cyretia.e_learningvibrant.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelTestResponse implements Parcelable {

    public ModelTestQuestion questions;
    public ResultStatus status;
    public Marks marks;
    public int total_marks;


    /**
     * Nested objects are read with their own class loaders. total_marks sits between status and
     * marks in the stream, matching writeToParcel exactly.
     */
    protected ModelTestResponse(Parcel in) {
        questions = in.readParcelable(ModelTestQuestion.class.getClassLoader());
        status = in.readParcelable(ResultStatus.class.getClassLoader());
        total_marks=in.readInt();
        marks=in.readParcelable(Marks.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object is written through its own writeToParcel, and the flags are passed on
        // unchanged.
        dest.writeParcelable(questions, flags);
        dest.writeParcelable(status, flags);
        dest.writeInt(total_marks);
        dest.writeParcelable(marks, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModelTestResponse> CREATOR = new Creator<ModelTestResponse>() {
        @Override
        public ModelTestResponse createFromParcel(Parcel in) {
            return new ModelTestResponse(in);
        }

        @Override
        public ModelTestResponse[] newArray(int size) {
            return new ModelTestResponse[size];
        }
    };
}
