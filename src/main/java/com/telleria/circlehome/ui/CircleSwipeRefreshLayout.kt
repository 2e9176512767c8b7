/*
 * Pull-to-refresh layout: each swipe calls ResetUtils.resetAll and then
 * CircleMediator.queryAllAsync. The query's callback posts to the main looper to stop the spinner
 * and pass the outcome to the optional QueryResultListener. A success also sends a local
 * ACTION_ASYNCUPDATE_READY broadcast. The listener is read only when a result arrives, so it can
 * be set or replaced at any time before then.
 */
package com.telleria.circlehome.ui

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telleria.circlehome.logic.QueryResultListener
import com.telleria.circlehome.logic.ResponseCallback
import com.telleria.circlehome.net.CircleMediator
import com.telleria.circlehome.utils.Logger2
import com.valsaro.familycontrols.R
import lib.common.async.exec.ResetUtils

class CircleSwipeRefreshLayout : SwipeRefreshLayout {

    private var mResListener: QueryResultListener? = null

    /**
     * Chains to the attribute constructor, so the refresh handler is installed before the listener
     * is stored.
     */
    constructor(context: Context, listener: QueryResultListener?) : this(context, null as AttributeSet?) {
        mResListener = listener
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setColorSchemeResources(R.color.secondary)
        setProgressBackgroundColorSchemeResource(R.color.white)
        setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                ResetUtils.resetAll()
                CircleMediator.queryAllAsync(context, object : ResponseCallback() {
                    override fun onFailure(error: String) {
                        Logger2.d(TAG, "onFailure error=$error")
                        // Posting keeps the spinner and listener updates on the main thread,
                        // whatever thread runs the callback; because setRefreshing posts again,
                        // the spinner stops one main-loop turn later.
                        Handler(Looper.getMainLooper()).post {
                            isRefreshing = false
                            mResListener?.onFailure(error)
                        }
                    }

                    override fun onSuccess(result: String) {
                        Logger2.d(TAG, "onSuccess result=$result")
                        Handler(Looper.getMainLooper()).post {
                            isRefreshing = false
                            mResListener?.onSuccess(result)
                        }
                        Logger2.d(TAG, "onSuccess notify async update")
                        // Sent straight from the callback's thread, without waiting for the posted
                        // UI update.
                        val i = Intent()
                        i.action = "com.telleria.circlehome.ACTION_ASYNCUPDATE_READY"
                        val lbm = LocalBroadcastManager.getInstance(context)
                        lbm.sendBroadcast(i)
                    }
                }, true)
            }
        })
    }

    fun setRefreshResultListener(resListener: QueryResultListener?) {
        mResListener = resListener
    }

    /**
     * Every call is deferred to the main looper, even one made on the main thread, so reading
     * isRefreshing right after setting it can still return the old value.
     */
    override fun setRefreshing(refreshing: Boolean) {
        Handler(Looper.getMainLooper()).post {
            super.setRefreshing(refreshing)
        }
    }

    companion object {
        val TAG = CircleSwipeRefreshLayout::class.java.canonicalName
    }
}
