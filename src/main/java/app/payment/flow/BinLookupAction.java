package app.payment.flow;

import app.network.service.CardPaymentService;

import sdk.network.ServiceLocator;

import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Side effect that looks up the card's BIN configuration; the PAN is only passed through to the
 * callback.
 */
public final class BinLookupAction extends Lambda<Unit> implements Function0<Unit> {
    public final CardPaymentState this$0;
    public final IswCard $card;
    public final String $cardPan;

    public BinLookupAction(CardPaymentState $outer, IswCard card, String cardPan) {
        super(0);
        this.this$0 = $outer;
        this.$card = card;
        this.$cardPan = cardPan;
    }

    @Override
    public Unit invoke() {
        CardPaymentService cardService = ServiceLocator.INSTANCE.provideCardService();

        // Replaces any earlier pendingCall with this lookup.
        this.this$0.pendingRequest = cardService.fetchBinConfig($card, new BinConfigCallback(this.this$0, $card, this.$cardPan));
        return Unit.INSTANCE;
    }
}
