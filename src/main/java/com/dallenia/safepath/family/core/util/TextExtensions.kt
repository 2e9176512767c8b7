package com.dallenia.safepath.family.core.util

import android.content.Context
import android.text.Spanned
import app.ui.util.DeviceUtils
import b.l.e.x.h
import java.util.Date

/** This text read as HTML. */
fun String.fromHtml(): Spanned = DeviceUtils.fromHtml(this)

/** Whether this date falls on the same calendar day as the other. */
fun Date.isSameDay(other: Date): Boolean = h.K0(this, other)

/** This date with its time, or the fallback when there is no date. */
fun Date?.toTimeStamp(context: Context, fallback: String): String = h.R(context, this, fallback)
