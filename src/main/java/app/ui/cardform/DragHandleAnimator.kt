/*
 * Animates a payment sheet's drag handle frame by frame. Each update interpolates the handle's
 * height and its icon's width linearly from the start values to the end values. It then assigns
 * the edited layout params back to both views.
 */
package app.ui.cardform

import android.animation.ValueAnimator
import com.dalverel.iswmobilesdk.modules.PaymentSheetFragment

internal class DragHandleAnimator(
    private val sheet: PaymentSheetFragment,
    private val startHeight: Int,
    private val endHeight: Int,
    private val startWidth: Int,
    private val endWidth: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Requires a Float animator such as ofFloat(0f, 1f); any other value type makes this cast
        // throw.
        val progress = animation.animatedValue as Float
        with(sheet) {
            val dragHandleParams = dragHandle.layoutParams
            // With startHeight 20, endHeight 40 and progress 0.5, the height becomes 20 + 10 = 30.
            dragHandleParams.height = startHeight + ((endHeight - startHeight) * progress).toInt()
            val dragHandleIconParams = dragHandleIcon.layoutParams
            dragHandleIconParams.width = startWidth + ((endWidth - startWidth) * progress).toInt()

            // assign back
            dragHandle.layoutParams = dragHandleParams
            dragHandleIcon.layoutParams = dragHandleIconParams
        }
    }
}
