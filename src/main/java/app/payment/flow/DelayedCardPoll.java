/*
 * Checks the status of a pending Visa payment after a fixed delay. invoke posts a task to the
 * owner's background handler, which runs pollCard once PaymentManager.POLL_DELAY_MILLIS has
 * passed. pollCard queries the payment by id, and its callback dispatches either a check result or
 * an auth result to the state manager. Each run makes a single query; a further poll needs a new
 * invocation.
 */
package app.payment.flow;

import android.os.Handler;

import app.payment.state.OptionsAction;
import app.payment.state.PaymentAction;
import app.payment.state.VisaAction;
import app.payment.state.VisaState;

import sdk.network.ServiceLocator;

import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DelayedCardPoll extends Lambda<Unit> implements Function0<Unit> {
    public final VisaAuthPaymentHandler owner;
    public final VisaState pendingState;

    public DelayedCardPoll(VisaAuthPaymentHandler owner, long delayMillis, VisaState pendingState) {
        super(0);
        this.owner = owner;
        this.pendingState = pendingState;
    }

    // Queries the payment status and dispatches the result to the state manager.
    public static final void pollCard(VisaAuthPaymentHandler owner, VisaState state) {

        final class CardPollResultCallback extends Lambda<Unit> implements Function2<CardResponse, Throwable, Unit> {
            CardPollResultCallback() {
                super(2);
            }

            @Override
            public Unit invoke(CardResponse response, Throwable error) {
                OptionsAction action;
                // A failure or a null response is reported as an auth result built from
                // toCardResponse. A successful query is reported as a check result carrying the
                // response.
                if (error != null || response == null) {
                    CardResponse errorResponse = owner.toCardResponse(error);
                    action = new OptionsAction.ProcessSelectedOption(
                            new PaymentAction.Visa(
                                    new VisaAction.ProcessedVisaAuthResult(errorResponse)
                            )
                    );
                } else {
                    action = new OptionsAction.ProcessSelectedOption(
                            new PaymentAction.Visa(
                                    new VisaAction.ProcessedVisaCheckResult(response)
                            )
                    );
                }
                owner.stateManager.dispatch(action);
                return Unit.INSTANCE;
            }
        }

        // The state's paymentId picks the payment to query, and the returned request replaces the
        // owner's pendingRequest.
        owner.pendingRequest = ServiceLocator.INSTANCE.provideCardService().queryPayment(state.paymentId, new CardPollResultCallback());
    }

    @Override
    public Unit invoke() {
        runPoll();
        return Unit.INSTANCE;
    }

    public final void runPoll() {
        // Reading the lazy handler starts the VisaAuth thread on first use, so the poll task runs
        // on that thread rather than on the caller's.
        Handler handler = (Handler) this.owner.handler$delegate.getValue();
        handler.postDelayed(() -> pollCard(owner, pendingState), PaymentManager.POLL_DELAY_MILLIS);
    }
}
