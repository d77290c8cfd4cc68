/*
 * Holds the current app state and applies actions to it one at a time. dispatch queues each action
 * on a single-thread executor, where the reducer produces a new state and an optional side effect.
 * A changed state is stored and observers are told on the main thread, and the side effect is
 * queued on the same executor. The constructor builds an initial state from the payment info and
 * queues Start before returning. addObserver hands the current state to observers that join late.
 */
package app.payment.flow;

import android.os.Handler;

import app.payment.state.AppState;
import app.payment.state.OptionsAction;

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.ExecutorService;

public final class PaymentStateManager {
    /**
     * Maps the current state and an action to a pair of the next state and a side effect, which
     * may be null.
     */
    public final Function2<AppState, OptionsAction, Pair<AppState, Function0<Unit>>> reducer;
    /**
     * Written on the executor thread through setState; read on the main thread by notifyObservers
     * and on the caller's thread by addObserver.
     */
    public AppState state;
    public final Lazy observers$delegate;
    public final Lazy mainHandler$delegate;
    public final Lazy executor$delegate;

    public PaymentStateManager(IswPaymentInfo paymentInfo, Function2<? super AppState, ? super OptionsAction, ? extends Pair<AppState, ? extends Function0<Unit>>> reducer) {
        super();
        this.reducer = (Function2<AppState, OptionsAction, Pair<AppState, Function0<Unit>>>) (Function2) reducer;
        this.observers$delegate = LazyKt.lazy(ObserverList.INSTANCE);
        this.mainHandler$delegate = LazyKt.lazy(MainThreadHandler.INSTANCE);
        this.executor$delegate = LazyKt.lazy(Executor.INSTANCE);
        this.state = new AppState(paymentInfo, null, null, null, null, null, 62);
        this.dispatch(OptionsAction.Start.INSTANCE);
    }

    public final List<StateObserver> getObservers() {
        return (List<StateObserver>) this.observers$delegate.getValue();
    }

    public final ExecutorService getExecutor() {
        return (ExecutorService) this.executor$delegate.getValue();
    }

    public final void addObserver(StateObserver observer) {
        // The observer gets the current state at once, on the caller's thread, whatever isActive
        // returns. It must be a PaymentHandlerBase.ObserverAdapter, or the cast fails.
        this.getObservers().add(observer);
        ((PaymentHandlerBase.ObserverAdapter) observer).onStateChanged(this.state);
    }

    public final void removeObserver(StateObserver observer) {
        this.getObservers().remove(observer);
    }

    // Runs the reducer, stores the new state and schedules the side effect, if any.
    public static final void reduceAction(PaymentStateManager manager, OptionsAction action) {
        Pair result = manager.reducer.invoke(manager.state, action);
        AppState newState = (AppState) result.component1();
        Function0 sideEffect = (Function0) result.component2();
        // Equality, not identity, decides whether a state counts as new. An equal state causes no
        // notification.
        if (!Intrinsics.areEqual(newState, manager.state)) {
            manager.setState(newState);
        }
        if (sideEffect == null) {
            return;
        }
        ExecutorService executor = manager.getExecutor();
        // A side effect is dropped silently once the executor has terminated. Otherwise it runs on
        // the same worker thread after any actions already queued, so any action it dispatches is
        // reduced after it finishes.
        if (!executor.isTerminated()) {
            executor.execute(() -> runAction(sideEffect));
        }
    }

    public static final void runAction(Function0 action) {
        action.invoke();
    }

    public final void dispatch(OptionsAction action) {
        this.getExecutor().execute(() -> reduceAction(this, action));
    }

    public final void setState(AppState newState) {
        // setState repeats the equality check, so direct callers also skip redundant posts.
        if (Intrinsics.areEqual(this.state, newState)) {
            return;
        }
        this.state = newState;
        ((Handler) this.mainHandler$delegate.getValue()).post(() -> notifyObservers(this));
    }

    /**
     * Reads manager.state when the post runs, so observers may see a newer state than the one that
     * triggered it. Inactive observers are skipped.
     */
    public static final void notifyObservers(PaymentStateManager manager) {
        for (StateObserver observer : manager.getObservers()) {
            if (observer.isActive()) {
                observer.onStateChanged(manager.state);
            }
        }
    }
}
