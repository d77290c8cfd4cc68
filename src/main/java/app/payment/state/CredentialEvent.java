/*
 * Closed family of events for a wallet-credential and card-payment flow: each nested class is an
 * immutable value, and a consumer tells them apart by their runtime subclass. Events that carry
 * data compare and hash by all of their fields using the null-safe Intrinsics.areEqual. That data
 * is error text, wallet credentials, a WalletResult, a card with a device id, or a card with its
 * CardResponse. Reset holds no data and is meant to be used through its shared instance.
 */
package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard;
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.WalletUserCredential;

import kotlin.jvm.internal.Intrinsics;

public abstract class CredentialEvent {
  public CredentialEvent() {
  }

  public static final class Reset extends CredentialEvent {
    /**
     * Reset does not override equals, so two Reset objects are equal only if they are the same
     * object. Comparing against instance works, but a freshly constructed Reset does not match it.
     */
    public static final Reset instance = new Reset();

    public Reset() {
      super();
    }
  }

  public static final class EnterCredentials extends CredentialEvent {
    public final String error;

    public EnterCredentials() {
      // Mask 1 sets the low bit, so the error becomes the empty string rather than null, and the
      // not-null check in the one-argument constructor passes.
      this(null, 1);
    }

    /**
     * Rejects a null error through the Kotlin not-null check, so every instance carries a non-null
     * string and hashCode can call error.hashCode() without a null guard.
     */
    public EnterCredentials(String error) {
      Intrinsics.checkNotNullParameter(error, "error");
      this.error = error;
    }

    // A set bit in mask replaces error with an empty string.
    public EnterCredentials(String error, int mask) {
      // Only bit 1 is read. With it clear, the given error is passed on, so a null error with mask
      // 0 still fails the not-null check. Example: mask 3 yields an empty error, while mask 2
      // keeps the argument.
      this((mask & 1) != 0 ? "" : error);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof EnterCredentials)) return false;
      EnterCredentials other = (EnterCredentials) o;
      if (!Intrinsics.areEqual(this.error, other.error)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return error.hashCode();
    }

    @Override
    public String toString() {
      return "EnterCredentials(error=" + this.error + ")";
    }
  }

  public static final class ProcessCredentials extends CredentialEvent {
    public final WalletUserCredential credentials;

    public ProcessCredentials(WalletUserCredential credentials) {
      Intrinsics.checkNotNullParameter(credentials, "credentials");
      this.credentials = credentials;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof ProcessCredentials)) return false;
      ProcessCredentials other = (ProcessCredentials) o;
      if (!Intrinsics.areEqual(this.credentials, other.credentials)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return credentials.hashCode();
    }

    @Override
    public String toString() {
      return "ProcessCredentials(credentials=" + this.credentials + ")";
    }
  }

  public static final class ProcessedCredentialResult extends CredentialEvent {
    /**
     * Wraps the outcome of credential processing; WalletResult defines Success with a wallet,
     * Pending and Cancelled.
     */
    public final WalletResult result;

    public ProcessedCredentialResult(WalletResult result) {
      Intrinsics.checkNotNullParameter(result, "result");
      this.result = result;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof ProcessedCredentialResult)) return false;
      ProcessedCredentialResult other = (ProcessedCredentialResult) o;
      if (!Intrinsics.areEqual(this.result, other.result)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return result.hashCode();
    }

    @Override
    public String toString() {
      return "ProcessedCredentialResult(result=" + this.result + ")";
    }
  }

  public static final class ProcessPayment extends CredentialEvent {
    public final IswCard card;
    public final String deviceId;

    /**
     * Both the card and the device id are required; a null for either fails before any field is
     * set.
     */
    public ProcessPayment(IswCard card, String deviceId) {
      Intrinsics.checkNotNullParameter(card, "card");
      Intrinsics.checkNotNullParameter(deviceId, "deviceId");
      this.card = card;
      this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof ProcessPayment)) return false;
      ProcessPayment other = (ProcessPayment) o;
      if (!Intrinsics.areEqual(this.card, other.card)) return false;
      if (!Intrinsics.areEqual(this.deviceId, other.deviceId)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Standard 31-multiplier combine: equal card and deviceId give equal hashes, matching
      // equals, which compares both fields.
      return card.hashCode() * 31 + deviceId.hashCode();
    }

    @Override
    public String toString() {
      return "ProcessPayment(card=" + this.card + ", deviceId=" + this.deviceId + ")";
    }
  }

  public static final class ProcessedPaymentResult extends CredentialEvent {
    public final IswCard card;
    public final CardResponse result;

    /**
     * Keeps the card together with its CardResponse so a consumer receives both in one event;
     * neither may be null.
     */
    public ProcessedPaymentResult(IswCard card, CardResponse result) {
      Intrinsics.checkNotNullParameter(card, "card");
      Intrinsics.checkNotNullParameter(result, "result");
      this.card = card;
      this.result = result;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof ProcessedPaymentResult)) return false;
      ProcessedPaymentResult other = (ProcessedPaymentResult) o;
      if (!Intrinsics.areEqual(this.card, other.card)) return false;
      if (!Intrinsics.areEqual(this.result, other.result)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return card.hashCode() * 31 + result.hashCode();
    }

    @Override
    public String toString() {
      return "ProcessedPaymentResult(card=" + this.card + ", result=" + this.result + ")";
    }
  }
}
