@file:JvmName("SingleVideoFragmentKt")

package com.tordaren.gateschool.ui.fragments.singe_video_fragment

import com.tordaren.gateschool.ui.singlevideoplay.SingleVideoPlayActivity

/**
 * These keys name the arguments passed for one video: its id, mode, link, name, description,
 * category and related identifiers.
 */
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
 * Top-level and lateinit, so it must be assigned before any click listener in this package reads
 * it.
 */
lateinit var mActivity: SingleVideoPlayActivity
