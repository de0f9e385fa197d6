/*
 * Schema version and file name for AppDatabase's annotation and builder.
 */
package com.tordaren.gateschool.data.local.database

const val DATABASE_FALLBACK_VERSION: Int = 1
const val DATABASE_NAME: String = "GATE_SCHOOL_DB"
