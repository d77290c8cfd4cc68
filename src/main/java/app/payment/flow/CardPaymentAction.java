/*
 * Runs a deferred OTP submission. When invoked, it sends the OTP state's payment id, the entered
 * OTP and the disable-OTP choice to the card service, and stores the request on the handler.
 * CardResultHandler turns the reply into an OTP result action.
 */
package app.payment.flow;

import sdk.network.ServiceLocator;
import app.network.service.CardPaymentService;
import app.payment.state.OtpState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardPaymentAction extends Lambda<Unit> implements Function0<Unit> {

    public final OtpState request;
    public final String otp;
    public final boolean disableOtp;
    public final CardPaymentState handler;

    public CardPaymentAction(CardPaymentState handler, OtpState request, String otp, boolean disableOtp) {
        super(0);

        this.handler = handler;
        this.request = request;
        this.otp = otp;
        this.disableOtp = disableOtp;
    }

    @Override
    public Unit invoke() {
        CardPaymentService cardPaymentService = ServiceLocator.INSTANCE.provideCardService();

        // The payment id is sent as a decimal string, so payment id 42 becomes "42".
        handler.pendingRequest = cardPaymentService.submitCard(
                String.valueOf(request.getPaymentId()),
                otp,
                disableOtp,
                new CardResultHandler(handler)
        );

        return Unit.INSTANCE;
    }
}
