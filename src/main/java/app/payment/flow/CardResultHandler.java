/*
 * Receives the reply to an OTP submission and replaces an error or a missing reply with the
 * owner's toCardResponse conversion. It then dispatches the result as ProcessedOtpResult inside an
 * Otp payment action. It keeps no view state, because every OTP result takes this one route.
 */
package app.payment.flow;

import app.payment.state.OptionsAction;
import app.payment.state.OtpAction;
import app.payment.state.PaymentAction;

import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CardResultHandler extends Lambda<Unit> implements Function2<CardResponse, Throwable, Unit> {

    public final CardPaymentState handler;

    public CardResultHandler(CardPaymentState handler) {
        super(2);
        this.handler = handler;
    }

    @Override
    public Unit invoke(CardResponse response, Throwable error) {
        // A null reply that arrives with no error is converted as well, with a null Throwable
        // passed in.
        if (error != null || response == null) {
            response = handler.toCardResponse(error);
        }
        PaymentAction action = new PaymentAction.Otp(new OtpAction.ProcessedOtpResult(response));
        OptionsAction optionsAction = new OptionsAction.ProcessSelectedOption(action);
        handler.stateManager.dispatch(optionsAction);
        return Unit.INSTANCE;
    }
}
