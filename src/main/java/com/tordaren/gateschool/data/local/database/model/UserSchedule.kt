/*
 * Holds one scheduled class for a student: slot, status, date, teacher and optional notes such as
 * feedback and agenda.
 */
package com.tordaren.gateschool.data.local.database.model

/**
 * Only slot, status, classId, stuId, date, teacher and name are non-null. All the other fields may
 * be null.
 */
data class UserSchedule(
    var slot : String,
    var status : String ,
    var addReading: String?,
    var feedback: String?,
    var yourSug: String?,
    var classId : Int ,
    var stuId : String ,
    var curModBand: String?,
    var impObs: String?,
    var moduleToday : String?,
    var agenda: String?,
    var date: String,
    var teacher: String,
    var name: String
)
