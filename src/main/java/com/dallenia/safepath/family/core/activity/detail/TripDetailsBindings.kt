package com.dallenia.safepath.family.core.activity.detail

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CoordinatorScrollBinding
import app.ui.binding.ExpandedCardBinding
import app.ui.binding.ProgressCardBinding
import app.ui.binding.StatusGridBinding

// The trip details screen binds activity_trip_details through the shared bindings that
// TripDetailsActivity.inflateBinding() fills; these are the screen's names for their fields, in the
// order inflateBinding() hands the views in.

internal val CoordinatorScrollBinding.bottomSheetConstraintLayout: ProgressCardBinding get() = expandedBinding
internal val CoordinatorScrollBinding.mapRecenterImageView: ImageView get() = helpButtonImageView
internal val CoordinatorScrollBinding.mapStyleImageView: ImageView get() = settingsButtonImageView

internal val ProgressCardBinding.containerTripLocation: ExpandedCardBinding get() = expandedBinding
internal val ProgressCardBinding.containerTripStatistics: StatusGridBinding get() = expandedStatusBinding
internal val ProgressCardBinding.distanceTextView: TextView get() = statusTextView
internal val ProgressCardBinding.drivingRoleButton: TextView get() = subText1
internal val ProgressCardBinding.durationTextView: TextView get() = subTextView
internal val ProgressCardBinding.scoreDetails: ConstraintLayout get() = subTextConstraintLayout
internal val ProgressCardBinding.scoreProgressBar: ProgressBar get() = imageProgressBar
internal val ProgressCardBinding.scoreProgressTextView: TextView get() = titleTextView
internal val ProgressCardBinding.seeAllTextView: TextView get() = valueTextView

internal val ExpandedCardBinding.endLocationTextView: TextView get() = allowanceTodayTextView
internal val ExpandedCardBinding.endTimeTextView: TextView get() = mainTextView
internal val ExpandedCardBinding.startLocationTextView: TextView get() = resetTextView
internal val ExpandedCardBinding.startTimeTextView: TextView get() = resetTimeTextView

internal val StatusGridBinding.hardAccelerationsTextView: TextView get() = titleText
internal val StatusGridBinding.hardBrakesTextView: TextView get() = valueOne
internal val StatusGridBinding.hardTurnsTextView: TextView get() = valueTwo
internal val StatusGridBinding.highSpeedTextView: TextView get() = valueThree
internal val StatusGridBinding.phoneUsageTextView: TextView get() = valueFour
