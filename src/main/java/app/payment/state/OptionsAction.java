/*
 * Action values for the payment-options step: three data-free singletons and four final wrappers,
 * each holding one non-null ProcessingError, MerchantResponse, PaymentAction or IswPaymentResult.
 * Each wrapper's equals, hashCode and toString use only that one value, so two wrappers of the
 * same type with equal contents are equal. The singletons declare no equals and compare by
 * identity, so their INSTANCE fields are the values to compare against.
 */
package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult;
import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class OptionsAction {
    public OptionsAction() {
    }

    /**
     * Subclasses in this file call super() instead of this constructor; the marker argument is
     * ignored.
     */
    public OptionsAction(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Start, Retry and Dismiss carry no data; only their INSTANCE fields match one another, since
     * each new instance is distinct.
     */
    public static final class Start extends OptionsAction {
        public static final Start INSTANCE = new Start();
    }

    public static final class Retry extends OptionsAction {
        public static final Retry INSTANCE = new Retry();
    }

    public static final class Dismiss extends OptionsAction {
        public static final Dismiss INSTANCE = new Dismiss();
    }

    public static final class ErrorLoadingOptions extends OptionsAction {
        public final ProcessingError error;

        public ErrorLoadingOptions(ProcessingError error) {
            super();
            // A null error is rejected before assignment, which lets hashCode call
            // error.hashCode() without a guard.
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ErrorLoadingOptions)) return false;

            ErrorLoadingOptions that = (ErrorLoadingOptions) other;
            if (!Intrinsics.areEqual(error, that.error)) return false;
            return true;
        }

        public int hashCode() {
            // The hash is the wrapped error's hash, so equal errors give equal hashes, as equals
            // requires.
            return error.hashCode();
        }

        public String toString() {
            return "ErrorLoadingOptions(error=" + error + ')';
        }
    }

    public static final class ChooseAnOption extends OptionsAction {
        public final MerchantResponse options;

        public ChooseAnOption(MerchantResponse options) {
            super();
            // The MerchantResponse must be non-null; equality follows MerchantResponse.equals.
            Intrinsics.checkNotNullParameter(options, "options");
            this.options = options;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ChooseAnOption)) return false;

            ChooseAnOption that = (ChooseAnOption) other;
            if (!Intrinsics.areEqual(options, that.options)) return false;
            return true;
        }

        public int hashCode() {
            return options.hashCode();
        }

        public String toString() {
            return "ChooseAnOption(options=" + options + ')';
        }
    }

    public static final class ProcessSelectedOption extends OptionsAction {
        public final PaymentAction option;

        public ProcessSelectedOption(PaymentAction option) {
            super();
            // Two ProcessSelectedOption values are equal only when their options are equal per
            // Intrinsics.areEqual.
            Intrinsics.checkNotNullParameter(option, "option");
            this.option = option;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ProcessSelectedOption)) return false;

            ProcessSelectedOption that = (ProcessSelectedOption) other;
            if (!Intrinsics.areEqual(option, that.option)) return false;
            return true;
        }

        public int hashCode() {
            return option.hashCode();
        }

        public String toString() {
            return "ProcessSelectedOption(option=" + option + ')';
        }
    }

    public static final class ShowPaymentResult extends OptionsAction {
        public final IswPaymentResult result;

        public ShowPaymentResult(IswPaymentResult result) {
            super();
            // The result must be non-null; equality and hash come from IswPaymentResult alone.
            Intrinsics.checkNotNullParameter(result, "result");
            this.result = result;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ShowPaymentResult)) return false;

            ShowPaymentResult that = (ShowPaymentResult) other;
            if (!Intrinsics.areEqual(result, that.result)) return false;
            return true;
        }

        public int hashCode() {
            return result.hashCode();
        }

        public String toString() {
            return "ShowPaymentResult(result=" + result + ')';
        }
    }
}
