/*
 * Pairs a chapter's id and name with the id and name of its subject, read from JSON by Gson; the
 * second constructor sets all four and requires non-null names.
 */
package com.tordaren.gateschool.data.remote.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PracticeChapter() {
    @SerializedName("sub_id")
    @Expose
    var subId: Int? = null

    @SerializedName("sub_name")
    @Expose
    var subName: String? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    constructor(subId: Int?, subName: String, id: Int?, name: String) : this() {
        this.subId = subId
        this.subName = subName
        this.id = id
        this.name = name
    }
}
