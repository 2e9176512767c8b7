/*
 * Empty-state screen for a premium feature, filled entirely from intent extras. The feature name
 * goes into the alternate toolbar title and the header text. The image and the description arrive
 * as resource ids. A Class extra is passed to FeatureFlags.startSubFlow when the button is tapped.
 */
package com.telleria.circlehome.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.telleria.circlehome.logic.features.FeatureFlags
import com.telleria.circlehome.R.id
import com.valsaro.familycontrols.R

/**
 * PremiumEmptyStateActivity shows the empty state of a premium feature.
 * Its button starts the subscription flow.
 */
class PremiumEmptyStateActivity : BaseToolbarActivity() {

    override fun getContentLayoutResId(): Int {
        return R.layout.item_empty_state_with_button
    }

    override fun initViews() {
        setToolbar(ToolbarBuilder()
                .setIconColorResId(R.color.toolbar_icon)
        )

        backButton.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val featureTitle = intent.getStringExtra("com.telleria.circlehome.EXTRA_FEATURE_NAME")
        alternateTitleView.visibility = View.VISIBLE
        alternateTitleView.setText(featureTitle)
        val txtEmptyHeader = findViewById<TextView>(id.txtEmptyHeader)
        txtEmptyHeader
                .setText(UiHelper.getReplacedString(applicationContext, R.string.premiumfeature_title, R.string.textreplace_feature, featureTitle))
        val imgEmpty = findViewById<ImageView>(id.imgEmpty)
        val featureImage = intent.getIntExtra("com.telleria.circlehome.EXTRA_FEATURE_IMAGE", 0)
        imgEmpty.setImageResource(featureImage)
        val txtEmptyMessage = findViewById<TextView>(id.txtEmptyMessage)
        // Precondition: the caller must pass the description as a string resource id.
        txtEmptyMessage
                .setText(intent.getIntExtra("com.telleria.circlehome.EXTRA_FEATURE_DESCRIPTION", 0))

        // The non-null cast means a caller must supply this extra; without it, onCreate throws.
        val cls = intent
                .getSerializableExtra("com.telleria.circlehome.EXTRA_NEXTCLASS") as Class<*>
        val btnEmptyStart = findViewById<Button>(id.btnEmptyStart)
        btnEmptyStart.visibility = View.VISIBLE
        findViewById<Button>(id.btnEmptyStart).setText(R.string.reactivatemembership)
        // The class read above is captured once and handed to the subscription flow on every tap.
        findViewById<Button>(id.btnEmptyStart).setOnClickListener {
                FeatureFlags.startSubFlow(applicationContext, cls)
        }
    }
}
