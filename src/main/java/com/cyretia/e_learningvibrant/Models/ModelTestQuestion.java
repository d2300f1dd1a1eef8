/*
 * Holds up to nine lists of Question, one per subject, and can be sent through an Android Parcel.
 * giveMeList turns a subject name into the matching list. The Parcel constructor and writeToParcel
 * carry the nine lists in one fixed order, and each list is rebuilt through Question.CREATOR.
 */
package com.cyretia.e_learningvibrant.Models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelTestQuestion implements Parcelable {

    public List<Question> Physics;
    public List<Question> Chemistry;
    public List<Question> Zoology;
    public List<Question> Botany;
    public List<Question> English;
    public List<Question> Health;
    /**
     * Two of the JSON names, General Knowledge and Biology/Biotechnology, contain a space or a
     * slash and so cannot be Java identifiers. SerializedName maps them onto GK and Biotechnology.
     */
    @Expose
    @SerializedName("General Knowledge")
    public List<Question> GK;
    public List<Question> Mathematics;
    @Expose
    @SerializedName("Biology/Biotechnology")
    public List<Question> Biotechnology;

    /**
     * Case labels match the serialized names, so giveMeList("Biology/Biotechnology") returns
     * Biotechnology. It returns null both for an unknown name and for a known subject whose list
     * was never set, unlike Marks.giveMeMarks, which returns 0. A null name throws
     * NullPointerException.
     */
    public List<Question> giveMeList(String from) {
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
            case "Biology/Biotechnology":
                return Biotechnology;
            default:
                return null;

        }
    }

    protected ModelTestQuestion(Parcel in) {
        Physics = in.createTypedArrayList(Question.CREATOR);
        Chemistry = in.createTypedArrayList(Question.CREATOR);
        Zoology = in.createTypedArrayList(Question.CREATOR);
        Botany = in.createTypedArrayList(Question.CREATOR);
        English = in.createTypedArrayList(Question.CREATOR);
        Health = in.createTypedArrayList(Question.CREATOR);
        GK = in.createTypedArrayList(Question.CREATOR);
        Mathematics = in.createTypedArrayList(Question.CREATOR);
        Biotechnology = in.createTypedArrayList(Question.CREATOR);
    }

    /**
     * Keep this order identical to the constructor's reads; swapping two lines would put one
     * subject's questions under another.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(Physics);
        dest.writeTypedList(Chemistry);
        dest.writeTypedList(Zoology);
        dest.writeTypedList(Botany);
        dest.writeTypedList(English);
        dest.writeTypedList(Health);
        dest.writeTypedList(GK);
        dest.writeTypedList(Mathematics);
        dest.writeTypedList(Biotechnology);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModelTestQuestion> CREATOR = new Creator<ModelTestQuestion>() {
        @Override
        public ModelTestQuestion createFromParcel(Parcel in) {
            return new ModelTestQuestion(in);
        }

        @Override
        public ModelTestQuestion[] newArray(int size) {
            return new ModelTestQuestion[size];
        }
    };
}
