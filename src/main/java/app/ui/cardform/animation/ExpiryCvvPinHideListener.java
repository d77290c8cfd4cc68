/*
 * Handles the end of an animation on a WalletCardFragment by hiding the expiry, CVV and PIN fields
 * and clearing their text. The start, repeat and cancel callbacks only null-check their argument.
 * The three containers come from the fragment through static accessors, so the fragment must have
 * set all of them before the animation ends.
 */
package app.ui.cardform.animation;

import android.animation.Animator;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.dalverel.iswmobilesdk.modules.checkout.forms.WalletCardFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ExpiryCvvPinHideListener implements Animator.AnimatorListener {

    public final WalletCardFragment fragment;


    public ExpiryCvvPinHideListener(WalletCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");

        final TextInputLayout expiryContainer = WalletCardFragment.getExpiryContainer(fragment);
        // A null container makes Kotlin throw UninitializedPropertyAccessException naming that
        // field. That call always throws, so the throw null after it is never reached.
        if (expiryContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("expiryContainer");
            throw null;
        }
        final TextInputLayout cvvContainer = WalletCardFragment.getCvvContainer(fragment);
        if (cvvContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cvvContainer");
            throw null;
        }
        final TextInputLayout pinContainer = WalletCardFragment.getPinContainer(fragment);
        if (pinContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinContainer");
            throw null;
        }

        // hide each field and clear its text once the animation has finished
        for (final TextInputLayout layout : new TextInputLayout[]{
                expiryContainer,
                cvvContainer,
                pinContainer }) {

            // GONE also releases the layout's space, unlike INVISIBLE.
            layout.setVisibility(View.GONE);
            final EditText editText = layout.getEditText();
            // checkNotNull throws if a layout has no EditText child, so each container must wrap
            // one.
            Intrinsics.checkNotNull(editText);
            // Clearing the text means a field shown again starts empty instead of keeping an old
            // expiry, CVV or PIN.
            editText.setText("");
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
