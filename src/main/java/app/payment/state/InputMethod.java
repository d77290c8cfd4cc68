/*
 * Two input modes; CardState defaults inputState to Card.
 */
package app.payment.state;

public enum InputMethod {
    Card,
    PIN,
}
