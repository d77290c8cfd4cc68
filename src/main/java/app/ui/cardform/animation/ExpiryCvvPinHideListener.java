package app.ui.cardform.animation;

import android.animation.Animator;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.dalverel.iswmobilesdk.modules.checkout.forms.WalletCardFragment;

import i.p.c.k_2;

public final class ExpiryCvvPinHideListener implements Animator.AnimatorListener {

    public final WalletCardFragment fragment;


    public ExpiryCvvPinHideListener(WalletCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        k_2.d(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        k_2.d(animator, "animator");

        final TextInputLayout expiryContainer = WalletCardFragment.getExpiryContainer(fragment);
        if (expiryContainer == null) {
            k_2.o("expiryContainer");
            throw null;
        }
        final TextInputLayout cvvContainer = WalletCardFragment.getCvvContainer(fragment);
        if (cvvContainer == null) {
            k_2.o("cvvContainer");
            throw null;
        }
        final TextInputLayout pinContainer = WalletCardFragment.getPinContainer(fragment);
        if (pinContainer == null) {
            k_2.o("pinContainer");
            throw null;
        }

        // hide each field and clear its text once the animation has finished
        for (final TextInputLayout layout : new TextInputLayout[]{
                expiryContainer,
                cvvContainer,
                pinContainer }) {

            layout.setVisibility(View.GONE);
            final EditText editText = layout.getEditText();
            k_2.b(editText);
            editText.setText("");
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        k_2.d(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        k_2.d(animator, "animator");
    }
}
