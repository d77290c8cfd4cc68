/*
 * Runs as a TimerTask. Each run decrements the OtpFragment's resend countdown, formats it, and
 * posts a CountdownTickRunnable to the UI thread to update the resend button. The countdown is
 * stored in the fragment, so this task and the runnable share it through the fragment's static
 * accessors.
 */
package app.ui.otp.timer;

import com.dalverel.iswmobilesdk.screens.OtpFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.TimerTask;

public final class OtpCountdownTask extends TimerTask {

    public final OtpFragment fragment;

    public final String prefix;

    public final String finishedText;


    public OtpCountdownTask(final OtpFragment fragment, final String prefix, final String finishedText) {
        this.fragment = fragment;
        this.prefix = prefix;
        this.finishedText = finishedText;
    }

    @Override
    public void run() {
        // Runs on a detached fragment are skipped, so they neither change the countdown nor touch
        // the activity.
        if (!fragment.isDetached()) {
            OtpFragment.setResendCountdown(fragment, (OtpFragment.getResendCountdown(fragment) - 1));

            String seconds;
            // Values below 10 get a leading zero, e.g. 9 becomes 09. At -1 the result is 0-1, but
            // that tick ends the countdown and the text is not used.
            if (OtpFragment.getResendCountdown(fragment) < 10) {
                seconds = Intrinsics.stringPlus("0", OtpFragment.getResendCountdown(fragment));
            } else {
                seconds = String.valueOf(OtpFragment.getResendCountdown(fragment));
            }

            /*
             * once the countdown drops below zero
             * it is no longer shown and the resend button is restored
             */
            final boolean showCountdown = OtpFragment.getResendCountdown(fragment) >= 0;

            // Timer runs tasks on its own background thread, so view updates must be posted here.
            // requireActivity throws if the fragment has no activity.
            this.fragment.requireActivity().runOnUiThread(new CountdownTickRunnable(showCountdown, this.prefix, seconds,
                    fragment, finishedText));

        }

    }
}
