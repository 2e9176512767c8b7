// Stand-in for the code that the Kotlin Android Extensions plugin generated for layout activity_adminob_abs1:
// the view accessors that the two admin onboarding screens use, looked up by id in the activity's content.
package kotlinx.android.synthetic.main.activity_adminob_abs1

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.valsaro.familycontrols.R

val Activity.imgAdminObMain: ImageView get() = findViewById<ImageView>(R.id.imgAdminObMain)!!
val Activity.txtAdminObTitle: TextView get() = findViewById<TextView>(R.id.txtAdminObTitle)!!
val Activity.txtAdminObMsg: TextView get() = findViewById<TextView>(R.id.txtAdminObMsg)!!
val Activity.btnAdminObContinue: Button get() = findViewById<Button>(R.id.btnAdminObContinue)!!
val Activity.btnAdminObSecondary: Button get() = findViewById<Button>(R.id.btnAdminObSecondary)!!
