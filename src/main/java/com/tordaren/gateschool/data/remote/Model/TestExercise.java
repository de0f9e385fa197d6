/*
 * Holds a quiz as Gson parses it: name, instructions, duration and question count, an attached
 * file with its type, and the questions, each built as an ExerciseQuestion. The accessors pass
 * fields through without checks; totalQuestions is read from the server, not counted from the
 * list, so the two can differ.
 */
package com.tordaren.gateschool.data.remote.Model;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a quiz with its questions, as plans/quiz returns it.
 */
public class TestExercise {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("total_questions")
    @Expose
    private Integer totalQuestions;

    /**
     * Typed Object, so the value keeps its JSON shape: null, a String, or a map for an object.
     */
    @SerializedName("file")
    @Expose
    private Object file;

    @SerializedName("file_type")
    @Expose
    private String fileType;

    @SerializedName("duration")
    @Expose
    private Integer duration;

    @SerializedName("instructions")
    @Expose
    private String instructions;

    /**
     * Null when the key is missing, an empty list when the array is empty.
     */
    @SerializedName("questions")
    @Expose
    private List<ExerciseQuestion> questions;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(Integer totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    public Object getFile() {
        return file;
    }

    public void setFile(Object file) {
        this.file = file;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public List<ExerciseQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<ExerciseQuestion> questions) {
        this.questions = questions;
    }
}
