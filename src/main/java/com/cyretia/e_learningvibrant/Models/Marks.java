/*
 * Stores an int score for each of eight subjects and can be passed through an Android Parcel.
 * giveMeMarks maps a subject name to its field. The Parcel constructor and writeToParcel move the
 * same eight ints in one shared order.
 */
package com.cyretia.e_learningvibrant.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Marks implements Parcelable {

    @Expose
    @SerializedName("General Knowledge")
    public int GK;
    public int Physics;
    public int Chemistry;
    public int Zoology;
    public int Botany;
    public int English;
    public int Health;
    public int Mathematics;


    /**
     * The case labels are subject names, and "General Knowledge" is the serialized name of GK.
     * giveMeMarks("Chemistry") returns Chemistry, and any unlisted name, such as
     * "Biology/Biotechnology", returns 0. A null name throws NullPointerException from the String
     * switch.
     */
    public int giveMeMarks(String from) {
        switch (from) {
            case "Physics":
                return Physics;
            case "Chemistry":
                return Chemistry;
            case "Zoology":
                return Zoology;
            case "Botany":
                return Botany;
            case "General Knowledge":
                return GK;
            case "English":
                return English;
            case "Health":
                return Health;
            case "Mathematics":
                return Mathematics;
            default:
                return 0;
        }
    }

    /**
     * GK is read after Health, not in declaration order, because writeToParcel writes it there.
     * Moving either side alone would shift every value that follows.
     */
    protected Marks(Parcel in) {
        Physics = in.readInt();
        Chemistry = in.readInt();
        Zoology = in.readInt();
        Botany = in.readInt();
        English = in.readInt();
        Health = in.readInt();
        GK = in.readInt();
        Mathematics = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Physics);
        dest.writeInt(Chemistry);
        dest.writeInt(Zoology);
        dest.writeInt(Botany);
        dest.writeInt(English);
        dest.writeInt(Health);
        dest.writeInt(GK);
        dest.writeInt(Mathematics);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Marks> CREATOR = new Creator<Marks>() {
        @Override
        public Marks createFromParcel(Parcel in) {
            return new Marks(in);
        }

        @Override
        public Marks[] newArray(int size) {
            return new Marks[size];
        }
    };
}
