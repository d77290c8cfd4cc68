/*
 * Two input modes, Auth and Card; VerveWalletState uses Auth as its default.
 */
package app.payment.state;

public enum InputMode {
  Auth,
  Card
}
