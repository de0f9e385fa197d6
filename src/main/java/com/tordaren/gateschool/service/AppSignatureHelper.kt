package com.tordaren.gateschool.service

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import timber.log.Timber

/**
 * Computes the 11-character hash the SMS Retriever API expects at the end of the code SMS: the
 * SHA-256 of "<package> <signature in hex>", its first 9 bytes, Base64 without padding.
 */
class AppSignatureHelper(context: Context) : ContextWrapper(context) {

    fun getAppSignatures(): List<String> {
        return try {
            @Suppress("DEPRECATION")
            val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            // One hash per signing signature; a null array yields an empty list.
            signatures.orEmpty().map { hash(packageName, it.toCharsString()) }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e("No package info for $packageName")
            emptyList()
        }
    }

    private fun hash(packageName: String, signature: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
            .digest("$packageName $signature".toByteArray(StandardCharsets.UTF_8))
        // 9 bytes are 72 bits, which Base64 writes as exactly 12 characters; the first 11 are
        // kept.
        return Base64.encodeToString(digest.copyOfRange(0, 9), Base64.NO_PADDING or Base64.NO_WRAP)
            .substring(0, 11)
    }
}
