/*
 * Animates a wallet card back to its smaller size. As progress runs from 0 to 1, width and height
 * shrink from screenWidth and collapsedHeight by the given deltas. At the same time the list
 * scrolls so the card's offset grows from 0 to travelDistance.
 */
package app.ui.cardform.snap

import android.animation.ValueAnimator
import androidx.recyclerview.widget.LinearLayoutManager

internal class CardCollapseAnimator(
    private val adapter: WalletCardAdapter,
    private val deltaWidth: Int,
    private val deltaHeight: Int,
    private val holder: WalletCardAdapter.CardViewHolder,
    private val travelDistance: Int,
    private val layoutManager: LinearLayoutManager,
    private val position: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        with(adapter) {
            val currentWidth = screenWidth - (deltaWidth * progress)
            val currentHeight = collapsedHeight - (deltaHeight * progress)

            holder.itemView.layoutParams.width = currentWidth.toInt()
            holder.itemView.layoutParams.height = currentHeight.toInt()

            // With travelDistance 300, progress 0.5 places the card at offset 150.
            val offset = (travelDistance * progress).toInt()
            layoutManager.scrollToPositionWithOffset(position, offset)
        }
    }
}
