/*
 * Turns the response of a Visa authorization request into a Visa auth-result action and dispatches
 * it to the owner's state manager.
 */
package app.payment.flow;

import app.payment.state.OptionsAction;
import app.payment.state.PaymentAction;
import app.payment.state.VisaAction;

import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CardResultCallback extends Lambda<Unit> implements Function2<CardResponse, Throwable, Unit> {
    public final VisaAuthPaymentHandler owner;

    public CardResultCallback(VisaAuthPaymentHandler owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public Unit invoke(CardResponse response, Throwable throwable) {
        OptionsAction action;
        // An error or a null response is mapped through toCardResponse, which receives null when
        // only the response is missing. Both branches build the same action type, so the two
        // outcomes differ only in the response they carry.
        if (throwable != null || response == null) {
            CardResponse errorResponse = this.owner.toCardResponse(throwable);
            action = new OptionsAction.ProcessSelectedOption(
                    new PaymentAction.Visa(
                            new VisaAction.ProcessedVisaAuthResult(errorResponse)
                    )
            );
        } else {

            action = new OptionsAction.ProcessSelectedOption(
                    new PaymentAction.Visa(
                            new VisaAction.ProcessedVisaAuthResult(response)
                    )
            );
        }
        this.owner.stateManager.dispatch(action);
        return Unit.INSTANCE;
    }
}
