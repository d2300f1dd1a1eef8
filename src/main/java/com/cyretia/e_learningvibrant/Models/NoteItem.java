/*
 * Holds one note entry and lets it cross Android component boundaries as a Parcelable:
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.cyretia.e_learningvibrant.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class NoteItem implements Parcelable {
    public int id;
    public String description;
    public String file;
    public String title;
    public int section;
    public int total_rating;
    public String added_date;
    public String file_link;
    public String added_date_only;
    public float rating;
    public float own_rating;
    public boolean has_rated;

    /**
     * Reads three ints, six strings, two floats and one byte, exactly mirroring writeToParcel;
     * adding or reordering a field here without the same change there shifts every later read.
     */
    protected NoteItem(Parcel in) {
        id = in.readInt();
        section = in.readInt();
        total_rating = in.readInt();
        description = in.readString();
        title = in.readString();
        file = in.readString();
        added_date = in.readString();
        file_link = in.readString();
        added_date_only = in.readString();
        rating = in.readFloat();
        own_rating = in.readFloat();
        // Any non-zero byte counts as true, matching the 1 or 0 written for has_rated.
        has_rated = in.readByte() != 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(section);
        dest.writeInt(total_rating);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeString(file);
        dest.writeString(added_date);
        dest.writeString(file_link);
        dest.writeString(added_date_only);
        dest.writeFloat(rating);
        dest.writeFloat(own_rating);
        dest.writeByte((byte) (has_rated ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoteItem> CREATOR = new Creator<NoteItem>() {
        @Override
        public NoteItem createFromParcel(Parcel in) {
            return new NoteItem(in);
        }

        @Override
        public NoteItem[] newArray(int size) {
            return new NoteItem[size];
        }
    };
}
