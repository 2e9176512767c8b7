/*
 * Holds one nullable string that starts null and can be reassigned.
 */
package app.core

import android.content.Context

class StringHolder(context: Context) {

    var value: String? = null
}
