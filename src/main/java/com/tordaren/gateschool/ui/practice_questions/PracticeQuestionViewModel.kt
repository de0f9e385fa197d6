/*
 * Gives the practice question screen a view model that forwards every call to a single
 * PracticeQuestionRepo built from the application. The LiveData properties are getters, so each
 * read returns whatever LiveData the repository holds at that moment. The loaders and the answer
 * and bookmark calls only start repository work, and their results come back through those
 * LiveData.
 */
package com.tordaren.gateschool.ui.practice_questions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.tordaren.gateschool.data.local.database.model.PracticeChapter
import com.tordaren.gateschool.data.local.database.model.PracticeQuestionBookmarked
import com.tordaren.gateschool.data.remote.Model.PracticeQuestion
import com.tordaren.gateschool.repository.PracticeQuestionRepo
import com.tordaren.gateschool.ui.base.BaseRepo

class PracticeQuestionViewModel(application: Application) : AndroidViewModel(application) {

    val practiceQuestionRepo = PracticeQuestionRepo(application)

    val state: LiveData<BaseRepo.STATE>
        get() = practiceQuestionRepo.mutableStates

    val nextQuestion: LiveData<PracticeQuestion>
        get() = practiceQuestionRepo.nextQuestion

    val answerSubmitResponse: LiveData<String>
        get() = practiceQuestionRepo.answerResultResponse

    /**
     * The repository's last message: "NO_CHAPTER" when a question came back while no chapter is
     * selected, otherwise the server's text.
     */
    val message: String
        get() = practiceQuestionRepo.apiMessage

    /**
     * Read from the database on each access.
     */
    val selectedChapters: List<PracticeChapter>
        get() = practiceQuestionRepo.getSelectedChapter()

    fun loadNextQuestion() {
        // An empty id asks the repository for the next question without naming one, while
        // loadNextQuestionById passes a specific id.
        practiceQuestionRepo.loadNextQuestion("")
    }

    fun loadNextQuestionById(id: String) {
        practiceQuestionRepo.loadNextQuestion(id)
    }

    fun answerQuestion(quesId: String, answer: String, categoryId: String, timer: String, isCorrect: Boolean) {
        // The repository takes the category id before the answer, so these two arguments are
        // swapped relative to this method's parameter order.
        practiceQuestionRepo.answerPracticeQuestion(quesId, categoryId, answer, timer, isCorrect)
    }

    fun bookmarkQuestion(question: PracticeQuestion, timeTaken: String, stuAnswer: String) {
        practiceQuestionRepo.bookmarkQueston(question, timeTaken, stuAnswer)
    }

    fun getBookmarkItemById(id: String): LiveData<PracticeQuestionBookmarked> {
        return practiceQuestionRepo.getBookmarkByID(id)
    }
}
