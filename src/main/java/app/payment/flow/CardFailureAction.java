/*
 * Fallback action that reports a failed Visa payment. It builds a fixed unsuccessful card response
 * and feeds it to the owner's generic response handling for the pending state's channel.
 */
package app.payment.flow;

import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;

import app.payment.state.VisaState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardFailureAction extends Lambda<Unit> implements Function0<Unit> {
    public final VisaAuthPaymentHandler owner;
    public final VisaState pendingState;

    public CardFailureAction(VisaAuthPaymentHandler owner, VisaState pendingState) {
        super(0);
        this.owner = owner;
        this.pendingState = pendingState;
    }

    @Override
    public Unit invoke() {
        CardResponse failure = new CardResponse(
                "T1",
                "Unable to process payment.",
                false,
                0,
                null,
                null,
                0,
                false,
                null,
                null,
                false,
                null,
                null
        );
        // Only the side effect from the returned pair is used, and it runs at once on the calling
        // thread. The state in the first element is discarded, so state changes only through what
        // that side effect dispatches.
        Function0 sideEffect = owner.handleOtherResponse(pendingState.channel, pendingState, failure).component2();
        if (sideEffect != null) {
            sideEffect.invoke();
        }
        return Unit.INSTANCE;
    }
}
