/*
 * Holds one exercise question deserialized by Gson: question text and type, option strings, the
 * correct answer, and per-question marks for right and wrong answers. The no-arg constructor lets
 * Gson create instances normally, while the full constructor is there for building questions in
 * code. Getters and setters pass the fields through unchanged.
 */
package com.tordaren.gateschool.data.remote.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExerciseQuestion {

    /**
     * Typed as Object, so Gson picks the runtime type from the JSON value: Boolean for true/false,
     * Double for numbers, String for strings, a map for objects, or null. Callers must check with
     * instanceof before casting.
     */
    @SerializedName("is_inst")
    @Expose
    private Object isInst;

    @SerializedName("correct_answer")
    @Expose
    private String correctAnswer;

    /**
     * wrongMarks is a Double while correctMarks is an Integer, so a fractional value such as 0.33
     * survives here. Any score that mixes the two is computed in double arithmetic.
     */
    @SerializedName("wrong_marks")
    @Expose
    private Double wrongMarks;

    @SerializedName("ques_text")
    @Expose
    private String quesText;

    @SerializedName("ques_type")
    @Expose
    private String quesType;

    @SerializedName("question_number")
    @Expose
    private Integer questionNumber;

    @SerializedName("ques_order")
    @Expose
    private Integer quesOrder;

    @SerializedName("correct_marks")
    @Expose
    private Integer correctMarks;

    @SerializedName("ques_id")
    @Expose
    private Integer quesId;

    /**
     * The null initializer means a missing "options" key gives null, not an empty list. Check for
     * null before iterating.
     */
    @SerializedName("options")
    @Expose
    private List<String> options = null;

    /**
     * Gson uses this constructor when it builds instances from JSON.
     */
    public ExerciseQuestion() {
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up through getOptions.
     */
    public ExerciseQuestion(Object isInst, String correctAnswer, Double wrongMarks, String quesText, String quesType, Integer questionNumber, Integer quesOrder, Integer correctMarks, Integer quesId, List<String> options) {
        this.isInst = isInst;
        this.correctAnswer = correctAnswer;
        this.wrongMarks = wrongMarks;
        this.quesText = quesText;
        this.quesType = quesType;
        this.questionNumber = questionNumber;
        this.quesOrder = quesOrder;
        this.correctMarks = correctMarks;
        this.quesId = quesId;
        this.options = options;
    }

    public Object getIsInst() {
        return isInst;
    }

    public void setIsInst(Object isInst) {
        this.isInst = isInst;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public Double getWrongMarks() {
        return wrongMarks;
    }

    public void setWrongMarks(Double wrongMarks) {
        this.wrongMarks = wrongMarks;
    }

    public String getQuesText() {
        return quesText;
    }

    public void setQuesText(String quesText) {
        this.quesText = quesText;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    public Integer getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(Integer questionNumber) {
        this.questionNumber = questionNumber;
    }

    public Integer getQuesOrder() {
        return quesOrder;
    }

    public void setQuesOrder(Integer quesOrder) {
        this.quesOrder = quesOrder;
    }

    public Integer getCorrectMarks() {
        return correctMarks;
    }

    public void setCorrectMarks(Integer correctMarks) {
        this.correctMarks = correctMarks;
    }

    public Integer getQuesId() {
        return quesId;
    }

    public void setQuesId(Integer quesId) {
        this.quesId = quesId;
    }

    /**
     * Returns the stored list, not a copy: edits made through it change this question.
     */
    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

}
