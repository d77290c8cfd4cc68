/*
 * Handles the reply to the card payment that processCard starts. It normalises the reply, wraps it
 * as a processed-payment result for either the card flow or the Verve wallet flow, and dispatches
 * it through the owner's state manager. The flow is chosen from the state captured when the
 * payment started, not from whatever state is current when the reply arrives.
 */
package app.payment.flow;

import app.payment.state.CardAction;
import app.payment.state.CardState;
import app.payment.state.CredentialEvent;
import app.payment.state.OptionsAction;
import app.payment.state.PaymentAction;
import app.payment.state.ViewState;

import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CardResponseHandler extends Lambda<Unit> implements Function2<CardResponse, Throwable, Unit> {

    public final ViewState state;
    public final IswCard card;
    public final BasePaymentState owner;

    public CardResponseHandler(BasePaymentState owner, ViewState state, IswCard card) {
        super(2);

        this.owner = owner;
        this.state = state;
        this.card = card;
    }

    @Override
    public Unit invoke(CardResponse response, Throwable error) {
        // owner.toCardResponse converts an error or a null reply, so failures travel down the same
        // dispatch path as normal replies.
        if (error != null || response == null) {
            response = owner.toCardResponse(error);
        }

        PaymentAction action;
        // Any state that is not a CardState is treated as the Verve wallet flow.
        if (state instanceof CardState) {
            CardAction.ProcessedPaymentResult event = new CardAction.ProcessedPaymentResult(card, response);
            action = new PaymentAction.Card(event);
        } else {
            CredentialEvent.ProcessedPaymentResult event = new CredentialEvent.ProcessedPaymentResult(card, response);
            action = new PaymentAction.VerveWallet(event);
        }

        OptionsAction optionsAction = new OptionsAction.ProcessSelectedOption(action);
        owner.stateManager.dispatch(optionsAction);
        return Unit.INSTANCE;
    }
}
