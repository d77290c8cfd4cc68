/*
 * Receives app state updates; isActive decides whether a posted notification is delivered.
 */
package app.payment.flow;

import app.payment.state.AppState;

public interface StateObserver {
    public void onStateChanged(AppState state);

    public boolean isActive();
}
