/*
 * Builds and drives the single-video screen inside SingleVideoPlayActivity, sharing that
 * activity's view model. onCreateView reads the arguments and wires the comment and suggestion
 * lists, then setMode and either loadPlanVideo or loadFreeVideo pick the mode's views and data.
 * Both loaders observe LiveData from the view model, call play to feed the VideoView and call
 * loadComments to fill the comment list, while sendComment posts or edits through the same view
 * model. In plan mode the content row, the download row and the seek position saved in onPause tie
 * playback to stored progress. Free mode keeps a back stack of visited video ids that onBackPress
 * unwinds.
 */
package com.tordaren.gateschool.ui.fragments.singe_video_fragment

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.gateschool.R
import com.tordaren.gateschool.data.local.database.model.CourseContent
import com.tordaren.gateschool.data.local.database.model.DownloadedCourseContent
import com.tordaren.gateschool.data.local.database.model.FreeVideo
import com.tordaren.gateschool.data.local.database.model.VideoComment
import com.tordaren.gateschool.service.DownloadProgressUpdaterService
import com.tordaren.gateschool.ui.adapters.SuggestedFreeVideosAdapter
import com.tordaren.gateschool.ui.adapters.VideoCommentsAdapter
import com.tordaren.gateschool.ui.base.BaseFragment
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity
import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivityViewModel
import com.tordaren.gateschool.util.CommonUtils
import java.io.File
import java.net.URLEncoder

private const val ARG_PARAM1 = "VIDEO_ID"

private const val ARG_PARAM2 = "VIDEO_MODE"

private const val ARG_PARAM3 = "LMS_ID"

private const val ARG_PARAM4 = "SUB_ID"

private const val ARG_PARAM5 = "STU_ID"

private const val ARG_PARAM6 = "VIDEO_LINK"

private const val ARG_PARAM7 = "VIDEO_NAME"

private const val ARG_PARAM8 = "VIDEO_DESC"

private const val ARG_PARAM9 = "VIDEO_CAT"

private const val ARG_PARAM10 = "HIS_ID"

/**
 * Top-level property set in onCreateView from the host activity, so it holds whichever fragment
 * instance assigned it last.
 */
lateinit var mActivity: SingleVideoPlayActivity

/**
 * Plays one video, a course video (PLAN_VIDEO) or a free one (FREE_VIDEO), with its comments and,
 * by mode, the course actions (like, complete, bookmark, notes, download) or the free ones (share,
 * suggested videos). Its arguments are SingleVideoPlayActivity's extras.
 */
class SingleVideoFragment : BaseFragment() {

    lateinit var rootView: View
    lateinit var viewModel: SingleVideoPlayActivityViewModel
    lateinit var downloadManager: DownloadManager
    lateinit var videoView: VideoView
    lateinit var commentsAdapter: VideoCommentsAdapter
    lateinit var suggestedAdapter: SuggestedFreeVideosAdapter

    /**
     * The free video on screen; a suggestion click or a back press changes it, and loadFreeVideo
     * and the share button read it.
     */
    var VIDEO_ID = 0
    var VIDEO_MODE: String? = null
    var LMS_ID: String? = null
    var SUB_ID: String? = null
    var STU_ID: String? = null

    /**
     * True only when the download row's status is STATUS_SUCCESSFUL; while it holds, setMode
     * leaves the download controls as showDownload set them.
     */
    var isDownloaded = false
    /**
     * Stays -1 until a download row is observed or downloadVideo enqueues a request.
     */
    var downloadId = -1L
    var encrypted_url: String? = null
    var videoNotes = ""
    var content: CourseContent? = null
    /**
     * The URL last given to play; while it is null the plan observer keeps trying to start
     * playback, and onPause saves a seek position only once it is set.
     */
    var playingUrl: String? = null
    /**
     * The id the free observer last played, so later emissions of the same row update only the
     * texts and do not restart playback.
     */
    var shownFreeVideoId = -1
    /**
     * The comment being edited; when it is non-null, the next send updates that comment instead of
     * adding one.
     */
    var editComment: VideoComment? = null

    /**
     * The current LiveData sources are kept so their observers can be removed before a new video
     * or comment list is observed.
     */
    var freeVideoData: LiveData<FreeVideo>? = null
    var suggestedData: LiveData<List<FreeVideo>>? = null
    var commentsData: LiveData<List<VideoComment>>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_single_video, container, false)
        mActivity = activity as SingleVideoPlayActivity
        viewModel = mActivity.viewModel
        downloadManager = context!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        arguments?.let {
            VIDEO_ID = it.getInt("VIDEO_ID")
            VIDEO_MODE = it.getString("VIDEO_MODE")
            LMS_ID = it.getString("LMS_ID")
            SUB_ID = it.getString("SUB_ID")
            STU_ID = it.getString("STU_ID")
        }
        videoView = rootView.findViewById(R.id.video_view)
        videoView.setMediaController(MediaController(context).also { it.setAnchorView(videoView) })

        // Comments are matched to the stored user id, or "0" when none is stored; the edit
        // callback fills the input box and relabels the button until sendComment restores "Post".
        commentsAdapter = VideoCommentsAdapter(userSharedPrefs.getUserId() ?: "0", object : VideoCommentsAdapter.Callback {
            override fun onDeleteClicked(item: VideoComment) {
                viewModel.deleteComment(item)
            }

            override fun onEditClicked(item: VideoComment) {
                editComment = item
                rootView.findViewById<EditText>(R.id.comment_et).setText(item.commentText)
                rootView.findViewById<Button>(R.id.comment_send_btn).text = "Update"
            }
        })
        rootView.findViewById<RecyclerView>(R.id.comments_rv).layoutManager = LinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(R.id.comments_rv).adapter = commentsAdapter
        rootView.findViewById<Button>(R.id.comment_send_btn).setOnClickListener { sendComment() }

        suggestedAdapter = SuggestedFreeVideosAdapter(object : SuggestedFreeVideosAdapter.CallBack {
            override fun onSuggetedVideoClicked(freeVideo: FreeVideo) {
                // The current id is pushed before switching so onBackPress can return to it;
                // opening 5, then 8, then 12 leaves [5, 8] on the stack.
                viewModel.freeVideoBackStack.add(VIDEO_ID)
                VIDEO_ID = freeVideo.videoId
                loadFreeVideo()
            }
        })
        rootView.findViewById<RecyclerView>(R.id.suggested_rv).layoutManager = LinearLayoutManager(context)
        rootView.findViewById<RecyclerView>(R.id.suggested_rv).adapter = suggestedAdapter

        // A missing mode counts as free: only "PLAN_VIDEO" selects the plan views and
        // loadPlanVideo.
        setMode(VIDEO_MODE ?: "FREE_VIDEO")
        if (VIDEO_MODE == "PLAN_VIDEO") loadPlanVideo() else loadFreeVideo()
        return rootView
    }

    /** Shows the actions of the mode, and the download controls as the download stands. */
    fun setMode(mode: String) {
        val plan = if (mode == "PLAN_VIDEO") View.VISIBLE else View.GONE
        val free = if (mode == "PLAN_VIDEO") View.GONE else View.VISIBLE
        rootView.findViewById<View>(R.id.plan_actions_ll).visibility = plan
        rootView.findViewById<View>(R.id.complete_btn).visibility = plan
        rootView.findViewById<View>(R.id.share_btn).visibility = free
        rootView.findViewById<View>(R.id.suggested_title_tv).visibility = free
        rootView.findViewById<View>(R.id.suggested_rv).visibility = free
        if (!isDownloaded) {
            rootView.findViewById<View>(R.id.download_pb).visibility = View.GONE
            rootView.findViewById<View>(R.id.stop_download_iv).visibility = View.GONE
            rootView.findViewById<View>(R.id.download_iv).visibility = View.VISIBLE
        }
    }

    /** The icon of a video that is not downloaded. */
    fun setDownloadIcon() {
        rootView.findViewById<ImageView>(R.id.download_iv).setImageResource(R.drawable.video_icon_download)
    }

    /**
     * Wires the plan actions, then observes the course content row and its download row; every
     * emission of either row redraws its views.
     */
    fun loadPlanVideo() {
        rootView.findViewById<View>(R.id.like_iv).setOnClickListener { vote("like") }
        rootView.findViewById<View>(R.id.dislike_iv).setOnClickListener { vote("dislike") }
        // Sends "1" as the completed status; the button is disabled once the observed row reports
        // isCompleted true.
        rootView.findViewById<View>(R.id.complete_btn).setOnClickListener {
            viewModel.updateCompletedStatus(LMS_ID!!, STU_ID!!, SUB_ID!!, "1")
        }
        rootView.findViewById<View>(R.id.bookmark_iv).setOnClickListener {
            // Toggles the bookmark: a row with bookmarked null or false gets bookmarked, and one
            // with true is cleared.
            content?.let { viewModel.setBookmark(it.bookmarked != true, it) }
        }
        rootView.findViewById<View>(R.id.notes_iv).setOnClickListener(NotesClickListener(this))
        rootView.findViewById<View>(R.id.download_iv).setOnClickListener(DownloadClickListener(this))
        rootView.findViewById<View>(R.id.stop_download_iv).setOnClickListener(StopDownloadClickListener(this))

        // The observer runs on every emission of the row; the playingUrl check below limits
        // playback and the recent-video entry to the first usable one.
        viewModel.getContentParentId(LMS_ID!!, SUB_ID!!).observe(viewLifecycleOwner, Observer { item ->
            if (item == null) return@Observer
            content = item
            encrypted_url = item.encryptedLink
            videoNotes = item.notes ?: ""
            rootView.findViewById<TextView>(R.id.video_title_tv).text = item.name
            rootView.findViewById<TextView>(R.id.video_desc_tv).text = item.pathNames
            // likeDislike has three states: true selects like, false selects dislike, and null
            // selects neither.
            rootView.findViewById<View>(R.id.like_iv).isSelected = item.likeDislike == true
            rootView.findViewById<View>(R.id.dislike_iv).isSelected = item.likeDislike == false
            rootView.findViewById<TextView>(R.id.like_count_tv).text = "${item.likedCount ?: 0}"
            rootView.findViewById<TextView>(R.id.dislike_count_tv).text = "${item.dislikedCount ?: 0}"
            rootView.findViewById<View>(R.id.bookmark_iv).isSelected = item.bookmarked == true
            val complete = rootView.findViewById<Button>(R.id.complete_btn)
            complete.isEnabled = item.isCompleted != true
            complete.text = if (item.isCompleted == true) "Completed" else "Mark as complete"
            // play stores the URL even when it is null, so a row without a link leaves playingUrl
            // null and the next emission tries again.
            if (playingUrl == null) {
                viewModel.addRecentVideo(LMS_ID!!, SUB_ID!!, STU_ID!!, item.thumbnail)
                // A file already in the offline folder is played instead of the remote link; when
                // the folder is absent, listFiles returns null and item.link is used, resumed at
                // the saved position or 0.
                val offline = File(offlineFolder()).listFiles()?.firstOrNull()
                play(offline?.path ?: item.link, item.videoSeekPosition ?: 0L)
            }
        })

        viewModel.getVideoDownloadedDataBySubAndLmsId(SUB_ID!!, LMS_ID!!).observe(viewLifecycleOwner, Observer { download ->
            showDownload(download)
        })
        loadComments(SUB_ID!!)
    }

    /**
     * No row or a failed row shows the plain download icon, and a successful row shows the
     * downloaded icon. Any other status hides the icon and shows the stop button and progress bar;
     * for example, STATUS_RUNNING with progress 40 shows the bar at 40.
     */
    fun showDownload(download: DownloadedCourseContent?) {
        val downloading = download != null && download.status != DownloadManager.STATUS_SUCCESSFUL
                && download.status != DownloadManager.STATUS_FAILED
        isDownloaded = download?.status == DownloadManager.STATUS_SUCCESSFUL
        if (download != null) downloadId = download.downloadId
        rootView.findViewById<ImageView>(R.id.download_iv).setImageResource(
            if (isDownloaded) R.drawable.video_icon_downloaded else R.drawable.video_icon_download
        )
        rootView.findViewById<View>(R.id.download_iv).visibility = if (downloading) View.GONE else View.VISIBLE
        rootView.findViewById<View>(R.id.stop_download_iv).visibility = if (downloading) View.VISIBLE else View.GONE
        val progressBar = rootView.findViewById<ProgressBar>(R.id.download_pb)
        progressBar.visibility = if (downloading) View.VISIBLE else View.GONE
        progressBar.progress = download?.progress ?: 0
    }

    /** A first vote, or a change of side; the same vote again changes nothing. */
    fun vote(value: String) {
        // With likeDislike true, "like" returns at the next check, while "dislike" is sent along
        // with the old value true; with null, both votes pass because null never equals a Boolean.
        val item = content ?: return
        if (item.likeDislike == (value == "like")) return
        viewModel.updateVideoLiked(LMS_ID!!, STU_ID!!, SUB_ID!!, value, item.likeDislike)
    }

    /**
     * Runs on open, on a suggestion click and on back; each call drops the observers of the
     * previous video's row before it observes the row for VIDEO_ID.
     */
    fun loadFreeVideo() {
        freeVideoData?.removeObservers(viewLifecycleOwner)
        freeVideoData = viewModel.getVideoById(VIDEO_ID)
        freeVideoData!!.observe(viewLifecycleOwner, Observer { video ->
            if (video == null) return@Observer
            rootView.findViewById<TextView>(R.id.video_title_tv).text = video.videoName
            rootView.findViewById<TextView>(R.id.video_desc_tv).text = video.videoDesc
            if (shownFreeVideoId != video.videoId) {
                shownFreeVideoId = video.videoId
                play(video.videoUrl, 0L)
                suggestedData?.removeObservers(viewLifecycleOwner)
                // Suggestions are queried again for each new video by its category ("" when it has
                // none), with the video's own id passed along.
                suggestedData = viewModel.getSuggestedVideos(video.videoCategory ?: "", video.videoId)
                suggestedData!!.observe(viewLifecycleOwner, Observer { suggestedAdapter.submitList(it) })
            }
        })
        rootView.findViewById<View>(R.id.share_btn).setOnClickListener {
            // The reply does not come back as a return value; it arrives through the repository's
            // link LiveData observed below.
            viewModel.getSharableLink(VIDEO_ID.toString())
        }
        val link = viewModel.freeVideosRepo.freeVideoSharableLinkMutableData
        // That LiveData outlives this call, so old observers are dropped and the value cleared;
        // otherwise a new observer would receive the last link at once and share it again.
        link.removeObservers(viewLifecycleOwner)
        link.value = null
        link.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            // A blank link means sharing is unavailable and only a toast is shown.
            if (it.isBlank())
                Toast.makeText(context, "Sharing is not available now", Toast.LENGTH_SHORT).show()
            else
                CommonUtils.shareTextUrl(context!!, rootView.findViewById<TextView>(R.id.video_title_tv).text.toString(), it, "video")
            // Cleared after handling so the same link is never shared twice.
            link.value = null
        })
        loadComments(VIDEO_ID.toString())
    }

    /**
     * Paths starting with "/" are local files from the offline folder, and anything else is parsed
     * as a URI. position is in milliseconds, as onPause saves it from VideoView.currentPosition,
     * and is narrowed to Int for seekTo.
     */
    fun play(url: String?, position: Long) {
        playingUrl = url
        if (url == null) return
        if (url.startsWith("/")) videoView.setVideoPath(url) else videoView.setVideoURI(Uri.parse(url))
        videoView.seekTo(position.toInt())
        videoView.start()
    }

    /**
     * Plan mode passes SUB_ID and free mode passes VIDEO_ID; each emission is also stored in
     * viewModel.commentsList before the adapter shows it.
     */
    fun loadComments(videoId: String) {
        commentsData?.removeObservers(viewLifecycleOwner)
        commentsData = viewModel.getAllComments(videoId)
        commentsData!!.observe(viewLifecycleOwner, Observer {
            viewModel.commentsList = it
            commentsAdapter.submitList(it)
        })
    }

    fun sendComment() {
        val editText = rootView.findViewById<EditText>(R.id.comment_et)
        val text = editText.text.toString().trim()
        // Text that is empty after trimming sends nothing and leaves the edit state as it is.
        if (text.isEmpty()) return
        // Plan comments are filed under SUB_ID as an Int, and free comments under VIDEO_ID.
        val commentVideoId = if (VIDEO_MODE == "PLAN_VIDEO") SUB_ID!!.toInt() else VIDEO_ID
        val editing = editComment
        // An edit keeps the comment and its id, replacing the text and flagging it as edited; a
        // new comment carries the user's id and name with its other fields false or null.
        if (editing != null)
            viewModel.addOrEditComment(editing.copy(commentText = text, isCommentEdited = true), editing.commentId, STU_ID)
        else
            viewModel.addOrEditComment(
                VideoComment(commentVideoId, "", userSharedPrefs.getUserId()?.toInt(), text, userSharedPrefs.getUserName(),
                    false, false, null, false, null, null), null, STU_ID
            )
        // Every sent comment resets the edit state and returns the button to "Post".
        editComment = null
        editText.setText("")
        rootView.findViewById<Button>(R.id.comment_send_btn).text = "Post"
    }

    /**
     * The folder is named from the base64 of "STU_ID_SUB_ID", the same name downloadVideo gives
     * the zip, so one student's copy of one content item maps to one folder.
     */
    fun offlineFolder(): String =
        context!!.getExternalFilesDir(null)?.path + CommonUtils.OFFLINE_VIDEO_PATH + CommonUtils.stringToBase64("${STU_ID}_${SUB_ID}")

    /** Enqueues the zip into video_temp, records the row and starts the progress service. */
    fun downloadVideo(url: String?) {
        val name = CommonUtils.stringToBase64("${STU_ID}_${SUB_ID}")
        // The zip goes under TEMP_VIDEO_PATH, while playback reads the folder under
        // OFFLINE_VIDEO_PATH with the same encoded name.
        val zip = File(context!!.getExternalFilesDir(null)?.path + CommonUtils.TEMP_VIDEO_PATH + name + ".zip")
        zip.parentFile?.mkdirs()
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(content?.name ?: "Video")
            .setDestinationUri(Uri.fromFile(zip))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        // The enqueue id is kept in downloadId and stored in a row with progress 0 and
        // STATUS_PENDING, which showDownload draws as an ongoing download.
        downloadId = downloadManager.enqueue(request)
        viewModel.addVideoToDownload(
            DownloadedCourseContent(SUB_ID!!.toInt(), LMS_ID!!.toInt(), STU_ID!!.toInt(), downloadId, 0, DownloadManager.STATUS_PENDING)
        )
        // The service receives the id as a string and the zip path URL-encoded as UTF-8.
        context!!.startService(
            Intent(context, DownloadProgressUpdaterService::class.java)
                .putExtra("download_id", downloadId.toString())
                .putExtra("ZIP_URI", URLEncoder.encode(zip.path, "UTF-8"))
        )
    }

    override fun onPause() {
        super.onPause()
        // Only plan videos that started playing save their position in milliseconds, which the
        // next open passes to play.
        if (VIDEO_MODE == "PLAN_VIDEO" && playingUrl != null)
            viewModel.updateVideoSeekPosition(videoView.currentPosition.toLong(), SUB_ID!!, LMS_ID!!)
    }

    /** Back goes to the free video this one was opened from, else closes the screen. */
    fun onBackPress(activity: SingleVideoPlayActivity) {
        // Plan mode always finishes; free mode pops the last pushed id, so a stack [5, 8] reloads
        // 8 and leaves [5].
        if (VIDEO_MODE != "PLAN_VIDEO" && viewModel.freeVideoBackStack.isNotEmpty()) {
            VIDEO_ID = viewModel.freeVideoBackStack.removeAt(viewModel.freeVideoBackStack.size - 1)
            loadFreeVideo()
        } else {
            activity.finish()
        }
    }
}
