/*
 * Sets a wallet card fragment's subtitle label height on each animator frame, using the animated
 * float as a fraction of subtitleHeight.
 */
package app.ui.cardform.animation

import android.animation.ValueAnimator
import com.dalverel.iswmobilesdk.modules.checkout.forms.WalletCardFragment

internal class SubtitleHeightListener(private val owner: WalletCardFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val floatValue = valueAnimator.animatedValue as Float
        with(owner) {
            // The result truncates, so subtitleHeight 50 at 0.33 gives 16.
            subtitleLabel.height = (subtitleHeight * floatValue).toInt()
        }
    }
}
