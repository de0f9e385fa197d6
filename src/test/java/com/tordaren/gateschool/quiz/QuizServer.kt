package com.tordaren.gateschool.quiz

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tordaren.gateschool.TestSupport
import java.net.HttpURLConnection
import java.net.URL

/** Calls the server replacement directly, to set up or read back what the app sent. */
object QuizServer {
    /**
     * Sends a form-encoded body unless json is true. A non-2xx reply makes inputStream throw
     * rather than return a body.
     */
    fun post(path: String, body: String, json: Boolean = false): JsonObject {
        val c = URL(TestSupport.server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", if (json) "application/json" else "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.use { JsonParser.parseString(it.reader().readText()).asJsonObject }
    }

    /** The answers the server recorded for a report, in question order ("" when unanswered). */
    fun reportAnswers(stuId: String, reportId: String): List<String> =
        post("plans/quiz/report/", "token=t&stu_id=$stuId&report_id=$reportId")
            .getAsJsonObject("data").getAsJsonArray("view_details").map { it.asJsonObject["stu_answer"]?.asString ?: "" }
}
