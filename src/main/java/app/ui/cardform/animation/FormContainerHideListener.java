/*
 * Hides a WalletCardFragment's form container once an animation finishes. Extending
 * AnimatorListenerAdapter means only onAnimationEnd has to be overridden.
 */
package app.ui.cardform.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import com.dalverel.iswmobilesdk.modules.checkout.forms.WalletCardFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FormContainerHideListener extends AnimatorListenerAdapter {

    public final WalletCardFragment fragment;


    public FormContainerHideListener(WalletCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");

        final LinearLayout container = WalletCardFragment.getFormContainer(this.fragment);
        // The container must be set before the animation ends. Otherwise a Kotlin
        // uninitialized-property exception naming formContainer is thrown.
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formContainer");
            throw null;
        }
        // GONE removes the container from the layout, so the surrounding views reflow into its
        // space.
        container.setVisibility(View.GONE);
    }
}
