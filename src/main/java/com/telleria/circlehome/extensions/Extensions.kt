/*
 * Kotlin extension helpers for String, TextView, Any and List. The JSON helpers build a fresh
 * default Moshi on every call and pick adapters from runtime or reified types. formatJSON
 * pretty-prints through org.json instead. The TextView helpers style the first line as a header or
 * turn on clickable links with app colours.
 */
package com.telleria.circlehome.extensions

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.valsaro.familycontrols.R
import org.json.JSONObject

@SuppressLint("DefaultLocale")
fun String.capitalizeWords() = split(" ").map { it.capitalize() }.joinToString(" ")

/**
 * The text must contain a newline, because index marks the end of the header. For "Help\nBody",
 * index is 4, so characters 0 to 4 get the colour, bold and 1.33x size, and the body stays plain.
 */
fun TextView.formatHelpSpan() {
    val txt = this.text.toString()
    val color = resources.getColor(R.color.text_primary_header_over_light)
    val index = txt.indexOf("\n")
    val spannable = SpannableString(txt)
    spannable.setSpan(ForegroundColorSpan(color), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(StyleSpan(Typeface.BOLD), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(RelativeSizeSpan(1.33f), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.setText(spannable, TextView.BufferType.SPANNABLE)
}
/**
 * JSONObject accepts only an object. Array or malformed text makes its constructor throw
 * JSONException.
 */
fun String.formatJSON(indentSpaces: Int = 2) = JSONObject(this).toString(indentSpaces)


/**
 * T is reified so that T::class.java is available at runtime. The function returns null when the
 * text is the JSON literal null.
 */
inline fun <reified T> String.fromJson(): T? {
    val moshi = Moshi.Builder().build()
    val jsonAdapter: JsonAdapter<T> = moshi.adapter(T::class.java)
    return jsonAdapter.fromJson(this)
}

inline fun <reified T> String.fromJsonList(): List<T>? {
    val moshi = Moshi.Builder().build()
    // newParameterizedType builds List<T> so that Moshi decodes each element as T.
    val jsonAdapter: JsonAdapter<List<T>> = moshi.adapter(Types.newParameterizedType(List::class.java, T::class.java))
    return jsonAdapter.fromJson(this)
}

@JvmOverloads
fun TextView.setLinkProperties(
    @ColorInt linkColor: Int = context.getColor(R.color.flavor_text_secondary),
    @ColorInt highlightColor: Int = context.getColor(R.color.flavor_color_transluscent)
) {
    movementMethod = LinkMovementMethod.getInstance()
    setLinkTextColor(linkColor)
    setHighlightColor(highlightColor)
}

fun Any.toJson(): String {
    val moshi = Moshi.Builder().build()
    // The adapter comes from the receiver's runtime class, not from a declared type.
    return moshi.adapter<Any>(this::class.java).toJson(this)
}

fun List<Any>.toJsonList(): String {
    return Moshi.Builder()
        .build()
        .adapter<List<Any>>(
            Types.newParameterizedType(
                List::class.java,
                Any::class.java
            )
        ).toJson(this)
}
