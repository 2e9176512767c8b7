/*
 * Drives left swipes so that a swiped row slides only part way and uncovers one action button,
 * drawn by hand in onChildDraw. Taps on that button are found by a GestureDetector fed from the
 * list's touch listener. onSwiped records the row and calls setSwipeActive(true). The next draw
 * that finds the row back at zero calls setSwipeActive(false). Subclasses create activeButton in
 * setUpButtons, which runs on a draw while no button exists. attachToRecyclerView must run before
 * any of this works.
 */
package app.ui.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper

// 4: items may only be swiped to the left
abstract class SwipeActionCallback(protected val context: Context) :
    ItemTouchHelper.SimpleCallback(0, 4) {
    /**
     * Used three ways: as the swipe threshold, as the factor that shrinks a leftward dX, and as
     * the button width relative to itemView.right.
     */
    private val buttonWidthFraction = 0.21f

    /**
     * Set by onSwiped and cleared by the first draw that finds the row at zero translation, so
     * deactivation runs once per swipe.
     */
    private var swipePending = false
    /**
     * −1 means no swiped row, and the touch listener then lets events pass.
     */
    private var swipedPosition = -1
    var swipeEnabled = true
    var activeButton: SwipeButton? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Positions swiped since the last reset. The same row swiped again is added again.
     */
    private val swipedQueue = mutableListOf<Int>()

    private var gestureDetector: GestureDetector? = null
    private val gestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // A tap counts only inside the rectangle recorded at the button's last draw. The position
        // passed is swipedPosition.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val button = activeButton
            if (button != null) {
                val tapX = e.x
                val tapY = e.y

                val bounds = button.bounds

                if (bounds != null && bounds.contains(tapX, tapY)) {
                    button.clickListener.onClick(swipedPosition)
                }
            }
            return true
        }
    }

    /**
     * Returns false on every path, so the list and the item touch helper still receive each event.
     */
    private val touchListener = View.OnTouchListener { _, motionEvent ->
        if (swipedPosition < 0) return@OnTouchListener false
        val point = Point()
        if (motionEvent != null) {
            point.x = motionEvent.rawX.toInt()
            point.y = motionEvent.rawY.toInt()
        } // Store item's rectangle on screen
        val swipedVH = recyclerView
            ?.findViewHolderForAdapterPosition(swipedPosition)
        val swipedItem = swipedVH?.itemView
        val rect = Rect()
        if (swipedItem != null) {
            swipedItem.getGlobalVisibleRect(rect)
        }

        // Handle view touches, invoke gesture detector to handle swipe button click events
        if (motionEvent != null && (motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_MOVE)) {
            // Only the vertical position decides. A touch above or below the row clears the swipe.
            // If the row view is not found, the rect stays empty and the swipe is cleared too.
            if (rect.top < point.y && rect.bottom > point.y) gestureDetector?.onTouchEvent(motionEvent) else swipedPosition = -1
        }
        false
    }

    /**
     * A tenth of the default, so a slower fling already counts as a swipe.
     */
    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        return .1f * defaultValue
    }

    /**
     * Fixed regardless of the view holder: dragging 0.21 of the row's width counts as a swipe.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        val itemView = viewHolder.itemView
        return buttonWidthFraction
    }

    /**
     * Five times the default maximum velocity used when judging fling swipes.
     */
    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        return defaultValue * 5f
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return swipeEnabled
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        // Buttons are created lazily on the first draw that has none.
        if (activeButton == null) {
            setUpButtons()
        }

        var translationX = dX
        // Action state 1 is a swipe: the item only slides by a fraction and uncovers the button
        if (actionState == 1) {
            if (translationX < 0) {
                // For example, a 400 px drag becomes −84 px.
                translationX *= buttonWidthFraction

                val button = activeButton
                if (button != null) {
                    val p = Paint()
                    val x1 = itemView.right + translationX

                    // With right 1000 and translation −84, the button spans 916 to 1126.
                    val x2 = x1 + itemView.right * buttonWidthFraction
                    val ys = itemView.top.toFloat()
                    val ye = itemView.bottom.toFloat()
                    val button_rect = RectF(x1, ys, x2, ye)
                    p.color = button.context.getColor(button.backgroundColorResId)
                    c.drawRect(button_rect, p)

                    // Stored so the tap handler tests against what was last drawn.
                    button.bounds = button_rect
                    val drawable = s2.b.l.a.a.a(button.context, button.iconResId)
                    if (drawable != null) {
                        // The icon is centred in the button rectangle using its minimum size.
                        val intrinsicWidth = drawable.minimumWidth
                        val intrinsicHeight = drawable.minimumHeight
                        val left = button_rect.centerX() - intrinsicWidth / 2

                        val right = button_rect.centerX() + intrinsicWidth / 2
                        val top = button_rect.centerY() - intrinsicHeight / 2
                        val bottom = button_rect.centerY() + intrinsicHeight / 2
                        drawable.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
                        drawable.draw(c)
                    }
                }
            } else if (translationX == 0f && swipePending) {
                setSwipeActive(false)
                swipePending = false
            }
        }
        // The shrunk translation is passed on, so the row moves only by that amount.
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The constructor gives no drag directions (0), so moves are never accepted.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.adapterPosition
        // For example, with queue [3], swiping row 5 rebinds row 3 and leaves [5]. Swiping row 3
        // again leaves [3, 3].
        if (!swipedQueue.contains(pos) && swipedQueue.isNotEmpty()) {
            recyclerView?.adapter?.notifyItemChanged(swipedQueue[0])
            swipedQueue.clear()
        }
        swipedQueue.add(pos)
        swipedPosition = pos
        setSwipeActive(true)
        swipePending = true
    }

    abstract fun setSwipeActive(isActive: Boolean)
    abstract fun setUpButtons()

    /**
     * Stores the list used by the touch listener and onSwiped. It installs the touch listener,
     * replacing any listener set earlier on that list.
     */
    fun attachToRecyclerView(view: RecyclerView?) {
        recyclerView = view
        recyclerView?.setOnTouchListener(touchListener)

        // Attach a new item touch helper driven by this callback to the list (it detaches from
        // any list it was on before)
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    /**
     * bounds stays null until the first leftward swipe draw, then holds the last drawn rectangle.
     */
    inner class SwipeButton(val context: Context, @DrawableRes val iconResId: Int, @ColorRes val backgroundColorResId: Int, val clickListener: OnButtonClickListener) {
        var bounds: RectF? = null
    }

    interface OnButtonClickListener {
        fun onClick(viewHolderPosition: Int)
    }

    /**
     * Runs after the property initializers above, so gestureListener already exists.
     */
    init {
        gestureDetector = GestureDetector(context, gestureListener)
    }
}
