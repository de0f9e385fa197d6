/*
 * Shares one set of repositories between the main navigation screens and exposes their data as
 * LiveData for the UI to observe. Free videos flow through a filter: setting freeVideoFilter picks
 * either the list keyed by lastVideoId or a filtered search. The status and API message properties
 * are getters over repository state, so each read returns whatever object or text the repository
 * holds at that moment.
 */
package com.tordaren.gateschool.ui.main_navigation

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.tordaren.gateschool.data.local.database.model.Courses
import com.tordaren.gateschool.data.local.database.model.FreeVideo
import com.tordaren.gateschool.data.local.database.model.Practice
import com.tordaren.gateschool.repository.AuthenticationRepo
import com.tordaren.gateschool.repository.CourseRepo
import com.tordaren.gateschool.repository.FreeVideosRepo
import com.tordaren.gateschool.repository.PracticeQuestionRepo
import com.tordaren.gateschool.ui.base.BaseRepo

class MainNavigationViewModel(application: Application) : AndroidViewModel(application) {

    //region Repositories
    val freeVideosRepo: FreeVideosRepo = FreeVideosRepo(application)
    val coursesRepo: CourseRepo = CourseRepo(application)
    val practiceQuestionRepo: PracticeQuestionRepo = PracticeQuestionRepo(application)
    val authanticationRepo = AuthenticationRepo(application)
    //endregion

    var lastVideoId = 0
    val freeVideoFilter = MutableLiveData<String>()

    // region freeVideos
    val freeVideos: LiveData<List<FreeVideo>> = Transformations.switchMap(freeVideoFilter, Function {
        if (it.isNullOrBlank()) {
            freeVideosRepo.getFreeVideos(lastVideoId)
        } else {
            freeVideosRepo.getFreeFiltered(it)
        }
    })

    val status: MutableLiveData<BaseRepo.STATE>
        get() = freeVideosRepo.mutableStates
    val statusEmailVerification: MutableLiveData<BaseRepo.STATE>
        get() = authanticationRepo.mutableStates

    /**
     * Swaps in a fresh LiveData, so observers still attached to the old statusEmailVerification
     * object stop receiving states; read the property again after calling this.
     */
    fun setStatusEmailVerification() {
        authanticationRepo.mutableStates = MutableLiveData()
    }

    val apiMessage: String
        get() = freeVideosRepo.apiMessage

    val apiMessageEmailVerification: String
        get() = authanticationRepo.apiMessage

    fun loadFreeVideos() {
        freeVideosRepo.loadFreeVideos(lastVideoId)
    }

    fun deleteAllFreeVideos() {
        freeVideosRepo.deleteAllFreeVideos()
    }
    // end region freeVideos FreeVideo

    // region courses
    val coursesList: LiveData<List<Courses>>
        get() = coursesRepo.getCoursesList()
    // end region courses


    //region practice
    val practiceData: LiveData<Practice>
        get() = practiceQuestionRepo.getPracticeData()

    /**
     * Clears every table of the repository's database, not only practice data.
     */
    fun clearTable() {
        practiceQuestionRepo.appDatabase.clearAllTables()
    }

    fun updateEmail(email: String) {
        authanticationRepo.verifyEmail(email)
    }

    fun verifyOtp(otp: String){
        authanticationRepo.verifyEmailOtp(otp)
    }

//endregion
}
