/*
 * Holds the parsed body of a backend call: Gson fills each field from the JSON key named in its
 * @SerializedName, and callers read them through the getters. The data field takes the type
 * parameter, so the parse must be given a parameterized type for Gson to build a T there. Every
 * other key is optional: a key the response leaves out stays null, the Boolean flags included.
 * TeacherDetails is nested so a response can carry the mentor block beside data.
 */
package com.tordaren.gateschool.data.remote.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope of every call: status, message and data, plus the few extra top-level keys that some calls add.
 */
public class ApiResponse<T> {

    /**
     * Boxed: null when the key is missing, so unboxing it straight into a boolean throws.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Parsed against a type such as ApiResponse<UserData>, this is a UserData; parsed against the
     * raw class, a JSON object here becomes a LinkedTreeMap instead.
     */
    @SerializedName("data")
    @Expose
    private T data;

    @SerializedName("email")
    @Expose
    private Boolean email;

    /**
     * Typed Object, so Gson keeps the JSON type as it arrives: a number comes back as a Double, a
     * string as a String, an object as a map.
     */
    @SerializedName("ask_number")
    @Expose
    private Object askNumber;

    @SerializedName("quota")
    @Expose
    private String quota;

    @SerializedName("stu_id")
    @Expose
    private String stuId;

    @SerializedName("teacher_details")
    @Expose
    private TeacherDetails teacherDetails;

    @SerializedName("report_id")
    @Expose
    private String reportId;

    /**
     * This and the two dates below are top-level keys beside data, matching the three var fields
     * of VideoComment that take their values from the server.
     */
    @SerializedName("comment_id")
    @Expose
    private String commentId;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("modified_at")
    @Expose
    private String modifiedAt;

    /**
     * The mentor block of plans/classes; its id stays null while the mentor is only requested.
     */
    public static class TeacherDetails {

        /**
         * Gson sets these public fields by reflection; the getters below only read them.
         */
        @SerializedName("id")
        @Expose
        public Integer id;

        @SerializedName("name")
        @Expose
        public String name;

        @SerializedName("mentor_pic")
        @Expose
        public String mentorPic;

        @SerializedName("description")
        @Expose
        public String description;

        @SerializedName("rating")
        @Expose
        public String rating;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMentorPic() {
            return mentorPic;
        }

        public String getDescription() {
            return description;
        }

        public String getRating() {
            return rating;
        }
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Boolean getEmail() {
        return email;
    }

    public void setEmail(Boolean email) {
        this.email = email;
    }

    public Object getAskNumber() {
        return askNumber;
    }

    public void setAskNumber(Object askNumber) {
        this.askNumber = askNumber;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public TeacherDetails getTeacherDetails() {
        return teacherDetails;
    }

    public void setTeacherDetails(TeacherDetails teacherDetails) {
        this.teacherDetails = teacherDetails;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }
}
