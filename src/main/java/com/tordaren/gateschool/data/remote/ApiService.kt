/*
 * Declares the Retrofit contract for the app's backend, with each method mapped to one endpoint
 * path. Every method except submitQuiz and downloadFileFromServer sends a form-encoded POST whose
 * first field is a token, followed by user, student or package identifiers and the values for that
 * action. Retrofit builds the implementation at runtime and resolves each relative path against
 * the base URL of the instance that creates it. Results come back as a plain Call for requestOTP
 * and verifyOtp, and as an RxJava Observable or Single for the rest. Every response body except
 * the file download is decoded into ApiResponse or ApiResponseBookmark by the registered
 * converter.
 */
package com.tordaren.gateschool.data.remote

import com.tordaren.gateschool.data.remote.Model.ApiResponse
import com.tordaren.gateschool.data.remote.Model.ApiResponseBookmark
import com.tordaren.gateschool.data.remote.Model.Course
import com.tordaren.gateschool.data.remote.Model.CourseContent
import com.tordaren.gateschool.data.remote.Model.DashboardNotification
import com.tordaren.gateschool.data.remote.Model.FreeVideo
import com.tordaren.gateschool.data.remote.Model.NotificationData
import com.tordaren.gateschool.data.remote.Model.Practice
import com.tordaren.gateschool.data.remote.Model.PracticeChapter
import com.tordaren.gateschool.data.remote.Model.PracticeQuestion
import com.tordaren.gateschool.data.remote.Model.PracticeQuestionCategory
import com.tordaren.gateschool.data.remote.Model.PracticeSubject
import com.tordaren.gateschool.data.remote.Model.QuizResult
import com.tordaren.gateschool.data.remote.Model.TestExercise
import com.tordaren.gateschool.data.remote.Model.TestSubmited
import com.tordaren.gateschool.data.remote.Model.UserData
import com.tordaren.gateschool.data.remote.Model.UserSchedule
import com.tordaren.gateschool.data.remote.Model.VerifyOtpResponseData
import com.tordaren.gateschool.data.remote.Model.VideoComment

import io.reactivex.Observable
import io.reactivex.Single

import java.util.ArrayList

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The paths have no leading slash, so they are appended to the base URL's path; Retrofit only
 * accepts a base URL that ends in a slash. String parameters are sent as they are, while Int and
 * Boolean values go through toString, so a Boolean goes out as "true" or "false". A nullable
 * parameter passed as null is left out of the form entirely.
 */
interface ApiService {

    /**
     * Returns an unstarted Call, so nothing is sent until the caller runs execute or enqueue. A
     * Call can run only once, so a retry needs clone. A null invitedBy drops the field. This form
     * uses the key invitedBy, while verifyOtp below uses invited_by.
     */
    @FormUrlEncoded
    @POST("check-number/")
    fun requestOTP(
        @Field("token") token: String,
        @Field("value") value: String,
        @Field("type") type: String,
        @Field("invitedBy") invitedBy: String?
    ): Call<ApiResponse<VerifyOtpResponseData>>


    /**
     * Returns the same ApiResponse<VerifyOtpResponseData> type as requestOTP, so one callback type
     * can serve both steps. Only access_token may be null, and then it is missing from the form;
     * invited_by is required here.
     */
    @FormUrlEncoded
    @POST("verify-otp/")
    fun verifyOtp(
        @Field("token") token: String,
        @Field("value") value: String,
        @Field("type") type: String,
        @Field("otp") otp: String,
        @Field("login_type") loginType: String,
        @Field("access_token") accessToken: String?,
        @Field("device_name") deviceName: String,
        @Field("invited_by") invitedBy: String
    ): Call<ApiResponse<VerifyOtpResponseData>>

    /**
     * With Retrofit's RxJava 2 adapter, each subscription performs a new request and emits the
     * decoded body once. A non-2xx status arrives as an HttpException error rather than as a body.
     */
    @FormUrlEncoded
    @POST("practice/bookmarkedlist/")
    fun getBookmarkList(
        @Field("token") token: String,
        @Field("user_id") userId: String
    ): Observable<ApiResponse<List<PracticeQuestion>>>

    /**
     * This is the only method whose body maps to ApiResponseBookmark instead of the generic
     * ApiResponse. The bookmark is identified by the id field.
     */
    @FormUrlEncoded
    @POST("practice/bookmarkdelete/")
    fun deleteBookmark(
        @Field("token") token: String,
        @Field("user_id") userId: String,
        @Field("id") bookmarkId: String
    ): Observable<ApiResponseBookmark>

    /**
     * Shares ques_id, category, user_id and time_taken with answerQuestion. catIds is a single
     * String, so any list of categories must be joined by the caller before the call.
     */
    @FormUrlEncoded
    @POST("practice/bookmarkquestion/")
    fun bookmarkQuestion(
        @Field("token") token: String,
        @Field("ques_id") quesId: String,
        @Field("category") catIds: String,
        @Field("user_id") userId: String,
        @Field("time_taken") timeTaken: String
    ): Observable<ApiResponse<PracticeQuestion>>

    /**
     * isCorrect is sent as the text "true" or "false" through the Boolean conversion.
     */
    @FormUrlEncoded
    @POST("practice/savequestion/")
    fun answerQuestion(
        @Field("token") token: String,
        @Field("ques_id") quesId: String,
        @Field("answer") answer: String,
        @Field("category") catIds: String,
        @Field("user_id") userId: String,
        @Field("time_taken") timeTaken: String,
        @Field("is_correct") isCorrect: Boolean
    ): Observable<ApiResponse<PracticeQuestion>>

    @FormUrlEncoded
    @POST("practice/getquestion/")
    fun getPracticeQuestion(
        @Field("token") token: String,
        @Field("user_id") userId: String,
        @Field("question_id") questionId: String,
        @Field("category") catIds: String
    ): Observable<ApiResponse<PracticeQuestion>>

    @FormUrlEncoded
    @POST("practice/category/")
    fun getPracticeQuestionCategory(
        @Field("token") token: String,
        @Field("user_id") userId: String
    ): Observable<ApiResponse<List<PracticeQuestionCategory>>>

    /**
     * trial is a non-null Boolean sent as text. id is nullable and omitted when null, so the same
     * call covers requests with and without an id.
     */
    @FormUrlEncoded
    @POST("plans/mock/subjects/")
    fun getPreparationPlansMock(
        @Field("token") token: String,
        @Field("lms_id") lmsId: String,
        @Field("stu_id") stuId: String,
        @Field("trial") trial: Boolean,
        @Field("id") id: String?
    ): Observable<ApiResponse<ArrayList<CourseContent>>>

    /**
     * Sends the same five fields as getPreparationPlansMock plus user_id and pack_id. It decodes
     * into the same ArrayList<CourseContent> type, so both results can feed one consumer.
     */
    @FormUrlEncoded
    @POST("plans/content/subjects/")
    fun getCourseContent(
        @Field("token") token: String,
        @Field("lms_id") lmsId: String,
        @Field("stu_id") stuId: String,
        @Field("trial") trial: Boolean,
        @Field("id") id: String?,
        @Field("user_id") userId: String,
        @Field("pack_id") packId: String
    ): Observable<ApiResponse<ArrayList<CourseContent>>>

    /**
     * Returns List rather than ArrayList, unlike the two calls above, though the element type is
     * the same CourseContent.
     */
    @FormUrlEncoded
    @POST("plans/search/")
    fun getCourseSearch(
        @Field("token") token: String,
        @Field("lms_id") lmsId: String,
        @Field("stu_id") stuId: String,
        @Field("text") text: String,
    ): Observable<ApiResponse<List<CourseContent>>>

    /**
     * A Single emits exactly one value or one error. The payload is typed Any, so the caller reads
     * only the wrapper's own fields unless it casts.
     */
    @FormUrlEncoded
    @POST("version-check/")
    fun versionCheck(
        @Field("token") token: String,
        @Field("version") version: String,
        @Field("user_id") user_id: String
    ): Single<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("profile/data/")
    fun getUserData(
        @Field("token") token: String,
        @Field("user_id") userId: String
    ): Observable<ApiResponse<UserData>>

    /**
     * The request is keyed by pack_id plus stu_id, in contrast to the profile calls, which are
     * keyed by user_id.
     */
    @FormUrlEncoded
    @POST("plans/dashboard/")
    fun getDashboardNotification(
        @Field("token") token: String,
        @Field("pack_id") packId: String,
        @Field("stu_id") stuId: String
    ): Observable<ApiResponse<ArrayList<DashboardNotification>>>

    /**
     * targetYear is sent as "year".
     */
    @FormUrlEncoded
    @POST("profile/update/")
    fun updateUserProfileData(
        @Field("token") token: String,
        @Field("user_id") userId: String,
        @Field("year") targetYear: String,
        @Field("branch") branch: String,
        @Field("name") userName: String
    ): Observable<ApiResponse<String>>

    @FormUrlEncoded
    @POST("practice/home/")
    fun getPracticeData(
        @Field("token") token: String,
        @Field("user_id") userId: String
    ): Observable<ApiResponse<Practice>>


    /**
     * Returns Single, like the other email account calls below, so each subscribe performs exactly
     * one request.
     */
    @FormUrlEncoded
    @POST("forget-email/")
    fun forgotPassword(
        @Field("token") token: String,
        @Field("email") email: String
    ): Single<ApiResponse<VerifyOtpResponseData>>

    /**
     * The email address is posted under the key value, not email.
     */
    @FormUrlEncoded
    @POST("check-email/")
    fun checkEmail(
        @Field("token") token: String,
        @Field("user_id") userId: String,
        @Field("value") email: String
    ): Single<ApiResponse<VerifyOtpResponseData>>

    /**
     * Besides token, only email and password are sent; no user_id goes with this request.
     */
    @FormUrlEncoded
    @POST("login-email/")
    fun signInEmail(
        @Field("token") token: String,
        @Field("email") email: String,
        @Field("password") password: String
    ): Single<ApiResponse<VerifyOtpResponseData>>

    /**
     * Returns Observable here, whereas most of the other account updates that yield a single
     * result use Single.
     */
    @FormUrlEncoded
    @POST("fcm_update/")
    fun updateFcmId(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("fcm_id") fcm_id: String
    ): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("customize-details/")
    fun customizedDetails(
        @Field("token") token: String,
        @Field("user_id") userId: String,
        @Field("branch") branch: String,
        @Field("year") year: String
    ): Single<ApiResponse<VerifyOtpResponseData>>

    /**
     * The number is posted under phone. The reply payload is Any, unlike updateEmail, which
     * decodes VerifyOtpResponseData.
     */
    @FormUrlEncoded
    @POST("update-phone/")
    fun updateNumber(
        @Field("token") token: String,
        @Field("user_id") userId: String,
        @Field("phone") number: String
    ): Single<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("update-email/")
    fun updateEmail(
        @Field("token") token: String,
        @Field("user_id") userId: String,
        @Field("email") email: String
    ): Single<ApiResponse<VerifyOtpResponseData>>

    /**
     * Only user_id and otp are sent alongside the token.
     */
    @FormUrlEncoded
    @POST("verify-emailotp/")
    fun verifyEmailOtp(
        @Field("token") token: String,
        @Field("user_id") userId: String,
        @Field("otp") otp: String
    ): Single<ApiResponse<VerifyOtpResponseData>>

    /**
     * count and vid_id are Ints converted to decimal text, so for example 10 goes out as "10".
     */
    @FormUrlEncoded
    @POST("free-videos/")
    fun getFreeVideos(
        @Field("token") token: String,
        @Field("count") count: Int,
        @Field("user_id") userId: String,
        @Field("vid_id") videoId: Int
    ): Observable<ApiResponse<ArrayList<FreeVideo>>>

    /**
     * Takes the same count and user_id as getFreeVideos, but category replaces vid_id.
     */
    @FormUrlEncoded
    @POST("free-videos/filter/")
    fun getFreeVideosFilter(
        @Field("token") token: String,
        @Field("count") count: Int,
        @Field("user_id") userId: String,
        @Field("category") category: String
    ): Observable<ApiResponse<ArrayList<FreeVideo>>>

    /**
     * value is a free String, so the caller must produce whatever encoding of like versus dislike
     * the server expects.
     */
    @FormUrlEncoded
    @POST("freevideos_likedislike/")
    fun setFreeVideoLinkDislike(
        @Field("token") token: String,
        @Field("video_id") videoId: String,
        @Field("value") value: String,
        @Field("user_id") userId: String,
    ): Observable<ApiResponse<String>>

    /**
     * The Int parameter named count is posted under vid_id, and no user_id is sent.
     */
    @FormUrlEncoded
    @POST("free-videos/suggested/")
    fun getFreeVideosSuggested(
        @Field("token") token: String,
        @Field("vid_id") count: Int,
        @Field("category") category: String
    ): Observable<ApiResponse<ArrayList<FreeVideo>>>

    /**
     * The result is wrapped in Response, so this Observable emits even for non-2xx statuses. The
     * caller can then inspect the code, headers and errorBody, and body() may be null.
     */
    @FormUrlEncoded
    @POST("plans/")
    fun getCoursesList(
        @Field("token") token: String,
        @Field("user_id") userId: String
    ): Observable<Response<ApiResponse<ArrayList<Course>>>>

    @FormUrlEncoded
    @POST("freevideos_share/")
    fun getFreeVideosSharableLink(
        @Field("token") token: String,
        @Field("user_id") userId: String,
        @Field("video_id") videoId: String
    ): Single<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("plans/classes/")
    fun getUserSchedule(
        @Field("token") token: String,
        @Field("pack_id") packId: String,
        @Field("stu_id") stuId: String
    ): Observable<ApiResponse<ArrayList<UserSchedule>>>

    /**
     * Unlike setFreeVideoLinkDislike, this identifies the student by stu_id and lists value last;
     * both return ApiResponse<String>.
     */
    @FormUrlEncoded
    @POST("plans/videos/likedislikeupdate/")
    fun setVideoLinkDislike(
        @Field("token") token: String,
        @Field("video_id") videoId: String,
        @Field("stu_id") stuId: String,
        @Field("value") value: String
    ): Observable<ApiResponse<String>>

    /**
     * Sends the same four fields in the same order as setVideoLinkDislike; only the path differs.
     */
    @FormUrlEncoded
    @POST("plans/videos/complete/")
    fun setCompletedStatus(
        @Field("token") token: String,
        @Field("video_id") videoId: String,
        @Field("stu_id") stuId: String,
        @Field("value") value: String
    ): Observable<ApiResponse<String>>

    /**
     * notes is sent in full as one form field, which Retrofit URL-encodes.
     */
    @FormUrlEncoded
    @POST("plans/videos/notesupdate/")
    fun setUpdateNotesVideo(
        @Field("token") token: String,
        @Field("video_id") videoId: String,
        @Field("notes") notes: String,
        @Field("stu_id") stuId: String
    ): Observable<ApiResponse<String>>

    @FormUrlEncoded
    @POST("plans/quiz/")
    fun getQuizById(
        @Field("token") token: String,
        @Field("stu_id") stuId: String,
        @Field("quiz_id") quizId: String
    ): Observable<ApiResponse<TestExercise>>

    @POST("plans/quiz/submit/")
    fun submitQuiz(
        @Body data: TestSubmited

    ): Observable<ApiResponse<String>>

    @FormUrlEncoded
    @POST("plans/quiz/report/")
    fun getQuizReport(
        @Field("token") token: String,
        @Field("stu_id") stuId: String,
        @Field("report_id") reportId: String
    ): Observable<ApiResponse<QuizResult>>

    /**
     * Only token and teacher_id are sent; no student id goes with this request.
     */
    @FormUrlEncoded
    @POST("plans/classes/mentordetails/")
    fun featchMentorDetails(
        @Field("token") token: String,
        @Field("teacher_id") teacherId: String
    ): Observable<ApiResponse<String>>

    /**
     * start_date, days and time_slot are free Strings, so the caller sets their format.
     */
    @FormUrlEncoded
    @POST("plans/classes/requestmentor/")
    fun requestMentor(
        @Field("token") token: String,
        @Field("stu_id") stuId: String,
        @Field("pack_id") packId: String,
        @Field("start_date") startDate: String,
        @Field("days") days: String,
        @Field("time_slot") timeSlot: String
    ): Observable<ApiResponse<String>>

    @FormUrlEncoded
    @POST("plans/classes/changementor/")
    fun changeMentor(
        @Field("token") token: String,
        @Field("stu_id") stuId: String,
        @Field("pack_id") packId: String,
        @Field("reason") reason: String
    ): Observable<ApiResponse<String>>

    /**
     * Sends exactly the same fields as changeScheduleTimingFinal; the two differ only in path,
     * classtimingsavail versus classtimings.
     */
    @FormUrlEncoded
    @POST("plans/classes/classtimingsavail/")
    fun changeScheduleTiming(
        @Field("token") token: String,
        @Field("stu_id") stuId: String,
        @Field("pack_id") packId: String,
        @Field("days") days: String,
        @Field("time_slot") timeSlot: String
    ): Observable<ApiResponse<String>>

    @FormUrlEncoded
    @POST("plans/classes/classtimings/")
    fun changeScheduleTimingFinal(
        @Field("token") token: String,
        @Field("stu_id") stuId: String,
        @Field("pack_id") packId: String,
        @Field("days") days: String,
        @Field("time_slot") timeSlot: String
    ): Observable<ApiResponse<String>>

    /**
     * start_date and end_date are plain Strings, and nothing on this side checks that they form a
     * valid range.
     */
    @FormUrlEncoded
    @POST("plans/classes/bulkleave/")
    fun requestBulkLeave(
        @Field("token") token: String,
        @Field("stu_id") stuId: String,
        @Field("pack_id") packId: String,
        @Field("start_date") startDate: String,
        @Field("end_date") endDate: String
    ): Observable<ApiResponse<String>>

    @FormUrlEncoded
    @POST("plans/classes/mentor_feedback/")
    fun updateMentorFeedback(
        @Field("token") token: String,
        @Field("stu_id") stuId: String,
        @Field("feedback") feedback: String,

    ): Observable<ApiResponse<String>>

    @GET
    fun downloadFileFromServer(@Url url: String): Observable<ResponseBody>


    /**
     * video_id is an Int while user_id and stu_id are Strings. path_names, ids and is_bookmarked
     * are nullable, and each is omitted when null.
     */
    @FormUrlEncoded
    @POST("bookmark/")
    fun setBookmark(
        @Field("token") token: String,
        @Field("video_id") video_id: Int,
        @Field("user_id") user_id: String,
        @Field("stu_id") stu_id: String,
        @Field("path_names") pathName: String?,
        @Field("ids") ids: String?,
        @Field("is_bookmarked") isBookmarked: Boolean?,
        ): Single<ApiResponse<String>>

    /**
     * edit_id and stu_id are dropped from the form when they are null.
     */
    @FormUrlEncoded
    @POST("videos/addcomment/")
    fun addVideoComment(
        @Field("token") token: String,
        @Field("video_id") video_id: String,
        @Field("comment") comment: String,
        @Field("edit_id") edit_id: String?,
        @Field("user_id") user_id: String,
        @Field("stu_id") stu_id: String?
    ):Single<ApiResponse<String>>

    /**
     * video_id is an Int here, while addVideoComment and deleteComment send it as a String.
     */
    @FormUrlEncoded
    @POST("videos/getcomment/")
    fun getComments(
        @Field("token") token: String,
        @Field("video_id") video_id: Int,
        @Field("user_id") user_id: String
    ):Single<ApiResponse<List<VideoComment>>>

    @FormUrlEncoded
    @POST("videos/deletecomment/")
    fun deleteComment(
        @Field("token") token: String,
        @Field("video_id") video_id: String,
        @Field("comment_id") comment_id: String,
        @Field("user_id") user_id: String,

    ):Single<ApiResponse<String>>

    /**
     * Returns the same CourseContent element type as the plan content and search calls.
     */
    @FormUrlEncoded
    @POST("get-bookmarks/")
    fun getBookmarkedAll(
        @Field("token") token: String,
        @Field("user_id") user_id: String
    ): Observable<ApiResponse<List<CourseContent>>>

    @FormUrlEncoded
    @POST("getnotifications/")
    fun getGateNotification(
        @Field("token") token: String,
        @Field("user_id") userId: String,
        @Field("sub_id") subId: String
    ): Single<ApiResponse<List<NotificationData>>>


    @FormUrlEncoded
    @POST("practice/subject/")
    fun getPracticeSubjectList(
        @Field("token") token: String,
        @Field("user_id") userId: String,
    ): Single<ApiResponse<List<PracticeSubject>>>

    /**
     * Sends the same fields as getPracticeSubjectList plus sub_id.
     */
    @FormUrlEncoded
    @POST("practice/chapter/")
    fun getPracticeChapterList(
        @Field("token") token: String,
        @Field("user_id") userId: String,
        @Field("sub_id") subId: String,
    ): Single<ApiResponse<List<PracticeChapter>>>



}
