/*
 * Receives the outcome of a bin config lookup and turns it into exactly one card action for the
 * state manager. A throwable, a missing response or a response with no gateway configuration
 * becomes a processed payment result carrying an error response. Otherwise the gateway
 * configuration, card and cardPan go forward as a card-config action.
 */
package app.payment.flow;

import app.payment.state.CardAction;
import app.payment.state.OptionsAction;
import app.payment.state.PaymentAction;

import com.dalverel.iswmobilesdk.shared.models.payment.card.BinConfig;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardBinConfigResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BinConfigCallback extends Lambda<Unit> implements Function2<CardBinConfigResponse, Throwable, Unit> {
    public final CardPaymentState handler;
    public final IswCard card;
    public final String cardPan;

    public BinConfigCallback(CardPaymentState handler, IswCard card, String cardPan) {
        super(2);
        this.handler = handler;
        this.card = card;
        this.cardPan = cardPan;
    }

    @Override
    public Unit invoke(CardBinConfigResponse response, Throwable throwable) {
        OptionsAction action;
        // All three failure cases share one path. When only the response or its configuration is
        // missing, throwable is null and toCardResponse receives null.
        if (throwable != null || response == null || response.getCardTypeGatewayConfiguration() == null) {
            CardResponse errorResponse = this.handler.toCardResponse(throwable);
            action = new OptionsAction.ProcessSelectedOption(
                    new PaymentAction.Card(
                            new CardAction.ProcessedPaymentResult(card, errorResponse)
                    )
            );
        } else {
            BinConfig config = response.getCardTypeGatewayConfiguration();
            action = new OptionsAction.ProcessSelectedOption(
                    new PaymentAction.Card(
                            new CardAction.ProcessCardConfig(card, config, cardPan)
                    )
            );
        }
        // Dispatch only queues the reduction on the manager's executor, so this callback returns
        // at once.
        this.handler.stateManager.dispatch(action);
        return Unit.INSTANCE;
    }
}
