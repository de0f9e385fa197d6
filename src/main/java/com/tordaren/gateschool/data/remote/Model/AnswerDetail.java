/*
 * Holds one question's result as Gson reads it from JSON: the question text, number, id and type,
 * the correct and student answers, an explanation, marks, a document string and a correctness
 * flag. SerializedName maps each snake_case JSON key to a field, and Expose marks every field for
 * Gson setups that include only exposed fields. Every field is a String or a boxed type, so a key
 * missing from the JSON leaves that field null.
 */
package com.tordaren.gateschool.data.remote.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnswerDetail {

    @SerializedName("answer_exp")
    @Expose
    private String answerExp;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("correct_ans")
    @Expose
    private String correctAns;
    @SerializedName("question_number")
    @Expose
    private Integer questionNumber;
    @SerializedName("question_type")
    @Expose
    private String questionType;
    @SerializedName("question_id")
    @Expose
    private Integer questionId;
    @SerializedName("stu_answer")
    @Expose
    private String stuAnswer;

    /**
     * Marks arrive as text, not as a number, so callers must parse the value before doing any
     * arithmetic.
     */
    @SerializedName("marks")
    @Expose
    private String marks;

    @SerializedName("document")
    @Expose
    private String document;

    public String getStuAnswer() { return stuAnswer; }

    public void setStuAnswer(String stuAnswer) { this.stuAnswer = stuAnswer; }


    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    /**
     * This field is declared after the accessors, but it is still filled from the "correct" key;
     * it may be null, so unboxing it in a condition would throw NullPointerException.
     */
    @SerializedName("correct")
    @Expose
    private Boolean correct;

    public Boolean getCorrect() {
        return correct;
    }

    public void setCorrect(Boolean correct) {
        this.correct = correct;
    }


    /**
     * No args constructor for use in serialization
     *
     */
    public AnswerDetail() {
    }

    /**
     * Several parameters share a type (seven are Strings), so swapping arguments such as stuAnswer
     * and correctAns still compiles but fills the wrong fields.
     */
    public AnswerDetail(String answerExp, String question, String correctAns, Integer questionNumber, String questionType, Integer questionId, String stuAnswer, String marks, String document, Boolean correct) {
        super();
        this.answerExp = answerExp;
        this.question = question;
        this.correctAns = correctAns;
        this.questionNumber = questionNumber;
        this.questionType = questionType;
        this.questionId = questionId;
        this.stuAnswer = stuAnswer;
        this.marks = marks;
        this.document = document;
        this.correct = correct;
    }

    public String getAnswerExp() {
        return answerExp;
    }

    public void setAnswerExp(String answerExp) {
        this.answerExp = answerExp;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getCorrectAns() {
        return correctAns;
    }

    public void setCorrectAns(String correctAns) {
        this.correctAns = correctAns;
    }

    public Integer getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(Integer questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

}
