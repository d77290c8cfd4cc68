/*
 * Three stages a progress value can be in: ongoing, cancelled or completed.
 */
package app.payment.state;

public enum ProgressState {
    ONGOING,
    CANCELLED,
    COMPLETED;

    ProgressState() {
    }
}
