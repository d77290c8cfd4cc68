package app.ui.otp.timer;

import android.content.Context;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.dalverel.iswmobilesdk.R;
import com.dalverel.iswmobilesdk.screens.OtpFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Timer;

public final class CountdownTickRunnable implements Runnable {

    public final boolean showCountdown;

    public final String prefix;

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

            final String buttonText = prefix + " " + "00:" + seconds;

            final Button resendOtp = OtpFragment.getResendOtpBtn(fragment);
            if (resendOtp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resendOtpBtn");
                throw null;
            }
            resendOtp.setText(buttonText);
        } else {
            Timer resendTimer = OtpFragment.getResendTimer(fragment);
            if (resendTimer != null) {
                resendTimer.cancel();
            }

            OtpFragment.setResendCountdown(fragment, 0);
            OtpFragment.setResendTimer(fragment, null);

            Context requireContext = fragment.requireContext();
            int theme = R.color.theme_primary;

            int color = ContextCompat.getColor(requireContext,
                    theme);

            final Button resendOtp2 = OtpFragment.getResendOtpBtn(fragment);
            if (resendOtp2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resendOtpBtn");
                throw null;
            }

            resendOtp2.setTextColor(color);

            final Button resendOtp3 = OtpFragment.getResendOtpBtn(fragment);
            if (resendOtp3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resendOtpBtn");
                throw null;
            }

            resendOtp3.setEnabled(true);

            final Button resendOtp4 = OtpFragment.getResendOtpBtn(fragment);
            if (resendOtp4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resendOtpBtn");
                throw null;
            }

            resendOtp4.setClickable(true);

            final Button resendOtp5 = OtpFragment.getResendOtpBtn(fragment);
            if (resendOtp5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resendOtpBtn");
                throw null;
            }

            resendOtp5.setText(finishedText);
        }
    }
}
