/*
 * Holds the reply to a test submission, with its questions, result counts, marks and a success
 * flag, and adds Parcelable support.
 */
package com.cyretia.e_learningvibrant.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitResponse implements Parcelable {

    public ModelTestQuestion questions;
    public ResultStatus status;
    public Marks marks;
    public Boolean success;

    /**
     * Reads back only the one parcelable questions value that writeToParcel writes; the class
     * loader of ModelTestQuestion is needed to rebuild it.
     */
    protected SubmitResponse(Parcel in) {
        questions = in.readParcelable(ModelTestQuestion.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(questions, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubmitResponse> CREATOR = new Creator<SubmitResponse>() {
        @Override
        public SubmitResponse createFromParcel(Parcel in) {
            return new SubmitResponse(in);
        }

        @Override
        public SubmitResponse[] newArray(int size) {
            return new SubmitResponse[size];
        }
    };
}
