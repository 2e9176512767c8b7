/*
 * Logs at info level whether the activity recognition permission was granted, appending the
 * boolean to the message.
 */
package app.permission.dialogs

object ActivityRecognitionGrantedLogger : io.reactivex.functions.Consumer<Boolean> {

    override fun accept(isGranted: Boolean) {
        val message = "Activity Recognition Permission granted " + isGranted
        timber.log.Timber.i(message)
    }
}
