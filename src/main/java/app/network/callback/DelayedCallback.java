/*
 * Wraps a Retrofit call so its outcome reaches a two-argument handler (body, error) on the main
 * thread after a 500 ms delay. enqueue stores the handler, starts the call and returns a
 * CancelToken. Cancelling that token cancels the underlying call. Once a response or failure
 * arrives, the token's callback is detached, and the cancelled flag decides whether anything is
 * posted.
 */
package app.network.callback;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public final class DelayedCallback<T> implements Callback<T> {
    public final Call<T> call;
    public final CancelToken cancelToken;
    public Function2<? super T, ? super Throwable, Unit> handler;

    public DelayedCallback(Call<T> call) {
        this.call = call;
        this.cancelToken = new CancelToken();
    }

    public static final void cancelCall(DelayedCallback delayedCallback) {
        delayedCallback.call.cancel();
    }

    public static final void deliverResult(DelayedCallback delayedCallback, Object result, Throwable error) {
        delayedCallback.handler.invoke(result, error);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // The call has already finished, so a later cancel should only set the flag and not cancel
        // it again.
        this.cancelToken.onCancel = null;
        if (!this.cancelToken.cancelled) {
            // Unsuccessful codes outside 400–511, such as 3xx or 512 and above, fall through and
            // post response.body() with no error.
            if (!response.isSuccessful()) {
                int code = response.code();
                // Client and server error codes are reported as an HttpException without a body
                if (400 <= code && code < 512) {
                    postResult(null, new HttpException(response));
                    return;
                }
            }
            postResult(response.body(), null);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        this.cancelToken.onCancel = null;
        // Failures caused by cancelling, through Call.cancel or the token, are dropped silently.
        if (!call.isCanceled() && !this.cancelToken.cancelled) {
            postResult(null, t);
        }
    }

    public final CancelToken enqueue(Function2<? super T, ? super Throwable, Unit> responseHandler) {
        this.handler = responseHandler;
        this.call.enqueue(this);
        CancelToken token = this.cancelToken;
        // The cancel hook is attached only after enqueue, so calling cancel cancels the Retrofit
        // call.
        token.onCancel = () -> cancelCall(this);
        return token;
    }

    // Hands the result to the handler on the main thread after a short delay
    public final void postResult(T result, Throwable error) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> deliverResult(this, result, error), 500);
    }
}
