/*
 * Actions for a Visa card flow, built as a closed set of immutable subclasses. They cover entering
 * an OTP with channel, payment id and cardinal info; checking status; processing a payment by id;
 * and carrying the check and authentication CardResponses. Dismissed and Completed carry no data.
 * Classes with fields compare and hash by all of them, while the data-free ones rely on a single
 * shared instance.
 */
package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.core.PaymentChannel;
import com.dalverel.iswmobilesdk.shared.models.payment.card.CardResponse;
import com.dalverel.iswmobilesdk.shared.models.payment.card.VisaCardinalInfo;

import kotlin.jvm.internal.Intrinsics;

public abstract class VisaAction {
  public VisaAction() {
  }

  public static final class EnterVisaOTP extends VisaAction {
    public final PaymentChannel channel;
    public final int paymentId;
    public final VisaCardinalInfo cardinalInfo;

    /**
     * The int paymentId needs no null check; channel and cardinalInfo are rejected if null.
     */
    public EnterVisaOTP(PaymentChannel channel, int paymentId, VisaCardinalInfo cardinalInfo) {
      Intrinsics.checkNotNullParameter(channel, "channel");
      Intrinsics.checkNotNullParameter(cardinalInfo, "cardinalInfo");
      this.channel = channel;
      this.paymentId = paymentId;
      this.cardinalInfo = cardinalInfo;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof EnterVisaOTP)) return false;
      EnterVisaOTP other = (EnterVisaOTP) o;
      // channel is compared by reference with !=, not by equals.
      if (this.channel != other.channel) return false;
      if (this.paymentId != other.paymentId) return false;
      if (!Intrinsics.areEqual(this.cardinalInfo, other.cardinalInfo)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Example: channel hash 5, paymentId 7 and cardinalInfo hash 2 give (5*31+7)*31+2 = 162*31+2
      // = 5024.
      return (this.channel.hashCode() * 31 + this.paymentId) * 31 + cardinalInfo.hashCode();
    }

    @Override
    public String toString() {
      return "EnterVisaOTP(channel=" + this.channel + ", paymentId=" + this.paymentId + ", cardinalInfo=" + this.cardinalInfo + ")";
    }
  }

  public static final class Dismissed extends VisaAction {
    /**
     * Dismissed has no equals override, so only the same object matches; use instance rather than
     * new Dismissed().
     */
    public static final Dismissed instance = new Dismissed();

    public Dismissed() {
      super();
    }
  }

  public static final class Completed extends VisaAction {
    /**
     * Same identity-only equality as Dismissed; compare against instance.
     */
    public static final Completed instance = new Completed();

    public Completed() {
      super();
    }
  }

  public static final class CheckVisaStatus extends VisaAction {
    public final VisaCardinalInfo cardinalInfo;

    public CheckVisaStatus(VisaCardinalInfo cardinalInfo) {
      Intrinsics.checkNotNullParameter(cardinalInfo, "cardinalInfo");
      this.cardinalInfo = cardinalInfo;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof CheckVisaStatus)) return false;
      CheckVisaStatus other = (CheckVisaStatus) o;
      if (!Intrinsics.areEqual(this.cardinalInfo, other.cardinalInfo)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return cardinalInfo.hashCode();
    }

    @Override
    public String toString() {
      return "CheckVisaStatus(cardinalInfo=" + this.cardinalInfo + ")";
    }
  }

  public static final class ProcessedVisaCheckResult extends VisaAction {
    public final CardResponse result;

    /**
     * Holds the CardResponse returned for a status check. It has the same shape as
     * ProcessedVisaAuthResult, but the two never compare equal because each equals requires its
     * own class.
     */
    public ProcessedVisaCheckResult(CardResponse result) {
      Intrinsics.checkNotNullParameter(result, "result");
      this.result = result;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof ProcessedVisaCheckResult)) return false;
      ProcessedVisaCheckResult other = (ProcessedVisaCheckResult) o;
      if (!Intrinsics.areEqual(this.result, other.result)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return result.hashCode();
    }

    @Override
    public String toString() {
      return "ProcessedVisaCheckResult(result=" + this.result + ")";
    }
  }

  public static final class ProcessVisa extends VisaAction {
    public final int paymentId;

    /**
     * Only a payment id is stored, with no range check, so zero or negative ids are accepted.
     */
    public ProcessVisa(int paymentId) {
      super();
      this.paymentId = paymentId;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof ProcessVisa)) return false;
      ProcessVisa other = (ProcessVisa) o;
      if (this.paymentId != other.paymentId) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // The hash is the id itself, e.g. ProcessVisa(42) hashes to 42, which keeps it consistent
      // with equals on paymentId.
      return paymentId;
    }

    @Override
    public String toString() {
      return "ProcessVisa(paymentId=" + this.paymentId + ")";
    }
  }

  public static final class ProcessedVisaAuthResult extends VisaAction {
    public final CardResponse result;

    /**
     * Carries the CardResponse from the authentication step; a null result is rejected.
     */
    public ProcessedVisaAuthResult(CardResponse result) {
      Intrinsics.checkNotNullParameter(result, "result");
      this.result = result;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof ProcessedVisaAuthResult)) return false;
      ProcessedVisaAuthResult other = (ProcessedVisaAuthResult) o;
      if (!Intrinsics.areEqual(this.result, other.result)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return result.hashCode();
    }

    @Override
    public String toString() {
      return "ProcessedVisaAuthResult(result=" + this.result + ")";
    }
  }
}
