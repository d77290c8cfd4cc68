/*
 * Abstract base with no members; CardState extends it.
 */
package app.payment.state;

public abstract class ViewState {
}
