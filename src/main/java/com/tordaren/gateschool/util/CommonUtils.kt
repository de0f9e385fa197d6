/*
 * Small helpers for sharing plain text through Android chooser intents, listing a directory's
 * files and converting strings to and from Base64. Each share method builds an ACTION_SEND intent
 * and starts it from the given context. The WhatsApp path first probes for the package.
 */
package com.tordaren.gateschool.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Base64
import android.widget.Toast
import java.io.File
import java.nio.charset.StandardCharsets
import timber.log.Timber

object CommonUtils {
    /**
     * Path fragments with leading and trailing slashes, for joining onto a base directory path.
     */
    val TEMP_VIDEO_PATH = "/video_temp/"
    val OFFLINE_VIDEO_PATH = "/offline/"

    fun shareTextUrl(mContext: Context, title:String, remainingText: String, contentType:String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        share.putExtra(Intent.EXTRA_SUBJECT, title)


        share.putExtra(Intent.EXTRA_TEXT, remainingText)
        Timber.e("Sharing")
        // The chooser title embeds contentType, so "video" gives "Share video!".
        mContext.startActivity(Intent.createChooser(share, "Share $contentType!"))
    }

    fun onClickWhatsApp(mContext:Context, textValue:String) {
        val pm = mContext.packageManager
        try {
            val waIntent = Intent(Intent.ACTION_SEND)
            waIntent.type = "text/plain"
            val info = pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA)
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage("com.whatsapp")
            waIntent.putExtra(Intent.EXTRA_TEXT, textValue)
            mContext.startActivity(Intent.createChooser(waIntent, "Share with"))
        } catch (e: PackageManager.NameNotFoundException) {
            Toast.makeText(mContext, "WhatsApp not Installed on your phone", Toast.LENGTH_SHORT).show()
        }
    }

    fun shareOnAll(context: Context, textValue: String) {

        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Invite a friend")
        sharingIntent.putExtra(Intent.EXTRA_TEXT, textValue)

        context.startActivity(Intent.createChooser(sharingIntent, "Share using..."))

    }

    /**
     * listFiles returns null when the path is not a readable directory; that gives an empty list.
     */
    fun getFilesList(path:String): Array<File> {
        Timber.e("Files Path $path")
        val localFileDirRoot = File(path)
        val filesList = localFileDirRoot.listFiles() ?: arrayOf()
        Timber.e("files list size: " + filesList.size)

        // Logs every entry name at error level, one line each, then returns the same array.
        for (filesEach in filesList) {
            Timber.e("File list file ${filesEach.name}")
        }

        return filesList

    }


    fun stringToBase64(str: String): String {
        val data = str.toByteArray(StandardCharsets.UTF_8)
        // Base64.DEFAULT appends a line break, which trim removes; for example "hi" encodes to
        // "aGk=".
        return Base64.encodeToString(data, Base64.DEFAULT).trim()
    }

    fun base64ToString(base64: String): String {
        // Base64.decode throws IllegalArgumentException on malformed input. The bytes are read
        // back as UTF-8, which reverses stringToBase64.
        val data = Base64.decode(base64, Base64.DEFAULT)
        return String(data, StandardCharsets.UTF_8)
    }




}
