/*
 * Records whether cancel was requested and runs an optional callback on each cancel call.
 */
package app.network.callback;

public final class CancelToken {
    public boolean cancelled;
    public Runnable onCancel;

    public final void cancel() {
        this.cancelled = true;
        if (this.onCancel != null) {
            this.onCancel.run();
        }
    }
}
