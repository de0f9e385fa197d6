/*
 * Holds one course content item parsed from JSON by Gson, with each field bound to a snake_case
 * key through @SerializedName. @Expose only has an effect when Gson is built with
 * excludeFieldsWithoutExposeAnnotation(), and every field here carries it. The class has no
 * behaviour: getters and setters read and write the fields directly. Gson fills fields by
 * reflection, not through the one constructor, so the class works as a parsing target even without
 * a no-arg constructor.
 */
package com.tordaren.gateschool.data.remote.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseContent {

        /**
         * Declared as a primitive int, so an absent "order_id" key leaves 0. A missing key and a
         * real zero cannot be told apart, unlike the boxed fields, which stay null.
         */
        @SerializedName("order_id")
        @Expose
        private int orderId;

    @SerializedName("sub_id")
    @Expose
    private String subId;

    @SerializedName("path_names")
    @Expose
    private String pathNames;

    @SerializedName("duration")
    @Expose
    private String duration;

    /**
     * A boxed Boolean has three states: true, false, and null when "like_dislike" is absent.
     * Unboxing it into a boolean without a null check throws NullPointerException.
     */
    @SerializedName("like_dislike")
    @Expose
    private Boolean likeDislike;

    @SerializedName("notes")
    @Expose
    private String notes;

    @SerializedName("feedback")
    @Expose
    private String feedback;

    @SerializedName("report_id")
    @Expose
    private String reportId;

    @SerializedName("lms_id")
    @Expose
    private Integer lmsId;

        /**
         * Returns 0 both for an explicit 0 and for a missing key, because the field is primitive.
         */
        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getPathNames() {
        return pathNames;
    }

    public void setPathNames(String pathNames) {
        this.pathNames = pathNames;
    }

        /**
         * Assigns sixteen fields, in an order that differs from the parameter list, so positional
         * callers must follow the signature itself. orderId, subId, pathNames, lmsId, encryptLink,
         * likedCount and dislikedCount are not parameters. After this constructor they keep their
         * defaults: 0 for orderId and null for the rest.
         */
        public CourseContent(String type, Boolean bookmarked, Integer completedTasks, String duration, String link, String isCompleted, String ids, Boolean likeDislike, String notes, String feedback, String mainType, String reportId, Integer id, String name, String thumbnail, Integer totalTasks) {
            this.type = type;
        this.bookmarked = bookmarked;
        this.completedTasks = completedTasks;
        this.link = link;
        this.likeDislike = likeDislike;
        this.notes = notes;
        this.feedback = feedback;
        this.isCompleted = isCompleted;
        this.mainType = mainType;
        this.duration = duration;
        this.reportId = reportId;
        this.id = id;
        this.ids = ids;
        this.name = name;
        this.thumbnail = thumbnail;
        this.totalTasks = totalTasks;
    }

    public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

    public Boolean getLikeDislike() {
        return likeDislike;
    }

    public void setLikeDislike(Boolean likeDislike) {
        this.likeDislike = likeDislike;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * lmsId is boxed, so this returns null when "lms_id" was not in the JSON.
     */
    public Integer getLmsId() {
        return lmsId;
    }

    public void setLmsId(Integer lmsId) {
        this.lmsId = lmsId;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }


    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    /**
     * Completion arrives as text, not as a boolean, so callers compare strings. The value is
     * exactly what the server sent.
     */
    public String getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(String isCompleted) {
        this.isCompleted = isCompleted;
    }

    @SerializedName("is_completed")
    @Expose
    private String isCompleted;

        @SerializedName("ids")
        @Expose
        private String ids;

        @SerializedName("main_type")
        @Expose
        private String mainType;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    /**
     * Reads the "encrypt_link" value, which is stored separately from link. No constructor sets
     * it, so it only gets a value through JSON or this setter.
     */
    public String getEncryptLink() {
        return encryptLink;
    }

    public void setEncryptLink(String encryptLink) {
        this.encryptLink = encryptLink;
    }

    @SerializedName("encrypt_link")
    @Expose
    private String encryptLink;
        /**
         * Both counts are boxed and stay null when their keys are missing. Adding or showing them
         * as int needs a null check first.
         */
        @SerializedName("liked_count")
        @Expose
        private Integer likedCount;
        @SerializedName("disliked_count")
        @Expose
        private Integer dislikedCount;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("bookmarked")
        @Expose
        private Boolean bookmarked;
        /**
         * completedTasks and totalTasks are both nullable. Any ratio built from them must check
         * both for null and totalTasks for zero: in int arithmetic, 3 / 0 throws
         * ArithmeticException.
         */
        @SerializedName("completed_tasks")
        @Expose
        private Integer completedTasks;
        @SerializedName("link")
        @Expose
        private String link;
        /**
         * "id" (Integer), "ids" (String) and "lms_id" (Integer) are three distinct JSON keys held
         * in three separate fields.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("thumbnail")
        @Expose
        private String thumbnail;
        @SerializedName("total_tasks")
        @Expose
        private Integer totalTasks;

        public Integer getLikedCount() {
            return likedCount;
        }

        public void setLikedCount(Integer likedCount) {
            this.likedCount = likedCount;
        }

        public Integer getDislikedCount() {
            return dislikedCount;
        }

        public void setDislikedCount(Integer dislikedCount) {
            this.dislikedCount = dislikedCount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Boolean getBookmarked() {
            return bookmarked;
        }

        public void setBookmarked(Boolean bookmarked) {
            this.bookmarked = bookmarked;
        }

        public Integer getCompletedTasks() {
            return completedTasks;
        }

        public void setCompletedTasks(Integer completedTasks) {
            this.completedTasks = completedTasks;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        /**
         * Returns null when "total_tasks" is absent. This is the denominator to guard before any
         * progress calculation.
         */
        public Integer getTotalTasks() {
            return totalTasks;
        }

        public void setTotalTasks(Integer totalTasks) {
            this.totalTasks = totalTasks;
        }

    }
