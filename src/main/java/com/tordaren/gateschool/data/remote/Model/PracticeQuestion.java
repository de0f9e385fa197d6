/*
 * Holds one practice question parsed by Gson. It carries the question text, type and image, the
 * answer options, the student's answer, the wrong answer, an explanation, marks, the time taken,
 * category data and approval state. The inner Option class models each choice with its text and a
 * correctness flag. Fields are only read and written through accessors. Some fields, right_text
 * and wrong_text, keep the snake_case key names, so their accessors are getRight_text and
 * setRight_text.
 */
package com.tordaren.gateschool.data.remote.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PracticeQuestion {

    /**
     * right_text and wrong_text are not parameters of either constructor. They only get values
     * from JSON or from their setters.
     */
    @SerializedName("right_text")
    @Expose
    private String right_text;
    @SerializedName("wrong_text")
    @Expose
    private String wrong_text;

    public String getRight_text() {
        return right_text;
    }

    public void setRight_text(String right_text) {
        this.right_text = right_text;
    }

    public String getWrong_text() {
        return wrong_text;
    }

    public void setWrong_text(String wrong_text) {
        this.wrong_text = wrong_text;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    /**
     * Two accessor pairs share this field: getApproved/setApproved and
     * getIsApproved/setIsApproved. Each pair reads or writes the same value, so either pair can be
     * used.
     */
    @SerializedName("is_approved")
    @Expose
    private Boolean isApproved;

    @SerializedName("ques_text")
    @Expose
    private String quesText;

    /**
     * Typed as Object, so Gson turns a JSON string into String, a number into Double, an object
     * into a map, and a JSON null into null. Check the type before using it as a URL or text.
     */
    @SerializedName("image")
    @Expose
    private Object image;

    @SerializedName("ques_type")
    @Expose
    private String quesType;

    /**
     * Stays null when "options" is absent; iterate only after a null check.
     */
    @SerializedName("options")
    @Expose
    private List<Option> options = null;

    @SerializedName("explanation")
    @Expose
    private String explanation;

    @SerializedName("wrong_answer")
    @Expose
    private String wrongAnswer;

    @SerializedName("ques_id")
    @Expose
    private Integer quesId;

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;

    /**
     * rightMarks is text, so numeric use needs Integer.parseInt or Float.parseFloat. Both throw on
     * null or non-numeric input.
     */
    @SerializedName("right_marks")
    @Expose
    private String rightMarks;

    @SerializedName("category_name")
    @Expose
    private String categoryName;

    @SerializedName("stu_answer")
    @Expose
    private String stuAnswer;

    /**
     * timeTaken is stored as text, exactly as the server sends it. Nothing here converts it to a
     * number of seconds.
     */
    public String getTimeTaken() {
        return timeTaken;
    }


    public PracticeQuestion() {
    }

    /**
     * stuAnswer is the second parameter but is assigned last, and timeTaken is assigned before
     * categoryName. Positional callers must follow the parameter list, not the field order.
     */
    public PracticeQuestion(Boolean isApproved, String stuAnswer, String quesText, Object image, String quesType, List<Option> options, String explanation, String wrongAnswer, Integer quesId, Integer categoryId, String rightMarks, String categoryName, String timeTaken) {
        this.isApproved = isApproved;
        this.quesText = quesText;
        this.image = image;
        this.quesType = quesType;
        this.options = options;
        this.explanation = explanation;
        this.wrongAnswer = wrongAnswer;
        this.quesId = quesId;
        this.categoryId = categoryId;
        this.rightMarks = rightMarks;
        this.timeTaken = timeTaken;
        this.categoryName = categoryName;
        this.stuAnswer=stuAnswer;
    }

    @SerializedName("time_taken")
    @Expose
    private String timeTaken;

    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    /**
     * Returns the same field as getIsApproved: null when "is_approved" is absent.
     */
    public Boolean getApproved() {
        return isApproved;
    }

    public void setApproved(Boolean approved) {
        isApproved = approved;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public String getQuesText() {
        return quesText;
    }

    public void setQuesText(String quesText) {
        this.quesText = quesText;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getWrongAnswer() {
        return wrongAnswer;
    }

    public void setWrongAnswer(String wrongAnswer) {
        this.wrongAnswer = wrongAnswer;
    }

    public Integer getQuesId() {
        return quesId;
    }

    public void setQuesId(Integer quesId) {
        this.quesId = quesId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getRightMarks() {
        return rightMarks;
    }

    public void setRightMarks(String rightMarks) {
        this.rightMarks = rightMarks;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Option is a non-static inner class, so constructing one in code needs an enclosing instance,
     * as in question.new Option(true, text).
     */
    public class Option {

        /**
         * Boxed, so the flag can be null as well as true or false. Unboxing it in a condition
         * without a null check throws NullPointerException.
         */
        @SerializedName("is_correct")
        @Expose
        private Boolean isCorrect;

        @SerializedName("ans_text")
        @Expose
        private String ansText;

        public Option() {
        }

        public Option(Boolean isCorrect, String ansText) {
            this.isCorrect = isCorrect;
            this.ansText = ansText;
        }

        public Boolean getIsCorrect() {
            return isCorrect;
        }

        public void setIsCorrect(Boolean isCorrect) {
            this.isCorrect = isCorrect;
        }

        public String getAnsText() {
            return ansText;
        }

        public void setAnsText(String ansText) {
            this.ansText = ansText;
        }

    }
}
