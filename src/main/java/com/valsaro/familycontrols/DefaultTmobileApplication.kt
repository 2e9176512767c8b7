package com.valsaro.familycontrols

import app.resources.BaseApplication

/**
 * The application class that the manifest names. BaseApplication.onCreate casts itself to this
 * type and builds the app's components on it.
 */
open class DefaultTmobileApplication : BaseApplication()
