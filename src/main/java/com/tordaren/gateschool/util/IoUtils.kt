/*
 * Gathers file, date and device-name helpers. writeResponseBodyToDisk and copyFile stream bytes
 * into a file. getUTCtoLocalForMsg turns a UTC timestamp into a chat-style local label using the
 * shared df formatter. getDeviceName builds a readable device label through capitalize.
 */
package com.tordaren.gateschool.util

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import okhttp3.ResponseBody

object IoUtils {


    /**
     * Returns the written file, or null when any read, write or close raises IOException. An
     * existing file with the same name is overwritten.
     */
    fun writeResponseBodyToDisk(context: Context, body: ResponseBody, name:String): File? {
        return try {
            val downloadedFile = File(context.getExternalFilesDir(null).toString() + File.separator + name)
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val buffer = ByteArray(4096)
                // contentLength is -1 when the length is unknown; it only feeds the progress log.
                val fileSize = body.contentLength()
                var fileSizeDownloaded = 0L
                inputStream = body.byteStream()
                outputStream =  FileOutputStream(downloadedFile)
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                    fileSizeDownloaded += read.toLong()
                    Log.d("File Download", "file download: $fileSizeDownloaded of $fileSize")
                }
                outputStream.flush()
                downloadedFile
            } catch (e: IOException) {
                null
            } finally {
                // Both streams are closed even after an error, and an IOException from close is
                // caught by the outer try.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Creates missing parent folders and overwrites any existing output. A missing input raises
     * FileNotFoundException to the caller, and use closes both streams.
     */
    fun copyFile(inputPath: String, outputPath: String) {
        val inputFile = File(inputPath)
        val inputStream = FileInputStream(inputFile)
        val outputFile = File(outputPath)
        outputFile.parentFile?.mkdirs()
        inputStream.use { input -> FileOutputStream(outputFile).use { input.copyTo(it) } }
    }

    fun showSnackBar(view: View, text:String) {
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
     }

    /**
     * Shared formatter whose time zone getUTCtoLocalForMsg switches, so it is left at the device
     * zone after each call.
     */
    val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    @Throws(ParseException::class)
    fun getUTCtoLocalForMsg(dateStr: String): String {


        // Parses the text as UTC, formats it in the device zone and reparses that into a
        // Calendar; the result drops sub-second detail.
        df.timeZone = TimeZone.getTimeZone("UTC")
        val date = df.parse(dateStr)
        df.timeZone = TimeZone.getDefault()
        val dateStringOut = df.format(date)

        val calendar = Calendar.getInstance()
        calendar.time = df.parse(dateStringOut)
        val today = Calendar.getInstance()
        val yesterday = Calendar.getInstance()
        // yesterday comes from Calendar arithmetic, so on the first day of a year it matches the
        // last day of the previous year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1)

        // Labels by local calendar day. The same day gives "Today 3:05 PM" and the previous day
        // gives "Yesterday 3:05 PM". Earlier this year gives the weekday, month and day, and older
        // dates give the month, day and year.
        return if (today[Calendar.YEAR] == calendar[Calendar.YEAR] && today[Calendar.DAY_OF_YEAR] == calendar[Calendar.DAY_OF_YEAR]) {
            "Today " + DateFormat.format("h:mm aa", calendar)
        } else if (yesterday[Calendar.YEAR] == calendar[Calendar.YEAR] && yesterday[Calendar.DAY_OF_YEAR] == calendar[Calendar.DAY_OF_YEAR]) {
            "Yesterday " + DateFormat.format("h:mm aa", calendar)
        } else if (today[Calendar.YEAR] == calendar[Calendar.YEAR]) {
            DateFormat.format("EEEE, MMMM d, h:mm aa", calendar).toString()
        } else {
            DateFormat.format("MMMM dd yyyy, h:mm aa", calendar).toString()
        }
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // When the model already starts with the manufacturer, the manufacturer is not repeated.
        // For example, manufacturer "Google" and model "Pixel 4" give "Google Pixel 4".
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }


    // Upper-cases the first letter of every whitespace-separated word
    private fun capitalize(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val arr = str.toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()
        // Only the first letter after whitespace is raised, so "moto g power" becomes "Moto G
        // Power" while later letters keep their case.
        for (c in arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c))
                capitalizeNext = false
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true
                }
                phrase.append(c)
            }
        }
        return phrase.toString()
    }

}
