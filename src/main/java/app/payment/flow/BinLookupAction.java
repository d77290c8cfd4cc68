/*
 * Side effect that starts the bin config lookup for a card through the card service from
 * ServiceLocator. It hands the service a callback that keeps the same handler, card and cardPan.
 */
package app.payment.flow;

import app.network.service.CardPaymentService;

import sdk.network.ServiceLocator;

import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BinLookupAction extends Lambda<Unit> implements Function0<Unit> {
    public final CardPaymentState handler;
    public final IswCard card;
    public final String cardPan;

    public BinLookupAction(CardPaymentState handler, IswCard card, String cardPan) {
        super(0);
        this.handler = handler;
        this.card = card;
        this.cardPan = cardPan;
    }

    @Override
    public Unit invoke() {
        CardPaymentService cardService = ServiceLocator.INSTANCE.provideCardService();

        // The returned request replaces any earlier one in the handler's pendingRequest field; the
        // result arrives through BinConfigCallback.
        this.handler.pendingRequest = cardService.fetchBinConfig(card, new BinConfigCallback(this.handler, card, this.cardPan));
        return Unit.INSTANCE;
    }
}
