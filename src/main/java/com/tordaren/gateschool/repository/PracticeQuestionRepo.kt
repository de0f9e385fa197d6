/*
 * Repository for the practice-question screens that connects a remote API with a local database.
 * Most fetch methods start an RxJava request on the io scheduler, write the mapped response into
 * the database in the success callback, and return the database's LiveData at once. Callers
 * therefore see cached rows first, and those rows refresh when the insert lands. Question loading
 * and answering instead post to this repo's own MutableLiveData fields, and question-loading
 * failures set apiMessage and post FAILURE to mutableStates. Every remote call is skipped when no
 * user id is stored, leaving only local data.
 */
package com.tordaren.gateschool.repository

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.tordaren.gateschool.data.local.database.model.Practice
import com.tordaren.gateschool.data.local.database.model.PracticeChapter
import com.tordaren.gateschool.data.local.database.model.PracticeQuestionBookmarked
import com.tordaren.gateschool.data.local.database.model.PracticeQuestionCategory
import com.tordaren.gateschool.data.local.database.model.PracticeSubject
import com.tordaren.gateschool.data.remote.ApiConstants
import com.tordaren.gateschool.data.remote.Model.PracticeQuestion
import com.tordaren.gateschool.ui.base.BaseRepo

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Uses apiService, appDatabase, userSharedPrefs, apiMessage and mutableStates from BaseRepo;
 * apiMessage is shared, so the last callback to finish decides its value.
 */
class PracticeQuestionRepo(application: Application) : BaseRepo(application) {

    val mApplication = application
    /**
     * One instance serves every loadNextQuestion call, so an observer attached once receives each
     * later question as it is posted.
     */
    val nextQuestion = MutableLiveData<PracticeQuestion>()
    /**
     * Receives the server message only when an answer submission reports status true; a failed
     * submission posts nothing here.
     */
    val answerResultResponse = MutableLiveData<String>()
    /**
     * Handle for the in-flight practice-statistics request, held so that getPracticeData can
     * dispose it before starting another.
     */
    private var practiceDataCall: Disposable? = null

    /**
     * Returns the cached category LiveData straight away; the network result reaches observers
     * only after the background insert changes the table.
     */
    fun getPracticeQuestionList(): LiveData<List<PracticeQuestionCategory>> {
        val token = ApiConstants.API_TOKEN
        val user = userSharedPrefs.getUserId()
        if (user != null) {
            apiService.getPracticeQuestionCategory(token, user)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map { res ->
                    run {
                        // mapping a list of items using map function
                        val categoryList: MutableList<PracticeQuestionCategory> = mutableListOf()
                        // Each item needs a non-null id and name; a null makes !! throw inside
                        // map, the error goes to the printStackTrace handler and nothing is
                        // inserted.
                        for (i in res.data) {
                            categoryList.add(
                                PracticeQuestionCategory(
                                    i.id!!, i.name!!
                                )
                            )
                        }
                        categoryList
                    }
                }.subscribe(
                    {
                        // Runs on an io thread, because both subscribeOn and observeOn use
                        // Schedulers.io().
                        appDatabase.categoryDao().insert(it)
                    },
                    {
                        it.printStackTrace()
                    }
                )
        }

        return appDatabase.categoryDao().getAll()
    }

    fun updateSelectedChapters() {
        appDatabase.practiceChapterDao().updateSelectedChapters(false)
    }

    fun updateIsSelected(id: Int, value: Boolean) {
        appDatabase.categoryDao().updateSelected(id, value)
    }


    /**
     * The selected-chapter query runs on the calling thread before the request is built; the
     * question itself arrives later through postValue, since the callback is not on the main
     * thread.
     */
    fun loadNextQuestion(questionId: String): MutableLiveData<PracticeQuestion> {

        val token = ApiConstants.API_TOKEN
        val user = userSharedPrefs.getUserId()
        if (user != null) {
            val selectedChapterList: MutableList<PracticeChapter> =
                appDatabase.practiceChapterDao().getSelectedChapters(true).toMutableList()

            // joinToString uses its default ", " separator, so selected chapters 3, 7 and 12 are
            // sent as "3, 7, 12"; with none selected an empty string is sent.
            val chapterIds =
                selectedChapterList.joinToString(transform = { it.id.toString() })

            apiService
                .getPracticeQuestion(token, user, questionId, chapterIds)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.status) {

                        val selectedChapters: MutableList<PracticeChapter> =
                            appDatabase.practiceChapterDao().getSelectedChapters(true)

                        // Selected chapters are read again when the response arrives, and the
                        // question is posted in both branches; observers can tell the cases apart
                        // only through apiMessage, which is "NO_CHAPTER" or "--".
                        if (selectedChapters.isNullOrEmpty()) {
                            apiMessage = "NO_CHAPTER"
                            nextQuestion.postValue(it.data)
                        } else {
                            apiMessage = "--"
                            nextQuestion.postValue(it.data)
                        }

                    } else {
                        // On status false the server message is kept and FAILURE is posted, while
                        // nextQuestion keeps its previous value.
                        apiMessage = it.message
                        mutableStates.postValue(BaseRepo.STATE.FAILURE)
                    }
                }, {
                    it.printStackTrace()
                    // localizedMessage may be null, in which case an empty message is stored.
                    apiMessage = it.localizedMessage ?: ""
                    mutableStates.postValue(BaseRepo.STATE.FAILURE)
                })
        }
        return nextQuestion
    }

    /**
     * The API call takes its arguments in a different order from this signature: quesId, answer,
     * categoryId, user id, timer, isCorrect.
     */
    fun answerPracticeQuestion(
        quesId: String,
        categoryId: String,
        answer: String,
        timer: String,
        isCorrect: Boolean
    ) {

        val user = userSharedPrefs.getUserId()
        if (user != null) {
            apiService
                .answerQuestion(
                    ApiConstants.API_TOKEN,
                    quesId,
                    answer,
                    categoryId,
                    user,
                    timer,
                    isCorrect
                )
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Request errors are only printed, so a failed submission leaves
                    // answerResultResponse unchanged.
                    if (it.status) {

                        answerResultResponse.postValue(it.message)
                    }
                }, {
                    it.printStackTrace()
                })
        }
    }

    /**
     * The server is told first, and a local copy is stored only when it reports status true, built
     * from the in-memory question rather than from the response.
     */
    fun bookmarkQueston(
        item: PracticeQuestion,
        timeTaken: String,
        stuAnswer: String
    ) {
        val user = userSharedPrefs.getUserId()
        if (user != null) {
            // Both ids are converted to integer text, the same form
            // getPracticeQuestionbookmarkList stores, so rows from either path share one key
            // format.
            apiService
                .bookmarkQuestion(
                    ApiConstants.API_TOKEN,
                    item.quesId.toInt().toString(),
                    item.categoryId.toInt().toString(),
                    user,
                    timeTaken
                )
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.status) {
                        val bookmarkDao = appDatabase.practiceQuestionBookmarkedDao()
                        // A null image is stored as an empty string.
                        var image = ""
                        if (item.image != null) {
                            image = item.image.toString()
                        }

                        // The options are flattened into four fixed columns by reading indexes 0
                        // to 3, so the question is expected to carry at least four options.
                        bookmarkDao.insert(
                            arrayListOf(
                                PracticeQuestionBookmarked(
                                    quesId = item.quesId.toInt().toString(),
                                    isApproved = item.isApproved,
                                    quesText = item.quesText,
                                    image = image,
                                    quesType = item.quesType,
                                    questionOne = item.options[0].ansText,
                                    questionTwo = item.options[1].ansText,
                                    questionThree = item.options[2].ansText,
                                    questionFour = item.options[3].ansText,
                                    isOneCorrect = item.options[0].isCorrect,
                                    isTwoCorrect = item.options[1].isCorrect,
                                    isThreeCorrect = item.options[2].isCorrect,
                                    isFourCorrect = item.options[3].isCorrect,
                                    explanation = item.explanation,
                                    wrongAnswer = item.wrongAnswer,
                                    categoryId = item.categoryId,
                                    rightMarks = item.rightMarks,
                                    categoryName = item.categoryName,
                                    timeTaken = timeTaken,
                                    stuAnswer = stuAnswer
                                )
                            )
                        )
                    }
                }, {
                    it.printStackTrace()
                })
        }
    }

    /**
     * Reads only the local bookmark table; no request is made.
     */
    fun getBookmarkByID(id: String): LiveData<PracticeQuestionBookmarked> {
        return appDatabase.practiceQuestionBookmarkedDao().getItemById(id)
    }

    /**
     * Same cache-then-refresh pattern as the category list, with the mapping done inside map on
     * the io thread.
     */
    fun getPracticeQuestionbookmarkList(): LiveData<List<PracticeQuestionBookmarked>> {
        val user = userSharedPrefs.getUserId()
        if (user != null) {
            val token = ApiConstants.API_TOKEN
            apiService.getBookmarkList(token, user)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map { res ->
                    // mapping a list of items using map function
                    val bookmarkList: MutableList<PracticeQuestionBookmarked> = mutableListOf()
                    // A response with status false maps to an empty list, so the following insert
                    // adds no rows and the cached bookmarks remain.
                    if (res.status) {
                        // Logs the whole response serialised to JSON at error level.
                        Timber.e("bookmark practice ques list: " + Gson().toJson(res))
                        for (i in res.data) {
                            bookmarkList.add(
                                PracticeQuestionBookmarked(
                                    quesId = i.quesId.toInt().toString(),
                                    isApproved = i.isApproved,
                                    quesText = i.quesText,
                                    image = i.image?.toString() ?: "",
                                    quesType = i.quesType,
                                    questionOne = i.options[0].ansText,
                                    questionTwo = i.options[1].ansText,
                                    questionThree = i.options[2].ansText,
                                    questionFour = i.options[3].ansText,
                                    isOneCorrect = i.options[0].isCorrect,
                                    isTwoCorrect = i.options[1].isCorrect,
                                    isThreeCorrect = i.options[2].isCorrect,
                                    isFourCorrect = i.options[3].isCorrect,
                                    explanation = i.explanation,
                                    wrongAnswer = i.wrongAnswer,
                                    categoryId = i.categoryId,
                                    rightMarks = i.rightMarks,
                                    categoryName = i.categoryName,
                                    timeTaken = i.timeTaken,
                                    stuAnswer = i.stuAnswer ?: ""
                                )
                            )
                        }
                    }
                    bookmarkList
                }
                .subscribe(
                    {
                        appDatabase.practiceQuestionBookmarkedDao().insert(it)
                    },
                    {
                        it.printStackTrace()
                    }
                )
        }

        return appDatabase.practiceQuestionBookmarkedDao().getAllBookmarks()
    }

    /**
     * Local read only; the bookmark table is filtered by the given category text.
     */
    fun getPracticeQuestionbookmarkCatList(cat: String): LiveData<List<PracticeQuestionBookmarked>> {

        return appDatabase.practiceQuestionBookmarkedDao().getAllBookmarksByCat(cat)
    }

    /**
     * Local read only, served from the bookmark table.
     */
    fun getCategoryList(): LiveData<List<String>> {

        return appDatabase.practiceQuestionBookmarkedDao().getAllBookmarksName()
    }

    /**
     * Stores one statistics row per user from the server and returns the local LiveData for the
     * user id stored when the method returns.
     */
    fun getPracticeData(): LiveData<Practice> {
        val user = userSharedPrefs.getUserId()
        if (user != null) {
            val token = ApiConstants.API_TOKEN
            // A later call replaces this one: an older answer must not overwrite newer counts.
            practiceDataCall?.dispose()
            practiceDataCall = apiService.getPracticeData(token, user)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.status) {
                        val practiceDao = appDatabase.practiceDao()

                        // Numbers are saved as text in fixed forms: marks go through toFloat, so
                        // 45 becomes "45.0", while the counts go through toInt, so 12 becomes
                        // "12". isInTopTen is always written as false here.
                        practiceDao.insert(
                            Practice(
                                userId = userSharedPrefs.getUserId()!!,
                                isInTopTen = false,
                                finalScore = it.data.marks.toFloat().toString(),
                                total = it.data.total.toString(),
                                right = it.data.correct.toInt().toString(),
                                wrong = it.data.wrong.toInt().toString(),
                                skipped = it.data.skipped.toInt().toString(),
                                strongTopics = it.data.strong,
                                weakTopic = it.data.weak,
                                bookmarks = it.data.bookmark.toInt().toString()
                            )
                        )
                    }
                }, {
                    it.printStackTrace()
                })
        }

        val currentUser = userSharedPrefs.getUserId()
        val data = if (currentUser != null) appDatabase.practiceDao().getPracticeData(currentUser) else null
        return data!!
    }

    /**
     * The local row is deleted only after the server confirms; here status is compared with the
     * text "success" rather than used as a boolean as in the other responses.
     */
    fun deleteBookmark(id: String) {
        val user = userSharedPrefs.getUserId()
        if (user != null) {
            apiService.deleteBookmark(ApiConstants.API_TOKEN, user, id)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.status.equals("success")) {
                        appDatabase.practiceQuestionBookmarkedDao().deleteBookmark(id)
                    }
                }, {
                    it.printStackTrace()
                })
        }
    }

    /**
     * Clears the local bookmark table only; the server is not contacted.
     */
    fun deleteBookmarkAll() {
        appDatabase.practiceQuestionBookmarkedDao().deleteBookmarkAll()
    }

    /**
     * Local read through the chapter DAO, with no network refresh.
     */
    fun getPracticeSubjectList(): LiveData<List<PracticeChapter>> {
        return appDatabase.practiceChapterDao().getAllSubjects()
    }

    /**
     * Synchronises local chapters with the server's list for subject sub_id, then returns the
     * chapter DAO's full LiveData.
     */
    fun getPracticeChapterList(sub_id: String): LiveData<List<PracticeChapter>> {
        val user = userSharedPrefs.getUserId()
        if (user != null) {
            val token = ApiConstants.API_TOKEN
            apiService.getPracticeChapterList(token, user, sub_id)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // apiMessage is taken from every response, successful or not, before
                        // status is checked.
                        apiMessage = it.message
                        Timber.e("Message at repo $apiMessage")

                        // mapping a list of items using map function
                        val chapterList: MutableList<PracticeChapter> = mutableListOf()
                        // When status is false chapterList stays empty, and that empty list still
                        // goes to both DAO calls below.
                        if (it.status) {
                            for (i in it.data) {
                                // Each chapter needs a non-null id, or !! throws inside the
                                // callback.
                                chapterList.add(PracticeChapter(i.id!!, i.name, i.subId, i.subName))
                            }
                        }
                        Timber.e("Download list $it")
                        // Pruning runs before the insert, so the ids passed here are those of the
                        // fresh list and the newly written rows are not affected by the delete.
                        appDatabase.practiceChapterDao()
                            .deleteAllChaptersWithout(chapterList.map { i -> i.id.toString() })
                        appDatabase.practiceChapterDao().insert(chapterList)
                    },
                    {
                        it.printStackTrace()
                    }
                )
        }

        return appDatabase.practiceChapterDao().getAllChapters()
    }

    /**
     * Writes the edited chapters back, for example changed selection flags, on the calling thread.
     */
    fun updatePracticeChapterStatus(list: List<PracticeChapter>) {
        appDatabase.practiceChapterDao().update(list)
    }

    /**
     * Order matters: the subject update must land before the selected subjects are read, otherwise
     * the pruning below would use stale flags.
     */
    fun updatePracticeSubjectStatus(list: List<PracticeSubject>) {
        appDatabase.practiceSubjectDao().update(list)

        // remove chapters whose subject is no longer selected
        val subjectList = appDatabase.practiceSubjectDao().getSelectedSubject(true)
        val subIds = mutableListOf<String>()
        for (i in subjectList) {
            subIds.add(i.id.toString())
        }
        // With subjects 2 and 5 selected, ["2", "5"] is passed, and the DAO call receives only
        // those ids.
        appDatabase.practiceChapterDao().deleteAllWithout(subIds)
    }

    /**
     * Returns a plain list synchronously, unlike the LiveData getters, so the query runs on the
     * caller's thread.
     */
    fun getSelectedSubId(): MutableList<PracticeSubject> {
        return appDatabase.practiceSubjectDao().getSelectedSubject(true)
    }

    /**
     * Same synchronous query that loadNextQuestion uses to build its chapter id list.
     */
    fun getSelectedChapter(): MutableList<PracticeChapter> {
        return appDatabase.practiceChapterDao().getSelectedChapters(true)
    }


}
