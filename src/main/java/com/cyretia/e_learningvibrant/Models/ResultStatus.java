/*
 * Holds four result counts (total, correct, attempted, unanswered) and makes them Parcelable by
 * writing and reading the ints in that order.
 */
package com.cyretia.e_learningvibrant.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultStatus implements Parcelable {
    public int total;
    public int correct;
    public int attempted;
    public int unanswered;

    /**
     * Reads the four ints in the same order writeToParcel writes them; swapping two lines here
     * would silently swap those counts, since all are ints.
     */
    protected ResultStatus(Parcel in) {
        total = in.readInt();
        correct = in.readInt();
        attempted = in.readInt();
        unanswered = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(correct);
        dest.writeInt(attempted);
        dest.writeInt(unanswered);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResultStatus> CREATOR = new Creator<ResultStatus>() {
        @Override
        public ResultStatus createFromParcel(Parcel in) {
            return new ResultStatus(in);
        }

        @Override
        public ResultStatus[] newArray(int size) {
            return new ResultStatus[size];
        }
    };
}
