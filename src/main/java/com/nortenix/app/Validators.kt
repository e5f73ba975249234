package com.nortenix.app

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.nortenix.app.utils.ValidationError
import com.nortenix.app.utils.ValidatorType
import com.nortenix.common.enums.ValidationEnum
import com.nortenix.common.utils.CommonSharedPrefUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

fun EditText.isValid(validationType: ValidatorType = ValidatorType.regex, validationEnum: ValidationEnum, integer: Int? = 0): Boolean {
    var isValid = false
    val input: String = this.text.toString().trim()
    val pattern: Pattern?
    when(validationType){
        ValidatorType.regex -> {
            pattern = Pattern.compile(CommonSharedPrefUtils.validationData?.validationEnumHashMap?.get(validationEnum) ?: return false)
            val matcher: Matcher = pattern.matcher(input)
            // Input shorter than the minimum (`integer`, or 3 when null) is reported invalid
            // without matching. Nothing is written to any layout here.
            if (input.length >= (integer?:3)){
                isValid = matcher.matches()
            }
        }
    }
    return isValid
}
@Throws(ValidationError::class)
fun String.validateText(
    integer: Int? = 0,
    validationType: ValidatorType = ValidatorType.regex,
    inputLayout: TextInputLayout? = null,
    validationEnum: ValidationEnum,
    error: String
): String {
    val patterns: Pattern?
    val s: String = this.trim()
    when(validationType){
        ValidatorType.regex -> {
            patterns = Pattern.compile(CommonSharedPrefUtils.validationData?.validationEnumHashMap?.get(validationEnum) ?: throw ValidationError(error, inputLayout))
            val matcher: Matcher = patterns.matcher(s)
            // The minimum length is `integer`, or 3 when it is null; the default of 0 means any
            // length gets the pattern check. A match clears the layout error. A mismatch sets
            // `error` on the layout and throws it.
            if (s.length >= (integer?:3)){
                if (!matcher.matches()){
                    inputLayout?.error = error
                    throw ValidationError(error, inputLayout)
                }else{
                    inputLayout?.error = ""
                }
            } else if (s.length < (integer?:3)){
                inputLayout?.error = ""
                throw ValidationError("", null)
            }
        }

    }
    return s
}

@Throws(ValidationError::class)
fun EditText.validateText(
    integer: Int? = 0,
    validationType: ValidatorType = ValidatorType.regex,
    inputLayout: TextInputLayout? = null,
    validationEnum: ValidationEnum,
    error: String
): String {
    return this.text.toString().validateText(integer, validationType, inputLayout, validationEnum, error)
}
@Throws(ValidationError::class)
fun EditText.validateText(
    integer: Int? = 0,
    validationType: ValidatorType = ValidatorType.regex,
    inputLayout: TextInputLayout? = null,
    regex: Regex,
    error: String
): String {
    val patterns: Pattern?
    val s: String = this.text.toString().trim()
    when(validationType){
        ValidatorType.regex -> {
            patterns = regex.toPattern()
            val matcher: Matcher = patterns.matcher(s)
            // Same length rule as the String version: `integer`, or 3 when it is null. Only input
            // of that length or longer is matched against `regex`.
            if (s.length >= (integer?:3)){
                if (!matcher.matches()){
                    inputLayout?.error = error
                    throw ValidationError(error, inputLayout)
                }else{
                    inputLayout?.error = ""
                }
            } else if (s.length < (integer?:3)){
                inputLayout?.error = ""
                throw ValidationError("", null)
            }
        }

    }
    return s
}
fun String.isValid(validationType: ValidatorType = ValidatorType.regex, validationEnum: ValidationEnum, integer: Int? = 0): Boolean {
    var isValid = false
    val input: String = this.trim()
    val pattern: Pattern?
    when(validationType){
        ValidatorType.regex -> {
            pattern = Pattern.compile(CommonSharedPrefUtils.validationData?.validationEnumHashMap?.get(validationEnum) ?: return false)
            val matcher: Matcher = pattern.matcher(input)
            // Same rule as the EditText version: trimmed input below the minimum length is
            // invalid, and longer input must match the whole pattern.
            if (input.length >= (integer?:3)){
                isValid = matcher.matches()
            }
        }
    }
    return isValid
}
