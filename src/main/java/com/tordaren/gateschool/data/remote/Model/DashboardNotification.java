/*
 * Holds one dashboard task as Gson parses it: an id, its text, a date and a deadline as strings,
 * and whether it is assigned and whether it is completed. The accessors pass values through with
 * no checks or conversion, so dates keep the server's format.
 */
package com.tordaren.gateschool.data.remote.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one task of a course dashboard.
 */
public class DashboardNotification {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("text")
    @Expose
    private String text;

    /**
     * Both flags are boxed, so a missing key leaves null rather than false, and unboxing that null
     * throws.
     */
    @SerializedName("is_assigned")
    @Expose
    private Boolean isAssigned;

    @SerializedName("deadline")
    @Expose
    private String deadline;

    @SerializedName("is_completed")
    @Expose
    private Boolean isCompleted;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Boolean getIsAssigned() {
        return isAssigned;
    }

    public void setIsAssigned(Boolean isAssigned) {
        this.isAssigned = isAssigned;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public Boolean getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(Boolean isCompleted) {
        this.isCompleted = isCompleted;
    }
}
