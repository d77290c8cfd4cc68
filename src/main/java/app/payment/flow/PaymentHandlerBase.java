package app.payment.flow;

import app.network.callback.CancelToken;
import app.payment.state.AppState;
import app.payment.state.OptionsAction;

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo;
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult;
import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * What every channel handler shares: the payment, the state manager it reports to and the call in
 * flight.
 */
public abstract class PaymentHandlerBase {
    public final IswPaymentInfo paymentInfo;
    public final PaymentStateManager stateManager;
    public CancelToken pendingRequest;

    public PaymentHandlerBase(IswPaymentInfo paymentInfo, PaymentStateManager stateManager) {
        this.paymentInfo = paymentInfo;
        this.stateManager = stateManager;
    }

    // A failed or empty answer as a card response that ends the payment as failed
    public final CardResponse toCardResponse(Throwable error) {
        CardResponse response = new CardResponse();
        response.setResponseCode("-1");
        response.setResponseDescription(error != null && error.getMessage() != null ? error.getMessage() : "Unable to process payment.");
        return response;
    }

    // A final answer: the state stays and the side effect shows the result ("00" is a success)
    public final <S> Pair<S, Function0<Unit>> handleOtherResponse(PaymentChannel channel, S state, CardResponse response) {
        boolean successful = "00".equals(response.getResponseCode());
        String description = response.getResponseDescription();
        IswPaymentResult result = new IswPaymentResult(
                String.valueOf(response.getResponseCode()),
                description != null ? description : (successful ? "Approved" : "Unable to process payment."),
                successful,
                paymentInfo.getReference(),
                paymentInfo.getAmount(),
                channel
        );
        return new Pair<>(state, () -> {
            stateManager.dispatch(new OptionsAction.ShowPaymentResult(result));
            return Unit.INSTANCE;
        });
    }

    /**
     * Lets a view follow the state: onChange gets each new state while active says so.
     */
    public static final class ObserverAdapter implements StateObserver {
        public final Function1<AppState, Unit> onChange;
        public final Function0<Boolean> active;

        public ObserverAdapter(Function1<AppState, Unit> onChange, Function0<Boolean> active) {
            this.onChange = onChange;
            this.active = active;
        }

        @Override
        public void onStateChanged(AppState state) {
            onChange.invoke(state);
        }

        @Override
        public boolean isActive() {
            return active.invoke();
        }
    }
}
