/*
 * Runs as a deferred step that reopens OTP entry after a rejected code. It rebuilds EnterOtp from
 * the OTP state's channel, payment id, message and disable flag, adds an error text, and
 * dispatches it through the card handler's state manager.
 */
package app.payment.flow;

import app.payment.state.OptionsAction;
import app.payment.state.OtpAction;
import app.payment.state.OtpState;
import app.payment.state.PaymentAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvalidOtpAction extends Lambda<Unit> implements Function0<Unit> {

    public final OtpState request;
    public final CardPaymentState handler;

    public InvalidOtpAction(OtpState request, CardPaymentState handler) {
        super(0);
        this.request = request;
        this.handler = handler;
    }

    @Override
    public Unit invoke() {
        PaymentAction action = new PaymentAction.Otp(
                new OtpAction.EnterOtp(
                        request.getChannel(),
                        request.getPaymentId(),
                        request.getOtpMessage(),
                        request.getCanDisableOtp(),
                        "Invalid OTP provided"
                )
        );

        OptionsAction optionsAction = new OptionsAction.ProcessSelectedOption(action);
        handler.stateManager.dispatch(optionsAction);
        return Unit.INSTANCE;
    }
}
