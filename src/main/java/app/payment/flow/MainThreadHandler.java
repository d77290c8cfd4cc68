/*
 * Lazy initializer for a handler bound to the main looper. The state manager uses it to deliver
 * state changes to observers on the main thread.
 */
package app.payment.flow;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainThreadHandler extends Lambda<Handler> implements Function0<Handler> {
    public static final MainThreadHandler INSTANCE = new MainThreadHandler();

    public MainThreadHandler() {
        super(0);
    }

    @Override
    public Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
