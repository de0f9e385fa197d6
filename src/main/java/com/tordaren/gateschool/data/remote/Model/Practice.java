/*
 * Holds a summary of a practice attempt parsed by Gson: correct, wrong and skipped counts, marks,
 * total, a bookmark count, and strong/weak text. It is a plain holder whose accessors read and
 * write fields directly.
 */
package com.tordaren.gateschool.data.remote.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Practice {

    /**
     * strong and weak are kept as raw strings. Nothing here splits or parses their contents.
     */
    @SerializedName("strong")
    @Expose
    private String strong;

    @SerializedName("bookmark")
    @Expose
    private Integer bookmark;

    @SerializedName("weak")
    @Expose
    private String weak;

    @SerializedName("wrong")
    @Expose
    private Integer wrong;

    @SerializedName("skipped")
    @Expose
    private Integer skipped;

    /**
     * marks is a Float but total is a String, so comparing them needs parsing, for example
     * Float.parseFloat(total). That call throws NumberFormatException for non-numeric text and
     * NullPointerException when total is null.
     */
    @SerializedName("marks")
    @Expose
    private Float marks;

    @SerializedName("total")
    @Expose
    private String total;

    /**
     * The counts are boxed and stay null for absent keys. Summing correct + wrong + skipped throws
     * NullPointerException if any of them is missing.
     */
    @SerializedName("correct")
    @Expose
    private Integer correct;

    /**
     * Gson uses this no-arg constructor when it builds instances from JSON.
     */
    public Practice() {
    }

    public Practice(String strong, Integer bookmark, String weak, Integer wrong, Integer skipped, Float marks, String total, Integer correct) {
        this.strong = strong;
        this.bookmark = bookmark;
        this.weak = weak;
        this.wrong = wrong;
        this.skipped = skipped;
        this.marks = marks;
        this.total = total;
        this.correct = correct;
    }

    public String getStrong() {
        return strong;
    }

    public void setStrong(String strong) {
        this.strong = strong;
    }

    public Integer getBookmark() {
        return bookmark;
    }

    public void setBookmark(Integer bookmark) {
        this.bookmark = bookmark;
    }

    public String getWeak() {
        return weak;
    }

    public void setWeak(String weak) {
        this.weak = weak;
    }

    public Integer getWrong() {
        return wrong;
    }

    public void setWrong(Integer wrong) {
        this.wrong = wrong;
    }

    public Integer getSkipped() {
        return skipped;
    }

    public void setSkipped(Integer skipped) {
        this.skipped = skipped;
    }

    public Float getMarks() {
        return marks;
    }

    public void setMarks(Float marks) {
        this.marks = marks;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public Integer getCorrect() {
        return correct;
    }

    public void setCorrect(Integer correct) {
        this.correct = correct;
    }

}
