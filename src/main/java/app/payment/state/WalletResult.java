/*
 * Outcome of processing wallet credentials, carried by CredentialEvent.ProcessedCredentialResult.
 * Success holds the resulting wallet, while Pending and Cancelled carry no data and are used via
 * their shared instance.
 */
package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Wallet;

import kotlin.jvm.internal.Intrinsics;

public abstract class WalletResult {
  public WalletResult() {
  }

  public static final class Success extends WalletResult {
    public final Wallet wallet;

    /**
     * A null wallet is rejected, so every Success has one to hash and compare.
     */
    public Success(Wallet wallet) {
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      this.wallet = wallet;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Success)) return false;
      Success other = (Success) o;
      if (!Intrinsics.areEqual(this.wallet, other.wallet)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return wallet.hashCode();
    }

    @Override
    public String toString() {
      return "Success(wallet=" + this.wallet + ")";
    }
  }

  public static final class Pending extends WalletResult {
    /**
     * Equality is by identity since equals is not overridden; test against instance.
     */
    public static final Pending instance = new Pending();

    public Pending() {
      super();
    }
  }

  public static final class Cancelled extends WalletResult {
    public static final Cancelled instance = new Cancelled();

    public Cancelled() {
      super();
    }
  }
}
