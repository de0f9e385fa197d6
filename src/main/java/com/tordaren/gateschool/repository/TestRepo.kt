/*
 * Fetches quizzes, quiz reports and PDF files from the API, stores them in the app database
 * through DAOs, and exposes LiveData queries over the stored rows. The getters return database
 * LiveData at once, while the load methods write server responses into the same tables, so
 * observers update when the inserts finish. Quiz, result and detail rows are written and read with
 * the tag "PLAN". Submitting a quiz saves the returned report id on the matching course content
 * row, and result loading reports success or failure through the inherited mutableStates.
 */
package com.tordaren.gateschool.repository

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.data.local.database.model.ExerciseQuestion
import com.tordaren.gateschool.data.local.database.model.TestExercise
import com.tordaren.gateschool.data.local.database.model.TestResult
import com.tordaren.gateschool.data.local.database.model.TestResultDetail
import com.tordaren.gateschool.data.remote.ApiConstants
import com.tordaren.gateschool.data.remote.Model.ApiResponse
import com.tordaren.gateschool.data.remote.Model.QuizQuesAnswer
import com.tordaren.gateschool.data.remote.Model.TestSubmited
import com.tordaren.gateschool.ui.base.BaseRepo
import com.tordaren.gateschool.util.IoUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.ResponseBody

import timber.log.Timber

class TestRepo(val mApplication: Application) : BaseRepo(mApplication) {

    /**
     * Holds the file returned for the latest downloadPdf call; it stays unset until a download
     * finishes and is unchanged when one fails.
     */
    var pdfFile: MutableLiveData<File> = MutableLiveData()

    /**
     * The returned LiveData reflects whatever is already stored, so with loadFromServer true it
     * may first emit old or empty data and then update once loadTestData inserts the fetched
     * questions.
     */
    fun getTestData(stuId: String, quizId: String, loadFromServer: Boolean): LiveData<List<ExerciseQuestion>> {
        if (loadFromServer) {
            loadTestData(stuId, quizId)
        }
        // The "PLAN" tag must match the one loadTestData writes, or the fetched rows will not be
        // returned.
        return getAppDatabase().exerciseQuestionDao().getQuestions(stuId, quizId, "PLAN")

    }


    /**
     * Each call starts a new report request, so every observer setup also refreshes the stored
     * summary and detail rows.
     */
    fun getTestResultData(stuId: String, reportId: String): LiveData<TestResult> {
        loadTestResultData(stuId, reportId)
        Timber.e("LOG A STUID${stuId}")
        Timber.e("LOG A REPORTID${reportId}")
        return getAppDatabase().testResultDao().getTestResult(stuId, reportId, "PLAN")
    }

    /**
     * Only reads; the rows come from loadTestResultData, so this stays empty until
     * getTestResultData or loadTestResultData has run for the same student and report.
     */
    fun getTestResultDetails(stuId: String, reportId: String): LiveData<List<TestResultDetail>> {
        Timber.e("LOG b STUID${stuId}")
        Timber.e("LOG b REPORTID${reportId}")
        return getAppDatabase().testResultDetailDao().getAll(stuId, reportId, "PLAN")
    }

    fun getCurrentTestObserver(lmsId: String, subId: String): LiveData<CourseContent> {
        return getAppDatabase().courseContentDao().getTestById(lmsId, subId)
    }

    /**
     * Unlike the other getters, the tag comes from the caller, so only "PLAN" matches rows written
     * by loadTestData.
     */
    fun getTestDetails(stuId: String, quizId: String, type: String): LiveData<TestExercise> {
        return getAppDatabase().testExerciseDao().getTestExercise(stuId, quizId, type)
    }


    /**
     * Both the request and the disk write run on the io scheduler; a failed request is only logged
     * and pdfFile keeps its previous value.
     */
    fun downloadPdf(url: String, name: String) {
        getApiService().downloadFileFromServer(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(Consumer<ResponseBody> { t ->
                    // Written on the io thread, then posted to the main thread's observers.
                    pdfFile.postValue(IoUtils.writeResponseBodyToDisk(mApplication, t, name))
                }) { t -> Timber.e("Error" + t.localizedMessage) }
    }

    /**
     * The quiz header row is inserted inside map, before the questions, so the header exists by
     * the time the question list is saved in subscribe.
     */
    fun loadTestData(stuId: String, quizId: String) {
        getApiService().getQuizById(ApiConstants.API_TOKEN, stuId, quizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    val testExerciseDao = getAppDatabase().testExerciseDao()
                    testExerciseDao.addTest(TestExercise(stuId, quizId,
                            it.data.name, it.data.totalQuestions, it.data.file?.toString(), it.data.fileType, it.data.duration, it.data.instructions, false, "PLAN"))
                    val questionList = ArrayList<ExerciseQuestion>()
                    it.data.questions.let {
                        for (question in it) {
                            // Options go into four fixed columns; with fewer than four options
                            // getOrNull fills the rest with null, and options after the fourth are
                            // not stored.
                            questionList.add(ExerciseQuestion(
                                    stuId,
                                    quizId,
                                    question.isInst?.toString(),
                                    question.correctAnswer,
                                    question.wrongMarks,
                                    question.quesText,
                                    question.quesType,
                                    question.questionNumber?.toString(),
                                    question.quesOrder?.toString(),
                                    question.correctMarks?.toDouble(),
                                    question.quesId.toString(),
                                    null,
                                    question.options.getOrNull(0),
                                    question.options.getOrNull(1),
                                    question.options.getOrNull(2),
                                    question.options.getOrNull(3),
                                    "PLAN"))
                        }
                    }
                    return@map questionList
                }.subscribe({
                    run {
                        // Saves the whole question list in one call, after the map step has built
                        // one entry per server question.
                        getAppDatabase()
                                .exerciseQuestionDao().add(it)
                    }
                }, {
                    // Any failure in the request, the header insert or the mapping ends here and
                    // is only logged, so the stored data is left as it was.
                    Timber.e("TEST_ERROR" + it.localizedMessage)
                })

    }

    fun submitTestData(stuId: String, quizId: String, list: ArrayList<QuizQuesAnswer>, timeTaken: String, subId: String, lmsId: String) {
        getApiService().submitQuiz(TestSubmited(ApiConstants.API_TOKEN, stuId, quizId, timeTaken, "", "", list)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ApiResponse<String>> { t ->
                    if(t!=null){
                        // Stores the new report id on the course content row matching subId and
                        // lmsId, which observers of getCurrentTestObserver then receive.
                        getAppDatabase().courseContentDao().updateTestReportId(t.reportId,subId,lmsId)
                    }
                    Timber.e("Result Response" + t.reportId)
                }) { t ->
                    Timber.e("TEST_ERROR" + t.localizedMessage)
                }
    }

    /**
     * Load Test Result data into db
     **/

    fun loadTestResultData(stuId: String, reportId: String) {
        getApiService().getQuizReport(ApiConstants.API_TOKEN, stuId, reportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    val testResultDao = getAppDatabase().testResultDao()
                    // One summary row per report, built from the response totals, is saved before
                    // the detail list is built.
                    testResultDao.addTestResult(TestResult(
                            stuId, reportId,
                            it.data.totalMarks, it.data.name,
                            it.data.totalQuestions, it.data.totalAttempt,
                            it.data.totalWrong, it.data.totalCorrect,
                            it.data.correctMarks, it.data.questionCount,
                            it.data.timeDuration, "PLAN"))
                    val testResultDetail = ArrayList<TestResultDetail>()
                    it.data.viewDetails.let { detail ->
                        for (result in detail) {
                            // Adds one detail row for each entry in viewDetails, keyed by the same
                            // student and report ids as the summary.
                            testResultDetail.add(TestResultDetail(
                                    stuId, reportId,
                                    result.questionId, result.answerExp,
                                    result.question, result.correctAns,
                                    result.questionNumber, result.questionType,
                                    result.stuAnswer, result.marks,
                                    result.document, result.correct, "PLAN"))
                        }
                    }
                    return@map testResultDetail
                }
                .subscribe({
                    run {
                        // SUCCESS is posted before the detail rows are inserted, so observers can
                        // react to it before getTestResultDetails emits the new rows.
                        mutableStates.postValue(STATE.SUCCESS)
                        getAppDatabase().testResultDetailDao().addAll(it)
                    }
                }, {
                    it.printStackTrace()
                    // Any error in the request or in the map step, including the summary insert,
                    // posts FAILURE.
                    mutableStates.postValue(STATE.FAILURE)
                })
    }
}
