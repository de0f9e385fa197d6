/*
 * Holds one scheduled class entry parsed by Gson. The entry covers slot, date, status, teacher,
 * name and class id, plus free-text fields such as agenda, module, feedback, add_reading,
 * your_sug, cur_mod_band and imp_obs. classId is the only numeric field; every other field is a
 * String kept exactly as received. Accessors read and write the fields directly.
 */
package com.tordaren.gateschool.data.remote.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSchedule {

    /**
     * slot and date are plain strings, and nothing here parses them. Sorting on them compares
     * characters one by one, not time values.
     */
    @SerializedName("slot")
    @Expose
    private String slot;

    /**
     * status is free text, so checks against it are string comparisons and are sensitive to case
     * and spelling.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("add_reading")
    @Expose
    private String addReading;

    @SerializedName("feedback")
    @Expose
    private String feedback;

    @SerializedName("your_sug")
    @Expose
    private String yourSug;

    /**
     * The only numeric field. It is boxed, so it is null when "class_id" is absent.
     */
    @SerializedName("class_id")
    @Expose
    private Integer classId;

    @SerializedName("cur_mod_band")
    @Expose
    private String curModBand;

    @SerializedName("imp_obs")
    @Expose
    private String impObs;

    @SerializedName("module_today")
    @Expose
    private String moduleToday;

    @SerializedName("agenda")
    @Expose
    private String agenda;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("teacher")
    @Expose
    private String teacher;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Gson uses this no-arg constructor when it builds instances from JSON.
     */
    public UserSchedule() {
    }

    /**
     * Parameters follow field declaration order, and all thirteen fields are assigned as given,
     * with no null handling.
     */
    public UserSchedule(String slot, String status, String addReading, String feedback, String yourSug, Integer classId, String curModBand, String impObs, String moduleToday, String agenda, String date, String teacher, String name) {
        this.slot = slot;
        this.status = status;
        this.addReading = addReading;
        this.feedback = feedback;
        this.yourSug = yourSug;
        this.classId = classId;
        this.curModBand = curModBand;
        this.impObs = impObs;
        this.moduleToday = moduleToday;
        this.agenda = agenda;
        this.date = date;
        this.teacher = teacher;
        this.name = name;
    }

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddReading() {
        return addReading;
    }

    public void setAddReading(String addReading) {
        this.addReading = addReading;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getYourSug() {
        return yourSug;
    }

    public void setYourSug(String yourSug) {
        this.yourSug = yourSug;
    }

    /**
     * Returns null for a missing key; unboxing it into an int then throws NullPointerException.
     */
    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public String getCurModBand() {
        return curModBand;
    }

    public void setCurModBand(String curModBand) {
        this.curModBand = curModBand;
    }

    public String getImpObs() {
        return impObs;
    }

    public void setImpObs(String impObs) {
        this.impObs = impObs;
    }

    public String getModuleToday() {
        return moduleToday;
    }

    public void setModuleToday(String moduleToday) {
        this.moduleToday = moduleToday;
    }

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    /**
     * Returns the raw date text; callers that need a date value must parse it themselves.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
