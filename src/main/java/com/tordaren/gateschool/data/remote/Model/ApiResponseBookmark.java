/*
 * Carries the status and message strings of a bookmark API reply, filled by Gson from the "status"
 * and "message" keys; only getters are public, so this class offers no way to change the values
 * after construction.
 */
package com.tordaren.gateschool.data.remote.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponseBookmark {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * No args constructor for use in serialization
     *
     */
    public ApiResponseBookmark() {
    }

    public ApiResponseBookmark(String status, String message) {
        super();
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
