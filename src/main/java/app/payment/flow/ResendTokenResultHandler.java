/*
 * Maps the reply to a resend-OTP request to a ProcessedResendOtpResult message and dispatches it
 * as an Otp payment action. Code T0 yields an empty message, and every other outcome yields
 * non-empty text.
 */
package app.payment.flow;

import app.payment.state.OptionsAction;
import app.payment.state.OtpAction;
import app.payment.state.PaymentAction;

import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResendTokenResultHandler extends Lambda<Unit> implements Function2<CardResponse, Throwable, Unit> {
    public final CardPaymentState handler;

    public ResendTokenResultHandler(CardPaymentState handler) {
        super(2);
        this.handler = handler;
    }

    @Override
    public Unit invoke(CardResponse response, Throwable error) {
        String errorMessage = "Error resending token, pls try again";

        OtpAction.ProcessedResendOtpResult otpAction;
        // A thrown error or a missing reply uses the fixed fallback text.
        if (error != null || response == null) {
            otpAction = new OtpAction.ProcessedResendOtpResult(errorMessage);
        } else {
            boolean isT0 = Intrinsics.areEqual(response.getResponseCode(), "T0");

            String message = response.getResponseDescription();
            // Falls back to the fixed text when the reply has no description, so a non-T0 code
            // with a null description shows "Error resending token, pls try again".
            if (message == null) message = errorMessage;

            otpAction = isT0
                    ? new OtpAction.ProcessedResendOtpResult("")
                    : new OtpAction.ProcessedResendOtpResult(message);
        }

        PaymentAction action = new PaymentAction.Otp(otpAction);
        OptionsAction optionsAction = new OptionsAction.ProcessSelectedOption(action);

        handler.stateManager.dispatch(optionsAction);
        return Unit.INSTANCE;
    }
}
