/*
 * Immutable card-entry state holding loading status, an optional card, the input method and an
 * optional error. The no-argument and flag constructors supply defaults, copy$default derives
 * changed copies, and the value methods compare all four fields.
 */
package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard;

import kotlin.jvm.internal.Intrinsics;

public final class CardState extends ViewState {
    public final LoadingState loading;
    public final Resource<IswCard> card;
    public final InputMethod inputState;
    public final Resource<ProcessingError> error;

    public CardState() {
        // Flags 15 sets all four bits, so every null is replaced: Idle loading, a new Empty card,
        // Card input and a new Empty error.
        this(null, null, null, null, 15);
    }

    public CardState(LoadingState loading, Resource<IswCard> card, InputMethod inputState, Resource<ProcessingError> error) {
        super();
        Intrinsics.checkNotNullParameter(loading, "loading");
        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(inputState, "inputState");
        Intrinsics.checkNotNullParameter(error, "error");
        this.loading = loading;
        this.card = card;
        this.inputState = inputState;
        this.error = error;
    }

    // a set flag bit takes that field from the given state; a clear bit takes the argument
    public static CardState copy$default(CardState state, LoadingState loading, Resource card, InputMethod inputState, Resource error, int flags) {
        // Bit values: 1 loading, 2 card, 4 inputState, 8 error; flags 13 keeps loading, inputState
        // and error from state and takes only card from the argument.
        if ((flags & 1) != 0) {
            loading = state.loading;
        }

        if ((flags & 2) != 0) {
            card = state.card;
        }

        if ((flags & 4) != 0) {
            inputState = state.inputState;
        }

        if ((flags & 8) != 0) {
            error = state.error;
        }

        // Checked again after merging, since a clear bit passes the caller's argument, which may
        // be null.
        Intrinsics.checkNotNullParameter(loading, "loading");
        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(inputState, "inputState");
        Intrinsics.checkNotNullParameter(error, "error");
        return new CardState(loading, card, inputState, error);
    }

    public String toString() {
        return "CardState(loading=" + loading + ", card=" + card + ", inputState=" + inputState + ", error=" + error + ')';
    }

    public int hashCode() {
        return ((((loading.hashCode() * 31 + card.hashCode()) * 31 + inputState.hashCode()) * 31 + error.hashCode()));
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CardState)) return false;

        CardState that = (CardState) other;
        if (!Intrinsics.areEqual(loading, that.loading)) return false;
        if (!Intrinsics.areEqual(card, that.card)) return false;
        // inputState is an enum constant, so identity suffices; the Resource fields use equals,
        // and two separate Empty instances are unequal.
        if (inputState != that.inputState) return false;
        if (!Intrinsics.areEqual(error, that.error)) return false;
        return true;
    }

    // a set flag bit selects the default for that field; a clear bit takes the argument
    public CardState(LoadingState loading, Resource card, InputMethod inputState, Resource error, int flags) {
        this((flags & 1) != 0 ? LoadingState.Idle.INSTANCE : loading, (flags & 2) != 0 ? new Resource.Empty() : card, (flags & 4) != 0 ? InputMethod.Card : inputState, (flags & 8) != 0 ? new Resource.Empty() : error);
    }
}
