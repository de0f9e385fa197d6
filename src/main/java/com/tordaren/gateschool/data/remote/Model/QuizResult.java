/*
 * Holds a finished quiz's results parsed by Gson. It has marks and counts of questions, attempts,
 * correct and wrong answers, the duration as text, and a list of AnswerDetail entries for the
 * per-answer view. All accessors pass fields through without computing anything, so any derived
 * figure comes from callers.
 */
package com.tordaren.gateschool.data.remote.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizResult {

    /**
     * totalMarks and correctMarks come from different JSON keys and are stored independently.
     * Neither is computed from the other here.
     */
    @SerializedName("total_marks")
    @Expose
    private Integer totalMarks;

    /**
     * null when "view_details" is absent, rather than an empty list.
     */
    @SerializedName("view_details")
    @Expose
    private List<AnswerDetail> viewDetails = null;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * totalQuestions and questionCount are filled from two separate keys, "total_questions" and
     * "question_count". Nothing here keeps them equal.
     */
    @SerializedName("total_questions")
    @Expose
    private Integer totalQuestions;

    @SerializedName("time_duration")
    @Expose
    private String timeDuration;

    /**
     * Arithmetic on these boxed counts, such as totalQuestions minus totalAttempt (20 − 17 = 3
     * unattempted), unboxes them. It throws NullPointerException if any key was missing.
     */
    @SerializedName("total_attempt")
    @Expose
    private Integer totalAttempt;

    @SerializedName("total_wrong")
    @Expose
    private Integer totalWrong;

    @SerializedName("total_correct")
    @Expose
    private Integer totalCorrect;

    @SerializedName("correct_marks")
    @Expose
    private Integer correctMarks;

    @SerializedName("question_count")
    @Expose
    private Integer questionCount;

    public QuizResult() {
    }

    /**
     * timeDuration comes before totalQuestions in the parameters, but the assignment order
     * differs. All ten fields are set from the arguments as given, with no checks.
     */
    public QuizResult(Integer totalMarks, List<AnswerDetail> viewDetails, String name, String timeDuration, Integer totalQuestions, Integer totalAttempt, Integer totalWrong, Integer totalCorrect, Integer correctMarks, Integer questionCount) {
        this.totalMarks = totalMarks;
        this.viewDetails = viewDetails;
        this.name = name;
        this.totalQuestions = totalQuestions;
        this.timeDuration = timeDuration;
        this.totalAttempt = totalAttempt;
        this.totalWrong = totalWrong;
        this.totalCorrect = totalCorrect;
        this.correctMarks = correctMarks;
        this.questionCount = questionCount;
    }

    public String getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(String timeDuration) {
        this.timeDuration = timeDuration;
    }

    public Integer getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(Integer totalMarks) {
        this.totalMarks = totalMarks;
    }

    /**
     * Returns the stored list itself: changes made through it affect this result.
     */
    public List<AnswerDetail> getViewDetails() {
        return viewDetails;
    }

    public void setViewDetails(List<AnswerDetail> viewDetails) {
        this.viewDetails = viewDetails;
    }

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

    public Integer getTotalAttempt() {
        return totalAttempt;
    }

    public void setTotalAttempt(Integer totalAttempt) {
        this.totalAttempt = totalAttempt;
    }

    public Integer getTotalWrong() {
        return totalWrong;
    }

    public void setTotalWrong(Integer totalWrong) {
        this.totalWrong = totalWrong;
    }

    public Integer getTotalCorrect() {
        return totalCorrect;
    }

    public void setTotalCorrect(Integer totalCorrect) {
        this.totalCorrect = totalCorrect;
    }

    public Integer getCorrectMarks() {
        return correctMarks;
    }

    public void setCorrectMarks(Integer correctMarks) {
        this.correctMarks = correctMarks;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

}
