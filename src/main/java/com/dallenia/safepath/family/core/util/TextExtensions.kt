package com.dallenia.safepath.family.core.util

import android.content.Context
import android.text.Spanned
import app.ui.util.DeviceUtils
import b.l.e.x.h
import java.util.Date

/** This text read as HTML. */
fun String.fromHtml(): Spanned = DeviceUtils.fromHtml(this)

/** Whether this date falls on the same calendar day as the other; no other date is no match. */
fun Date.isSameDay(other: Date?): Boolean = other != null && h.K0(this, other)

/** This date with its time, or the fallback when there is no date. */
fun Date?.toTimeStamp(context: Context, fallback: String): String = h.R(context, this, fallback)

/** Shows the given HTML in this text view. */
fun android.widget.TextView.setHtmlText(html: String) = DeviceUtils.setHtmlText(this, html)

/** The map fragment of this factory's map implementation, with zoom and scroll gestures on. */
fun app.map.api.MapFactory.getDefaultImpl(): androidx.fragment.app.Fragment = newSupportMapFragment(true, true)!!

/** This text, or null when it is null, empty or only blanks. */
fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this
