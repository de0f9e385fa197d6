/*
 * Holds the user's profile as Gson parses it: email, phone, name, branch and target year, each a
 * String. The accessors only read and write the fields, with no checks or reformatting.
 */
package com.tordaren.gateschool.data.remote.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the profile that profile/data returns.
 */
public class UserData {

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Phone is kept as text, so a leading zero or plus sign survives.
     */
    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("branch")
    @Expose
    private String branch;

    /**
     * A String even if the JSON sends a number: Gson reads 2025 here as "2025".
     */
    @SerializedName("target_year")
    @Expose
    private String targetYear;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getTargetYear() {
        return targetYear;
    }

    public void setTargetYear(String targetYear) {
        this.targetYear = targetYear;
    }
}
