/*
 * Lets a view be dragged down, then either slide off to dismiss or spring back to the top. Touches
 * reach onTouch, which moves the view directly during a drag and forwards events to mDetector,
 * whose onFling picks the outcome; animateTo then runs the settling animation and, when it
 * finishes in the Dismissing state, calls onDismiss. Every position change reports progress to the
 * callback as a percentage of viewHeight. The state, the current animator and downY are shared
 * between the touch path and the animation listeners, and mDetector must be assigned before the
 * first touch arrives.
 */
package app.ui.swipe

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import kotlin.math.abs
import kotlin.math.max

class SwipeDismissListener(val view: View, val viewHeight: Int, private val callback: Callback) :
    GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {

    interface Callback {
        fun onProgress(progress: Float)
        fun onDismiss()
    }

    enum class SwipeState {
        Dismissing, Reverting
    }

    /**
     * Read by the end listener in animateTo when the animation finishes, not when it starts, so
     * the value at that moment decides whether onDismiss fires.
     */
    @JvmField var state = SwipeState.Reverting
    /**
     * Finger offset from the view's top at touch down, so raw Y minus downY gives the view's new
     * top during a drag.
     */
    private var downY: Float = 0F
    @JvmField var enabled = true

    lateinit var mDetector: GestureDetector
    /**
     * Holds only the most recently started animation; touch down and short flings cancel it.
     */
    private var animator: Animator? = null

    /**
     * Moves view.y from where it is now to viewHeight when Dismissing, or to 0 when Reverting;
     * starting at y 200 with viewHeight 600, Dismissing travels a delta of 400 and Reverting a
     * delta of -200.
     */
    fun animateTo(interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(), duration: Long = 350) {
        val startY = view.y
        val delta: Float = when (state) {
            SwipeState.Dismissing -> this.viewHeight.toFloat() - startY
            SwipeState.Reverting -> 0F - startY
        }

        val animator = ValueAnimator.ofFloat(0F, 1F)
        animator.addUpdateListener {
            view.y = startY + delta * (it.animatedValue as Float)

            // Progress is a percentage: y 150 over viewHeight 600 reports 25.
            var progress = (view.y / viewHeight) * 100
            callback.onProgress(progress)
        }

        animator.duration = duration
        animator.interpolator = interpolator
        this.animator = animator

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
                // do nothing
            }

            override fun onAnimationEnd(animator: Animator) {
                if (state == SwipeState.Dismissing) {
                    callback.onDismiss()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
                // do nothing
            }

            override fun onAnimationStart(animator: Animator) {
                // do nothing
            }
        })
        animator.start()
    }

    /**
     * Returning true marks the down as handled, so mDetector.onTouchEvent reports true for
     * ACTION_DOWN.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    /**
     * The distance is the raw finger travel minus the view's current y. Beyond 20 pixels either
     * way, the view is first carried by that amount and DismissAnimatorListener picks the outcome
     * when the carry ends; otherwise the outcome is picked here. Returning true lets the ACTION_UP
     * branch of onTouch skip its own revert.
     */
    override fun onFling(downEvent: MotionEvent, moveEvent: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val startY = view.y
        val delta: Float = moveEvent.rawY - downEvent.rawY - startY

        if (abs(delta) > 20) {
            // significant swipe distance
            val interpolator = AccelerateDecelerateInterpolator()
            val animator = ValueAnimator.ofFloat(0F, 1F)
            animator.addUpdateListener(ProgressUpdateListener(startY, delta, this))
            animator.duration = 350
            animator.interpolator = interpolator
            this.animator = animator
            animator.addListener(DismissAnimatorListener(velocityY, this))
            animator.start()
        } else {
            // no significant swipe distance
            animator?.cancel()
            // Dismisses on a downward velocity above 1000 or once past half the height; viewHeight
            // / 2 is integer division, so with viewHeight 601 a y of 300.5 already dismisses.
            state = if (velocityY > 1000 || view.y > viewHeight / 2) {
                SwipeState.Dismissing
            } else {
                SwipeState.Reverting
            }
            animateTo()
        }

        return true
    }


    /**
     * Returns enabled, so a disabled listener consumes no events and leaves them to the view's own
     * handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (enabled) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Stops any running settle so the finger takes over the view from its current
                    // position.
                    animator?.cancel()
                    val x = event.rawX - v.x
                    // A down at raw Y 500 on a view at y 100 stores downY 400.
                    val y = event.rawY - v.y

                    downY = y
                    mDetector.onTouchEvent(event)
                }
                MotionEvent.ACTION_UP -> {
                    // When the detector recognises no fling on release, the view springs back to
                    // the top.
                    if (!mDetector.onTouchEvent(event)) {
                        state = SwipeState.Reverting
                        animateTo()
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val y = event.rawY
                    // A move to raw Y 550 with downY 400 places the view at 150; results at or
                    // below 0, or at or beyond viewHeight, leave the view where it was.
                    val deltaY = y - downY

                    // make sure the view does not go above start position
                    if (deltaY > 0 && deltaY < viewHeight) {
                        view.y = deltaY

                        var progress = (view.y / viewHeight) * 100
                        callback.onProgress(progress)
                    }

                    mDetector.onTouchEvent(event)
                }
                else -> mDetector.onTouchEvent(event)
            }
        }

        return enabled
    }

    /**
     * After the fling carry finishes, applies the same velocity-or-half-height rule as onFling
     * with the fling's velocity, then starts the final settle.
     */
    private class DismissAnimatorListener(
        private val velocityY: Float,
        private val swipeListener: SwipeDismissListener
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
            // do nothing
        }

        override fun onAnimationEnd(animator: Animator) {
            swipeListener.state = if (velocityY > 1000 || swipeListener.view.y > swipeListener.viewHeight / 2) {
                SwipeState.Dismissing
            } else {
                SwipeState.Reverting
            }
            swipeListener.animateTo()
        }

        override fun onAnimationCancel(animator: Animator) {
            // do nothing
        }

        override fun onAnimationStart(animator: Animator) {
            // do nothing
        }
    }

    /**
     * Moves the view by a fraction of distance from startY, clamped so it never goes above 0:
     * startY 100 with distance -300 sits at 0 once the animated value reaches one third.
     */
    private class ProgressUpdateListener(
        private val startY: Float,
        private val distance: Float,
        private val swipeListener: SwipeDismissListener
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator?) {
            val exactValue = animation?.animatedValue as Float
            swipeListener.view.y = max(0F, startY + distance * exactValue)

            var progress = (swipeListener.view.y / swipeListener.viewHeight) * 100
            swipeListener.callback.onProgress(progress)
        }
    }

    /**
     * Runs after the fields above are set, so state is Reverting and the view first glides from
     * its current y to 0 over 400 ms.
     */
    init {
        animateTo(DecelerateInterpolator(), 400)
    }
}
