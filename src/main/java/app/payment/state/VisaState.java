/*
 * Immutable snapshot of the Visa flow: payment channel, status-check flags, a timeout value, an
 * error resource, loading state, the payment id and cardinal info. It has only a full constructor,
 * so every field must be supplied. New snapshots come from the static copy, whose mask picks which
 * fields carry over from an existing state. equals compares all eight fields, comparing channel by
 * reference.
 */
package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel;
import com.dalverel.iswmobilesdk.shared.models.payment.card.VisaCardinalInfo;

import kotlin.jvm.internal.Intrinsics;

public final class VisaState {
  public final PaymentChannel channel;
  public final boolean checkingStatus;
  public final boolean confirmedStatus;
  public final long visaTimeout;
  public final Resource<String> error;
  public final LoadingState loading;
  public final int paymentId;
  public final VisaCardinalInfo cardinalInfo;

  /**
   * The object arguments are checked for null; visaTimeout and paymentId accept any value,
   * including zero or negative.
   */
  public VisaState(PaymentChannel channel, boolean checkingStatus, boolean confirmedStatus, long visaTimeout, Resource<String> error, LoadingState loading, int paymentId, VisaCardinalInfo cardinalInfo) {
    Intrinsics.checkNotNullParameter(channel, "channel");
    Intrinsics.checkNotNullParameter(error, "error");
    Intrinsics.checkNotNullParameter(loading, "loading");
    Intrinsics.checkNotNullParameter(cardinalInfo, "cardinalInfo");
    this.channel = channel;
    this.checkingStatus = checkingStatus;
    this.confirmedStatus = confirmedStatus;
    this.visaTimeout = visaTimeout;
    this.error = error;
    this.loading = loading;
    this.paymentId = paymentId;
    this.cardinalInfo = cardinalInfo;
  }

  /**
   * Returns the same object as the public cardinalInfo field.
   */
  public final VisaCardinalInfo getCardinalInfo() {
    return cardinalInfo;
  }

  // A set bit in mask keeps the matching value of state instead of the argument.
  public static VisaState copy(VisaState state, PaymentChannel channel, boolean checkingStatus, boolean confirmedStatus, long visaTimeout, Resource error, LoadingState loading, int paymentId, VisaCardinalInfo cardinalInfo, int mask) {
    PaymentChannel resolvedChannel;
    if ((mask & 1) != 0) {
      resolvedChannel = state.channel;
    } else {
      resolvedChannel = channel;
    }
    boolean resolvedCheckingStatus = (mask & 2) != 0 ? state.checkingStatus : checkingStatus;
    boolean resolvedConfirmedStatus = (mask & 4) != 0 ? state.confirmedStatus : confirmedStatus;
    long resolvedVisaTimeout = (mask & 8) != 0 ? state.visaTimeout : visaTimeout;
    Resource resolvedError;
    if ((mask & 16) != 0) {
      resolvedError = state.error;
    } else {
      resolvedError = error;
    }
    LoadingState resolvedLoading;
    if ((mask & 32) != 0) {
      resolvedLoading = state.loading;
    } else {
      resolvedLoading = loading;
    }
    int resolvedPaymentId = (mask & 64) != 0 ? state.paymentId : paymentId;
    VisaCardinalInfo resolvedCardinalInfo;
    if ((mask & 128) != 0) {
      resolvedCardinalInfo = state.cardinalInfo;
    } else {
      resolvedCardinalInfo = cardinalInfo;
    }
    // Forces a failure on a null state even when no mask bit read from it.
    state.getClass();
    // Null checks run on the resolved values, so an ignored argument may be null.
    Intrinsics.checkNotNullParameter(resolvedChannel, "channel");
    Intrinsics.checkNotNullParameter(resolvedError, "error");
    Intrinsics.checkNotNullParameter(resolvedLoading, "loading");
    Intrinsics.checkNotNullParameter(resolvedCardinalInfo, "cardinalInfo");
    return new VisaState(resolvedChannel, resolvedCheckingStatus, resolvedConfirmedStatus, resolvedVisaTimeout, resolvedError, resolvedLoading, resolvedPaymentId, resolvedCardinalInfo);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VisaState)) return false;
    VisaState other = (VisaState) o;
    if (this.channel != other.channel) return false;
    if (this.checkingStatus != other.checkingStatus) return false;
    if (this.confirmedStatus != other.confirmedStatus) return false;
    if (this.visaTimeout != other.visaTimeout) return false;
    if (!Intrinsics.areEqual(this.error, other.error)) return false;
    if (!Intrinsics.areEqual(this.loading, other.loading)) return false;
    if (this.paymentId != other.paymentId) return false;
    if (!Intrinsics.areEqual(this.cardinalInfo, other.cardinalInfo)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Booleans add 1 or 0 between the multiplications by 31, the same scheme the other state
    // classes use.
    int hash = channel.hashCode() * 31;
    hash = hash + (this.checkingStatus ? 1 : 0);
    hash = hash * 31;
    hash = hash + (this.confirmedStatus ? 1 : 0);
    // Long.hashCode XORs the upper and lower 32 bits of the timeout to get an int.
    hash = hash * 31 + Long.hashCode(this.visaTimeout);
    hash = hash * 31 + error.hashCode();
    hash = hash * 31 + loading.hashCode();
    hash = hash * 31 + this.paymentId;
    hash = hash * 31 + cardinalInfo.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    return "VisaState(channel=" + this.channel + ", checkingStatus=" + this.checkingStatus + ", confirmedStatus=" + this.confirmedStatus + ", visaTimeout=" + this.visaTimeout + ", error=" + this.error + ", loading=" + this.loading + ", paymentId=" + this.paymentId + ", cardinalInfo=" + this.cardinalInfo + ")";
  }
}
