/*
 * Base class for one form section; it stores server rejection data per field and answers queries
 * about it. errorData maps a field name to attributes such as matched, comment and originalValue,
 * and a field counts as an error unless matched is "true". Subclasses supply the fieldMap labels
 * and the request data. setErrorData must fill errorData before the error queries return anything.
 */
package com.nortenix.app.payment.enablewallet.model

import com.nortenix.common.utils.CommonUtils
import okhttp3.RequestBody

abstract class NewFormData : NewMultiPartData() {
    var fieldMap: Map<String, String> = mapOf()
    val errorData: HashMap<String, HashMap<String, String>> = HashMap()

    /**
     * Copies only while errorData is empty, so a later call is ignored until clearErrorData has
     * removed every key.
     */
    fun setErrorData(errorData: Map<String, HashMap<String, String>>?) {
        errorData?.let {
            if (this.errorData.isEmpty()) this.errorData.putAll(errorData)
        }
    }

    open fun getErrorComment(fieldName: String): String? {
        // matched is parsed with String.toBoolean, so "TRUE" also counts as matched. A missing
        // comment falls back to a fixed message.
        if (errorData.containsKey(fieldName) && errorData[fieldName]?.get("matched")?.toBoolean() != true) {
            return errorData[fieldName]?.get("comment") ?: "Incorrect information"
        }
        return null
    }

    open fun getErrorCount(): Int {
        return errorData.keys.filter { errorData[it]?.get("matched")?.toBoolean() != true }.size
    }

    fun getOriginalValue(fieldName: String): String? {
        if (errorData.containsKey(fieldName)) {
            return errorData[fieldName]?.get("originalValue") ?: ""
        }
        return null
    }

    /**
     * originalValue is read as epoch milliseconds. A field present without it gives "", and a
     * non-numeric value throws NumberFormatException.
     */
    fun getOriginalDateValue(fieldName: String): String? {
        if (errorData.containsKey(fieldName)) {
            return errorData[fieldName]?.get("originalValue")?.let {
                CommonUtils.formatDate(it.toLong(), "dd.MM.yyyy")
            } ?: ""
        }
        return null
    }

    fun clearErrorData(vararg fieldNames: String) {
        fieldNames.forEach {
            runCatching { errorData.remove(it) }.onFailure { it.printStackTrace() }
        }
    }

    abstract fun getSectionSummary(): String?

    abstract fun getDataMap(mutableMap: MutableMap<String, RequestBody>): MutableMap<String, RequestBody>

    /**
     * Labels follow fieldMap order. With 4 errors the result is "A, B, and 2 others"; with 3 it is
     * "A, B, and 1 other". The count uses getErrorCount, so keys with no label still count.
     */
    open fun getErrorsSummary(): String? {
        if (getErrorCount() == 0) return null
        val stringBuilder = StringBuilder()
        if (getErrorCount() <= 2) {
            fieldMap.keys.forEach {
                if (getErrorComment(it) != null) {
                    stringBuilder.append(fieldMap[it] + ", ")
                }
            }
            return stringBuilder.removeSuffix(", ").toString()
        } else {
            if (errorData.isNotEmpty()) {
                // Only the first two erroring labels in fieldMap order are printed, each followed
                // by ", ", so the "and N others" tail follows directly.
                var count = 1
                fieldMap.keys.forEach {
                    if (getErrorComment(it) != null && count <= 2) {
                        stringBuilder.append(fieldMap[it] + ", ")
                        count++
                    }
                }
            }
            val countAdditional = getErrorCount() - 2
            val additional = if (countAdditional == 1) "other" else "others"
            return stringBuilder.append("and $countAdditional $additional").toString()
        }

    }
}
