package com.telleria.circlehome.model

import androidx.annotation.DrawableRes

/** One page of a tour modal: a picture, a title and a message that the screen may rewrite. */
class TourModal(@DrawableRes val imageResId: Int, val title: String, var message: CharSequence)
