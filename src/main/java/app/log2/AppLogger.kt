package app.log2

import android.util.Log
import app.event.EventBus
import app.event.EventPayload
import app.event.NamedEvent
import app.registry.ServiceRegistry
import app.text.TextUtils2
import java.io.PrintWriter
import java.io.StringWriter
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Logger

object AppLogger {

    var stackIndex:Int? = null

    init {
        ConcurrentHashMap<String, Any>()
    }

    val logger: Logger = Logger.getLogger(AppLogger::class.java.name)

    /**
     * Get the current thread's caller's [StackTraceElement].
     *
     * @return The caller's [StackTraceElement].
     */
    fun findCallingStackTraceElement(): StackTraceElement {

        //we attempt to see if we have already cached the index
        if (stackIndex != null) {
            //then we don't need to find the caller, just return it

            val index: Int = stackIndex!!

            return Thread.currentThread().getStackTrace()[index]
        }

        //if we're here, we need to search for it.
        var index : Int = 0
        // The first frames belong to the VM and Thread.getStackTrace, so a frame of this class
        // must be passed before the next frame counts as the caller.
        var found = false

        for (ste in Thread.currentThread().getStackTrace()) {
            // Names starting with this class name also match nested classes such as
            // AppLogger$EventData.
            val isTrace: Boolean = ste.className.startsWith(AppLogger::class.java.name)

            //once a frame of this class was seen, the first frame outside it is the caller
            found = found || isTrace

            if (found && !isTrace) {
                return ste
            }
            index++
        }

        //no caller outside this class was found
        stackIndex = index
        // Fallback frame with line -1 when no frame outside this class follows one inside it.
        return StackTraceElement(AppLogger::class.java.name, "getCallingStackTraceElement", null, -1)
    }

    /**
     * Writes a message to logcat, split into chunks of at most 3940 characters.
     *
     * @param logLevel A [Log] priority.
     * @param format   Plain text or "Message %s" format-style text.
     * @param withCallingStackTrace Whether to tag the output with the caller's class, method, line and thread.
     * @param throwable Optional throwable whose stack trace is appended to the message.
     * @param args     Arbitrary arguments.  If provided, are used to format `format`.
     */
    fun write(logLevel: Int, format: String?, withCallingStackTrace: Boolean, throwable: Throwable?, vararg args: Any?) {

        // Log.VERBOSE is 2, so every standard Log priority passes this check.
        if(logLevel >= 2) {


            //use the format
            var message = if (args.isNotEmpty()) kotlin.String.format(format!!, *args) else format

                //prepend with caller meta-data
                val className2: String = try {
                    // Any failure while building the caller tag leaves an empty tag instead of
                    // aborting the write.
                    val callingStackTraceElement = findCallingStackTraceElement()

                    var className = callingStackTraceElement.className
                    val dotIndex = className.indexOf('.')

                    if (dotIndex != -1) {
                        // Drops everything up to the first dot, e.g. "app.log2.AppLogger" becomes
                        // "log2.AppLogger".
                        className = className.substring(dotIndex + 1)
                    }

                    // Example tag: "TMO:log2.Foo:run:42:main " with a trailing space.
                    java.lang.String.format(Locale.US, "%s:%s.%s:%d:%s ", "TMO", className, callingStackTraceElement.methodName, Integer.valueOf(callingStackTraceElement.lineNumber), Thread.currentThread().name)
                } catch (e: Exception) {
                    ""
                }

                //if there was the option to log something, log it too
                if (throwable != null) {
                    // The throwable's stack trace is printed into a string and appended after the
                    // message on following lines.
                    val stringWriter = StringWriter(256)
                    val printWriter = PrintWriter(stringWriter, false)
                    throwable.printStackTrace(printWriter)
                    printWriter.flush()

                    var exception_message = java.lang.StringBuilder("\n                \n                ").append(stringWriter.toString()).append("\n                ").toString()
                    message = message + exception_message.trimIndent()
                }

                // format must be non-null when args are given, and also when no throwable is
                // given, or this throws.
                val fullMessage = message!!

                //split the message into chunks of at most max_length characters
                val max_length = 3940

                //use a list
                var message_list = mutableListOf<String>()

                //if the length of the message exceeds maximum length, then we use the list and break it up
                if(fullMessage.length > max_length){
                    //add messages until we consume them all and have gone over the index
                    var i = 0
                    var j = 0
                    // Example: 10000 characters give chunks of 3940, 3940 and 2120; an empty
                    // message gives no chunks and logs nothing.
                    while(i < fullMessage.length){
                        //if the max_length exceeds the length of the message, we use the message's length
                        j = if(fullMessage.length < i+max_length) fullMessage.length else i+max_length;
                        message_list.add(fullMessage.substring(i, j))
                        i = j;
                    }

                } else if (fullMessage.isNotEmpty()) {
                    //push it onto the list
                    message_list.add(fullMessage)
                }

                for(message in message_list){
                    //use the caller tag unless the user wants everything in the "TMO" tag.
                    if(withCallingStackTrace){
                        // The tag is the caller line built above, which is empty if the lookup
                        // failed.
                        Log.println(logLevel, className2, message)
                    } else {
                        Log.println(logLevel, "TMO", message)
                    }
                }
        }
    }

    /**
     * Write a debug-level item to logcat.
     *
     * @param msg     Plain text or "Message %s" format-style text.
     * @param args    Arbitrary arguments.  If provided, are used to format `msg`.
     */
    @JvmStatic
    fun info(msg: String?, vararg args: Any?) {
        write(Log.DEBUG, msg, true, null, *args)
    }

    /**
     * Write a warning-level item to logcat.
     *
     * @param msg     Plain text or "Message %s" format-style text.
     * @param args    Arbitrary arguments.  If provided, are used to format `msg`.
     */
    @JvmStatic
    fun warn(msg: String?, vararg args: Any?) {
        write(Log.WARN, msg, true, null, *args)
    }

    /**
     * Write an error-level item to logcat.
     *
     * @param msg     Plain text or "Message %s" format-style text.
     * @param args    Arbitrary arguments.  If provided, are used to format `msg`.
     */
    @JvmStatic
    fun error(msg: String?, vararg args: Any?) {
        write(Log.ERROR, msg, true, null, *args)
    }

    // The call forms of the loggers whose callers now point here.
    @JvmStatic fun debug(msg: String?, vararg args: Any?) = write(Log.DEBUG, msg, true, null, *args)
    @JvmStatic fun debug(throwable: Throwable?) = write(Log.DEBUG, "", true, throwable)
    @JvmStatic fun debug(throwable: Throwable?, msg: String?, vararg args: Any?) = write(Log.DEBUG, msg, true, throwable, *args)
    @JvmStatic fun verbose(msg: String?, vararg args: Any?) = write(Log.VERBOSE, msg, true, null, *args)
    @JvmStatic fun d(tag: String?, msg: String?) = write(Log.DEBUG, "%s: %s", true, null, tag, msg)
    @JvmStatic fun e(msg: String?) = write(Log.ERROR, msg, true, null)
    @JvmStatic fun info(throwable: Throwable?) = write(Log.INFO, "", true, throwable)
    @JvmStatic fun warn(throwable: Throwable?) = write(Log.WARN, "", true, throwable)
    @JvmStatic fun error(throwable: Throwable?) = write(Log.ERROR, "", true, throwable)
    @JvmStatic fun error(throwable: Throwable?, msg: String?, vararg args: Any?) = write(Log.ERROR, msg, true, throwable, *args)
    @JvmStatic fun log(msg: String?, vararg args: Any?) = write(Log.INFO, msg, true, null, *args)
    @JvmStatic fun log(throwable: Throwable?) = write(Log.ERROR, "", true, throwable)
    @JvmStatic fun logDetail(msg: String?, vararg args: Any?) = write(Log.DEBUG, msg, true, null, *args)
    @JvmStatic fun logInfo(msg: String?, vararg args: Any?) = write(Log.INFO, msg, true, null, *args)
    @JvmStatic fun logError(msg: String?, vararg args: Any?) = write(Log.ERROR, msg, true, null, *args)
    @JvmStatic fun logError(throwable: Throwable?) = write(Log.ERROR, "", true, throwable)
    @JvmStatic fun logWarning(throwable: Throwable?) = write(Log.WARN, "", true, throwable)
    @JvmStatic fun logException(throwable: Throwable?) = write(Log.ERROR, "", true, throwable)
    @JvmStatic fun exception(throwable: Throwable?) = write(Log.ERROR, "", true, throwable)
    @JvmStatic fun exception(msg: String?) = write(Log.ERROR, msg, true, null)
    @JvmStatic fun debugError(throwable: Throwable?) = write(Log.DEBUG, "", true, throwable)
    @JvmStatic fun debugWithThrowable(throwable: Throwable?) = write(Log.DEBUG, "", true, throwable)
    @JvmStatic fun d(msg: String?) = write(Log.DEBUG, msg, true, null)
    @JvmStatic fun info(throwable: Throwable?, msg: String?, vararg args: Any?) = write(Log.INFO, msg, true, throwable, *args)
    @JvmStatic fun warn(throwable: Throwable?, msg: String?, vararg args: Any?) = write(Log.WARN, msg, true, throwable, *args)
    @JvmStatic fun log(throwable: Throwable?, msg: String?, vararg args: Any?) = write(Log.ERROR, msg, true, throwable, *args)
    @JvmStatic fun logError(throwable: Throwable?, msg: String?, vararg args: Any?) = write(Log.ERROR, msg, true, throwable, *args)
    @JvmStatic fun logWarning(throwable: Throwable?, msg: String?, vararg args: Any?) = write(Log.WARN, msg, true, throwable, *args)
    @JvmStatic fun debugError(throwable: Throwable?, msg: String?, vararg args: Any?) = write(Log.DEBUG, msg, true, throwable, *args)
    @JvmStatic fun debugWithThrowable(throwable: Throwable?, msg: String?, vararg args: Any?) = write(Log.DEBUG, msg, true, throwable, *args)

    @JvmStatic
    fun logThrowable(throwable: Throwable?) {
        // With a null throwable the message is empty, so nothing is logged.
        write(Log.ERROR, "", true, throwable)
    }

    /**
     * Logs [message] and publishes it as a "TmoLog.wtf.log" [NamedEvent] on the registered [EventBus].
     * A blank message is replaced by a complaint about it.
     *
     * @param message The message to log and publish.
     */
    @JvmStatic
    fun wtf(message: String?) {

        // A null or blank message is replaced by a fixed non-blank text, so the recursion ends
        // after one extra call.
        if (TextUtils2.isNotBlank(message)) {
            val data = EventData()
            if (TextUtils2.isNotBlank("TmoLog.wtf.log.msg") && message != null && TextUtils2.isNotBlank(message)) {
                data.eventData["TmoLog.wtf.log.msg"] = message
            }

            val event = NamedEvent("TmoLog.wtf.log", data)

            //look up the event bus, registering one if there is none yet
            val map = ServiceRegistry.subscribers
            // The "EventBus" key must hold an EventBus, or the cast below throws
            // ClassCastException.
            var component = map["EventBus"]
            if (component == null) {
                // Creating the bus logs its own line through info before this event is logged.
                component = EventBus()
                map["EventBus"] = component
            }
            val bus = component as EventBus

            // Logged text looks like "TmoLog.wtf.log:
            // TmoLogEventData{eventData={TmoLog.wtf.log.msg=...}}".
            val text = java.lang.String.format(Locale.US, "%s", event)
            info(text)
            // A PublishSubject delivers only to observers subscribed at this moment; earlier
            // events are not replayed.
            bus.subject.onNext(event)
        } else {
            wtf("Some moron is logging empty messages.")
        }
    }

    /**
     * Data attached to events published by [wtf].
     */
    class EventData : EventPayload {

        /**
         * Keys are event field names such as "TmoLog.wtf.log.msg".
         */
        val eventData: MutableMap<String, Any> = HashMap()

        override fun toString(): String {
            return ("TmoLogEventData{"
                    + "eventData="
                    + eventData
                    + '}')
        }
    }
}
