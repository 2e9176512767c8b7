/*
 * Shows a static screen inflated from its layout binding under a dynamic toolbar, with no title,
 * style, injected fields or other logic.
 */
package com.dallenia.safepath.family.core.activity.detail

import android.os.Bundle
import com.app.safe.family.core.databinding.ActivityIosDeletionPreventionBinding
import app.family.devicetracking.ToolbarBuilder
import activitybase.BaseActivity

class IOSDeletionPreventionActivity : BaseActivity() {

    /**
     * Inflated on first use, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        ActivityIosDeletionPreventionBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            dynamicToolbar = true
            build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
