/*
 * Total and used durations for one blockable, with an optional title.
 */
package com.dallenia.safepath.family.core.data.model.dashboard

import java.time.Duration

data class ChildTimeLimit(
  val blockable: String,
  val title: String?,
  val total: Duration,
  val used: Duration
)
