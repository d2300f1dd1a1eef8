/*
 * Holds one answer option of a question and makes it Parcelable, packing each of its four nullable
 * Boolean flags into one byte so that null survives the round trip.
 */
package com.cyretia.e_learningvibrant.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionOption implements Parcelable {

    public int id;
    public String option;
    public Boolean selected;
    public Boolean is_correct_answer;
    /**
     * Starts as false for instances built elsewhere, but the Parcel constructor overwrites it and
     * can set it to null when byte 0 was written.
     */
    public Boolean isChosenByUser = false;
    public Boolean slwh;

    /**
     * Reads the id, three flag bytes, the option text and then the last flag byte, matching
     * writeToParcel's order; any mismatch would shift every later read.
     */
    protected QuestionOption(Parcel in) {
        id = in.readInt();
        byte tmpSelected = in.readByte();
        selected = tmpSelected == 0 ? null : tmpSelected == 1;
        byte tmpIs_correct_answer = in.readByte();
        is_correct_answer = tmpIs_correct_answer == 0 ? null : tmpIs_correct_answer == 1;
        byte tmpIsChosenByUser = in.readByte();
        isChosenByUser = tmpIsChosenByUser == 0 ? null : tmpIsChosenByUser == 1;
        option = in.readString();
        byte tmpSlwh = in.readByte();
        slwh = tmpSlwh == 0 ? null : tmpSlwh == 1;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeByte((byte) (selected == null ? 0 : selected ? 1 : 2));
        dest.writeByte((byte) (is_correct_answer == null ? 0 : is_correct_answer ? 1 : 2));
        dest.writeByte((byte) (isChosenByUser == null ? 0 : isChosenByUser ? 1 : 2));
        dest.writeString(option);
        dest.writeByte((byte) (slwh == null ? 0 : slwh ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuestionOption> CREATOR = new Creator<QuestionOption>() {
        @Override
        public QuestionOption createFromParcel(Parcel in) {
            return new QuestionOption(in);
        }

        @Override
        public QuestionOption[] newArray(int size) {
            return new QuestionOption[size];
        }
    };
}
