/*
 * Holds a user's account, profile, school and subscription fields as plain public fields, with no
 * logic besides toString.
 */
package com.cyretia.e_learningvibrant.Models;

public class User {

    public String username;
    public String email;
    public String password;
    public String full_name;
    public String first_name;
    public String last_name;
    public String phone_number;
    public int grade;
    public String section;
    public int district;
    public String district_name;
    public boolean is_college_student;
    public String college_name;
    public int id;
    public String token;
    public String jwt_token;
    public boolean is_email_verified;
    public boolean is_vibrant_student;
    public String subscription_type;
    public String detail;
    public String expiry_date;


    /**
     * Prints only token, college_name and district_name; other fields, such as the email or the
     * names, are left out of the text.
     */
    @Override
    public String toString() {
        return "User{" +
                "token='" + token + '\'' +
                ", college_name='" + college_name + '\'' +
                ", district_name='" + district_name + '\'' +
                '}';
    }
}
