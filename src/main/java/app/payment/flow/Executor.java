/*
 * Lazy initializer for the state manager's executor. It uses a single worker thread, so reductions
 * and side effects run one at a time, in submission order.
 */
package app.payment.flow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Executor extends Lambda<ExecutorService> implements Function0<ExecutorService> {
    public static final Executor INSTANCE = new Executor();

    public Executor() {
        super(0);
    }

    @Override
    public ExecutorService invoke() {
        return Executors.newSingleThreadExecutor();
    }
}
