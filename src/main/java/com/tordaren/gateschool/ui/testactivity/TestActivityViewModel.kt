package com.tordaren.gateschool.ui.testactivity

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.data.local.database.model.ExerciseQuestion
import com.tordaren.gateschool.data.local.database.model.TestExercise
import com.tordaren.gateschool.data.local.database.model.TestResult
import com.tordaren.gateschool.data.local.database.model.TestResultDetail
import com.tordaren.gateschool.data.remote.Model.QuizQuesAnswer
import com.tordaren.gateschool.repository.TestRepo
import com.tordaren.gateschool.ui.base.BaseRepo

/**
 * Backs the quiz screens (instructions, test, result). The chosen answers are kept here, keyed by
 * question id, so they outlast the question views; an unanswered question has no entry.
 */
class TestActivityViewModel(application: Application) : AndroidViewModel(application) {
    val testRepo = TestRepo(application)
    /**
     * A later answer for the same question id replaces the earlier one, and a stored value may be
     * null.
     */
    val answerStringArray = HashMap<String, String?>()

    /**
     * With fromServer true the questions are fetched again. The instruction screen calls it this
     * way so that the test screen can read the stored rows.
     */
    fun loadTestQuestion(stuId: String, quizId: String, fromServer: Boolean): LiveData<List<ExerciseQuestion>> {
        return testRepo.getTestData(stuId, quizId, fromServer)
    }

    fun getTestDetails(stuId: String, quizId: String): LiveData<TestExercise> {
        // Details are always requested with "PLAN", whatever QUIZ_MODE the screen was started
        // with.
        return testRepo.getTestDetails(stuId, quizId, "PLAN")
    }

    /**
     * This returns nothing. The outcome shows up as the reportId on getCurrentTest's row, or as a
     * FAILURE on getStatus.
     */
    fun submitTest(stuId: String, quizId: String, answers: ArrayList<QuizQuesAnswer>, timeTaken: String, subId: String, lmsId: String) {
        testRepo.submitTestData(stuId, quizId, answers, timeTaken, subId, lmsId)
    }

    /** The course content row of this quiz; its reportId is set once the submit is answered. */
    fun getCurrentTest(lmsId: String, subId: String): LiveData<CourseContent> {
        return testRepo.getCurrentTestObserver(lmsId, subId)
    }

    fun getTestResult(stuId: String, reportId: String): LiveData<TestResult> {
        return testRepo.getTestResultData(stuId, reportId)
    }

    fun getTestResultDetails(stuId: String, reportId: String): LiveData<List<TestResultDetail>> {
        return testRepo.getTestResultDetails(stuId, reportId)
    }

    /**
     * One state is shared by every call on testRepo, so a FAILURE may come from any of them.
     */
    fun getStatus(): LiveData<BaseRepo.STATE> {
        return testRepo.mutableStates
    }
}
