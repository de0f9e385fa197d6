/*
 * Connects ArticleActivity to two repositories. CourseRepo answers content lookups by parent ids,
 * and TestRepo downloads the PDF and exposes the resulting file through its own LiveData.
 */
package com.tordaren.gateschool.ui.article

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.repository.CourseRepo
import com.tordaren.gateschool.repository.TestRepo

import java.io.File

class ArticleActivityViewModel
    (application: Application) : AndroidViewModel(application) {
    val courseRepo: CourseRepo = CourseRepo(application)
    val testRepo: TestRepo = TestRepo(application)
    // ArticleActivity observes this flag to show or hide its progress bar.
    val isProgression = MutableLiveData<Boolean>()
    fun getContentParentId(lmsId: String, subId: String): LiveData<CourseContent> {
        return courseRepo.getSingleResourceByParentId(lmsId, subId)
    }

    fun getPdfFileFromUrl(url: String, name: String) {
        testRepo.downloadPdf(url, name)
    }

    // Returns the repository's own LiveData instance, so observers see files posted by
    // downloadPdf.
    fun getInputStream(): MutableLiveData<File> {
        return testRepo.pdfFile
    }


}
