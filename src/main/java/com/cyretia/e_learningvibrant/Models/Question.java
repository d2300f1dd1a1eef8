/*
 * Holds one quiz question with its options and answer state, and makes it Parcelable. Nullable
 * Boolean fields are packed into single bytes with a three-state code. The options list is nested
 * through QuestionOption's own CREATOR, so a Question parcel embeds the QuestionOption layout.
 */
package com.cyretia.e_learningvibrant.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Question implements Parcelable {
    public int id;
    public String topic;
    public String question;
    public String hint_and_solution;
    public Boolean should_load_with_html;
    public List<QuestionOption> options;
    public Boolean is_attempted;
    public Boolean isSelected;
    public int selectedOptionID;
    public int rightOptionID;
    public int wrongOptionID;

    /**
     * Reads fields in exactly the order writeToParcel writes them; wrongOptionID comes before
     * rightOptionID in both, unlike the declaration order.
     */
    protected Question(Parcel in) {
        id = in.readInt();
        hint_and_solution = in.readString();
        topic = in.readString();
        question = in.readString();
        byte tmpIs_attempted = in.readByte();
        // Byte 0 restores null, 1 gives true, and anything else gives false; for example, a stored
        // false was written as 2, and 2 == 1 yields false.
        is_attempted = tmpIs_attempted == 0 ? null : tmpIs_attempted == 1;
        byte tmpShould_load_with_html = in.readByte();
        should_load_with_html = tmpShould_load_with_html == 0 ? null : tmpShould_load_with_html == 1;
        byte tmpIsSelected = in.readByte();
        isSelected = tmpIsSelected == 0 ? null : tmpIsSelected == 1;
        options = in.createTypedArrayList(QuestionOption.CREATOR);
        selectedOptionID = in.readInt();
        wrongOptionID = in.readInt();
        rightOptionID = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(hint_and_solution);
        dest.writeString(topic);
        dest.writeString(question);
        // The three-state encoding keeps null distinct from false: null writes 0, true writes 1
        // and false writes 2.
        dest.writeByte((byte) (is_attempted == null ? 0 : is_attempted ? 1 : 2));
        dest.writeByte((byte) (should_load_with_html == null ? 0 : should_load_with_html ? 1 : 2));
        dest.writeByte((byte) (isSelected == null ? 0 : isSelected ? 1 : 2));
        dest.writeTypedList(options);
        dest.writeInt(selectedOptionID);
        dest.writeInt(wrongOptionID);
        dest.writeInt(rightOptionID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
