/*
 * Holds the signed-in user as Gson parses it from the sign-in response: id, name, email, phone,
 * date of birth and target year as Strings, and a flag for a new user. The accessors pass the
 * values through unchanged, so dob keeps the server's text format.
 */
package com.tordaren.gateschool.data.remote.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the signed-in user that the sign-in calls return.
 */
public class VerifyOtpResponseData {

    /**
     * A String even when the JSON id is a number: 42 is read as "42".
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("dob")
    @Expose
    private String dob;

    @SerializedName("target_year")
    @Expose
    private String targetYear;

    /**
     * Boxed: null when the key is absent, so if (getIsNewUser()) throws instead of taking the user
     * as known.
     */
    @SerializedName("is_new_user")
    @Expose
    private Boolean isNewUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getTargetYear() {
        return targetYear;
    }

    public void setTargetYear(String targetYear) {
        this.targetYear = targetYear;
    }

    public Boolean getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(Boolean isNewUser) {
        this.isNewUser = isNewUser;
    }
}
