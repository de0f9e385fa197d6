/*
 * Describes one course or pack entry as Gson reads it from JSON, with trial, enrolment, rating,
 * pack, LMS, date and display fields. Every field is a String or a boxed type, so any absent key
 * yields null, and callers that unbox getTrial or getEnrolled must check for null first. The
 * isEnrolled field is reached through two getter and setter pairs that read and write the same
 * value. With no constructor declared, Gson and callers use the implicit no-argument one.
 */
package com.tordaren.gateschool.data.remote.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Course {

    /**
     * Null when the key is absent; writing if (course.getTrial()) then throws NullPointerException
     * on unboxing.
     */
    @SerializedName("trial")
    @Expose
    private Boolean trial;

    @SerializedName("rating")
    @Expose
    private String rating;

    /**
     * Delivered as text, so it must be parsed before use as a count.
     */
    @SerializedName("enrolled_students")
    @Expose
    private String enrolledStudents;

    @SerializedName("is_enrolled")
    @Expose
    private Boolean isEnrolled;

    @SerializedName("target_year")
    @Expose
    private String targetYear;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("lms_id")
    @Expose
    private Integer lmsId;

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getEnrolledStudents() {
        return enrolledStudents;
    }

    public void setEnrolledStudents(String enrolledStudents) {
        this.enrolledStudents = enrolledStudents;
    }

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("pack_id")
    @Expose
    private Integer packId;

    /**
     * This id is a String, while packId, lmsId and stuId are Integers.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("enroll_date")
    @Expose
    private String enrollDate;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("pack_name")
    @Expose
    private String packName;

    @SerializedName("web_url")
    @Expose
    private String webUrl;

    @SerializedName("stu_id")
    @Expose
    private Integer stuId;

    @SerializedName("start_date")
    @Expose
    private String startDate;

    @SerializedName("lms_name")
    @Expose
    private String lmsName;

    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the same field as getIsEnrolled.
     */
    public Boolean getEnrolled() {
        return isEnrolled;
    }

    /**
     * setEnrolled and setIsEnrolled both write isEnrolled, so whichever runs last decides the
     * value.
     */
    public void setEnrolled(Boolean enrolled) {
        isEnrolled = enrolled;
    }

    public Boolean getTrial() {
        return trial;
    }

    public void setTrial(Boolean trial) {
        this.trial = trial;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPackId() {
        return packId;
    }

    public void setPackId(Integer packId) {
        this.packId = packId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnrollDate() {
        return enrollDate;
    }

    public void setEnrollDate(String enrollDate) {
        this.enrollDate = enrollDate;
    }

    public Boolean getIsEnrolled() {
        return isEnrolled;
    }

    public void setIsEnrolled(Boolean isEnrolled) {
        this.isEnrolled = isEnrolled;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public Integer getStuId() {
        return stuId;
    }

    public void setStuId(Integer stuId) {
        this.stuId = stuId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Integer getLmsId() {
        return lmsId;
    }

    public void setLmsId(Integer lmsId) {
        this.lmsId = lmsId;
    }

    public String getLmsName() {
        return lmsName;
    }

    public void setLmsName(String lmsName) {
        this.lmsName = lmsName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTargetYear() {
        return targetYear;
    }

    public void setTargetYear(String targetYear) {
        this.targetYear = targetYear;
    }
}
