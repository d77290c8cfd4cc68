/*
 * Immutable snapshot of a USSD payment screen: the list of issuers, the USSD code, any processing
 * error, polling flags and message, and separate loading states for issuers and code. New states
 * are derived from old ones through copy, whose bit mask chooses which fields keep their old
 * values. The mask constructor fills unspecified fields with defaults. equals and hashCode cover
 * all eight fields, so two snapshots with the same contents compare equal.
 */
package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.payment.ussdqr.UssdCode;
import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Issuer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UssdCodeState {
  public final Resource<List<Issuer>> banks;
  public final Resource<UssdCode> ussd;
  public final Resource<ProcessingError> error;
  public final boolean polling;
  public final boolean wasManualPoll;
  public final Resource<String> pollMessage;
  public final LoadingState loadingBanks;
  public final LoadingState loadingUssd;

  public UssdCodeState() {
    // 255 has all eight mask bits set, so each field takes its default: empty resources, both
    // flags false and both loading states Idle. The nulls passed here are never used.
    this(null, null, null, false, false, null, null, null, 255);
  }

  /**
   * Every object argument is checked for null; only the two booleans have no check.
   */
  public UssdCodeState(Resource<List<Issuer>> banks, Resource<UssdCode> ussd, Resource<ProcessingError> error, boolean polling, boolean wasManualPoll, Resource<String> pollMessage, LoadingState loadingBanks, LoadingState loadingUssd) {
    Intrinsics.checkNotNullParameter(banks, "banks");
    Intrinsics.checkNotNullParameter(ussd, "ussd");
    Intrinsics.checkNotNullParameter(error, "error");
    Intrinsics.checkNotNullParameter(pollMessage, "pollMessage");
    Intrinsics.checkNotNullParameter(loadingBanks, "loadingBanks");
    Intrinsics.checkNotNullParameter(loadingUssd, "loadingUssd");
    this.banks = banks;
    this.ussd = ussd;
    this.error = error;
    this.polling = polling;
    this.wasManualPoll = wasManualPoll;
    this.pollMessage = pollMessage;
    this.loadingBanks = loadingBanks;
    this.loadingUssd = loadingUssd;
  }

  // A set bit in mask replaces the matching argument with its default value.
  public UssdCodeState(Resource banks, Resource ussd, Resource error, boolean polling, boolean wasManualPoll, Resource pollMessage, LoadingState loadingBanks, LoadingState loadingUssd, int mask) {
    // Bits map in parameter order: 1 banks, 2 ussd, 4 error, 8 polling, 16 wasManualPoll, 32
    // pollMessage, 64 loadingBanks, 128 loadingUssd. Each default resource is a new Resource.Empty
    // object. Example: mask 6 replaces ussd and error with empty resources and keeps the other
    // arguments.
    this((mask & 1) != 0 ? new Resource.Empty() : banks, (mask & 2) != 0 ? new Resource.Empty() : ussd, (mask & 4) != 0 ? new Resource.Empty() : error, (mask & 8) != 0 ? false : polling, (mask & 16) == 0 ? wasManualPoll : false, (mask & 32) != 0 ? new Resource.Empty() : pollMessage, (mask & 64) != 0 ? LoadingState.Idle.INSTANCE : loadingBanks, (mask & 128) != 0 ? LoadingState.Idle.INSTANCE : loadingUssd);
  }

  // A set bit in mask keeps the matching value of state instead of the argument.
  public static UssdCodeState copy(UssdCodeState state, Resource banks, Resource ussd, Resource error, boolean polling, boolean wasManualPoll, Resource pollMessage, LoadingState loadingBanks, LoadingState loadingUssd, int mask) {
    Resource resolvedBanks;
    if ((mask & 1) != 0) {
      resolvedBanks = state.banks;
    } else {
      resolvedBanks = banks;
    }
    Resource resolvedUssd;
    if ((mask & 2) != 0) {
      resolvedUssd = state.ussd;
    } else {
      resolvedUssd = ussd;
    }
    Resource resolvedError;
    if ((mask & 4) != 0) {
      resolvedError = state.error;
    } else {
      resolvedError = error;
    }
    boolean resolvedPolling = (mask & 8) != 0 ? state.polling : polling;
    boolean resolvedWasManualPoll = (mask & 16) != 0 ? state.wasManualPoll : wasManualPoll;
    Resource resolvedPollMessage;
    if ((mask & 32) != 0) {
      resolvedPollMessage = state.pollMessage;
    } else {
      resolvedPollMessage = pollMessage;
    }
    LoadingState resolvedLoadingBanks;
    if ((mask & 64) != 0) {
      resolvedLoadingBanks = state.loadingBanks;
    } else {
      resolvedLoadingBanks = loadingBanks;
    }
    LoadingState resolvedLoadingUssd;
    if ((mask & 128) != 0) {
      resolvedLoadingUssd = state.loadingUssd;
    } else {
      resolvedLoadingUssd = loadingUssd;
    }
    // Dereferences state so that a null state fails here even when mask 0 meant no field was read
    // from it.
    state.getClass();
    // The checks run after resolving, so a null argument is allowed when its bit takes the value
    // from state instead.
    Intrinsics.checkNotNullParameter(resolvedBanks, "banks");
    Intrinsics.checkNotNullParameter(resolvedUssd, "ussd");
    Intrinsics.checkNotNullParameter(resolvedError, "error");
    Intrinsics.checkNotNullParameter(resolvedPollMessage, "pollMessage");
    Intrinsics.checkNotNullParameter(resolvedLoadingBanks, "loadingBanks");
    Intrinsics.checkNotNullParameter(resolvedLoadingUssd, "loadingUssd");
    return new UssdCodeState(resolvedBanks, resolvedUssd, resolvedError, resolvedPolling, resolvedWasManualPoll, resolvedPollMessage, resolvedLoadingBanks, resolvedLoadingUssd);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UssdCodeState)) return false;
    UssdCodeState other = (UssdCodeState) o;
    if (!Intrinsics.areEqual(this.banks, other.banks)) return false;
    if (!Intrinsics.areEqual(this.ussd, other.ussd)) return false;
    if (!Intrinsics.areEqual(this.error, other.error)) return false;
    if (this.polling != other.polling) return false;
    if (this.wasManualPoll != other.wasManualPoll) return false;
    if (!Intrinsics.areEqual(this.pollMessage, other.pollMessage)) return false;
    if (!Intrinsics.areEqual(this.loadingBanks, other.loadingBanks)) return false;
    if (!Intrinsics.areEqual(this.loadingUssd, other.loadingUssd)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Combines fields in declaration order with multiplier 31, counting booleans as 1 or 0, so
    // equal states hash equally.
    int hash = banks.hashCode() * 31 + ussd.hashCode();
    hash = hash * 31 + error.hashCode();
    hash = hash * 31 + (this.polling ? 1 : 0);
    hash = hash * 31 + (this.wasManualPoll ? 1 : 0);
    hash = hash * 31 + pollMessage.hashCode();
    hash = hash * 31 + loadingBanks.hashCode();
    hash = hash * 31 + loadingUssd.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    return "UssdCodeState(banks=" + this.banks + ", ussd=" + this.ussd + ", error=" + this.error + ", polling=" + this.polling + ", wasManualPoll=" + this.wasManualPoll + ", pollMessage=" + this.pollMessage + ", loadingBanks=" + this.loadingBanks + ", loadingUssd=" + this.loadingUssd + ")";
  }
}
