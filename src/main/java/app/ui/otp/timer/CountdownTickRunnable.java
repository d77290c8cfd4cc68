/*
 * Applies one countdown tick to an OtpFragment's resend button on the UI thread. While the
 * countdown is showing, it labels the button with the prefix and the remaining seconds. Once the
 * countdown ends, it cancels the fragment's resend timer, clears the countdown state, and restores
 * the button with the theme color, enabled, clickable and labelled with finishedText.
 * OtpCountdownTask computes every value on the timer thread before handing it over, so the timer
 * thread never touches views.
 */
package app.ui.otp.timer;

import android.content.Context;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.dalverel.iswmobilesdk.R;
import com.dalverel.iswmobilesdk.screens.OtpFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Timer;

public final class CountdownTickRunnable implements Runnable {

    /**
     * True while the countdown is zero or above, as decided by OtpCountdownTask; it selects which
     * branch run takes.
     */
    public final boolean showCountdown;

    public final String prefix;

    /**
     * Already zero-padded to two digits, e.g. a countdown of 7 arrives as 07.
     */
    public final String seconds;

    public final OtpFragment fragment;

    public final String finishedText;


    public CountdownTickRunnable(boolean showCountdown, String prefix, String seconds,
                            OtpFragment fragment, String finishedText) {
        this.showCountdown = showCountdown;
        this.prefix = prefix;
        this.seconds = seconds;
        this.fragment = fragment;
        this.finishedText = finishedText;
    }

    @Override
    public final void run() {
        if (showCountdown) {

            // Only seconds are shown, with a fixed 00 minute part, e.g. prefix P and seconds 07
            // give P 00:07.
            final String buttonText = prefix + " " + "00:" + seconds;

            final Button resendOtp = OtpFragment.getResendOtpBtn(fragment);
            if (resendOtp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resendOtpBtn");
                throw null;
            }
            resendOtp.setText(buttonText);
        } else {
            // Cancelling stops further ticks. The null check covers a timer that was never set or
            // has already been cleared.
            Timer resendTimer = OtpFragment.getResendTimer(fragment);
            if (resendTimer != null) {
                resendTimer.cancel();
            }

            // Clears the fragment's countdown state so it no longer refers to the cancelled timer.
            OtpFragment.setResendCountdown(fragment, 0);
            OtpFragment.setResendTimer(fragment, null);

            // requireContext throws if the fragment has no context, so this branch must run while
            // the fragment is attached.
            Context context = fragment.requireContext();

            int color = ContextCompat.getColor(context,
                    R.color.theme_primary);

            // The button is fetched and checked again before each change, and every fetch must
            // find it already set.
            final Button buttonToColor = OtpFragment.getResendOtpBtn(fragment);
            if (buttonToColor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resendOtpBtn");
                throw null;
            }

            // Color, enabled and clickable are all restored, so the button both looks and behaves
            // active again.
            buttonToColor.setTextColor(color);

            final Button buttonToEnable = OtpFragment.getResendOtpBtn(fragment);
            if (buttonToEnable == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resendOtpBtn");
                throw null;
            }

            buttonToEnable.setEnabled(true);

            final Button buttonToMakeClickable = OtpFragment.getResendOtpBtn(fragment);
            if (buttonToMakeClickable == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resendOtpBtn");
                throw null;
            }

            buttonToMakeClickable.setClickable(true);

            final Button buttonToRelabel = OtpFragment.getResendOtpBtn(fragment);
            if (buttonToRelabel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resendOtpBtn");
                throw null;
            }

            buttonToRelabel.setText(finishedText);
        }
    }
}
