/*
 * Holds one free video as Gson parses it from the keys named in @SerializedName; each field, the
 * id and duration too, is a String, so nothing here is read as a number or a date. The getters and
 * setters only pass the values through, and a key the server leaves out stays null.
 */
package com.tordaren.gateschool.data.remote.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one free video.
 */
public class FreeVideo {

    /**
     * The id is text, so comparing two ids here goes by characters: "10" sorts before "9".
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Null when the video comes with no category key.
     */
    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    @SerializedName("desc")
    @Expose
    private String desc;

    @SerializedName("taught_by")
    @Expose
    private String taughtBy;

    /**
     * Kept as the text the server sends; nothing here reads it as a length.
     */
    @SerializedName("duration")
    @Expose
    private String duration;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTaughtBy() {
        return taughtBy;
    }

    public void setTaughtBy(String taughtBy) {
        this.taughtBy = taughtBy;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
