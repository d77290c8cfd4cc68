/*
 * Immutable view state holding a loading status, an invalid-credential flag, the current
 * InputMode, a wallet resource and an authentication-error resource. Changes go through copy or
 * copyWithMask, each of which returns a new instance. equals and hashCode cover all five fields.
 */
package app.payment.state;

import com.dalverel.iswmobilesdk.shared.models.payment.wallet.Wallet;

import kotlin.jvm.internal.Intrinsics;

public final class VerveWalletState extends ViewState {
  public final LoadingState loading;
  public final boolean invalidCredential;
  public final InputMode inputState;
  public final Resource<Wallet> wallet;
  public final Resource<String> errorAuthenticating;

  public VerveWalletState() {
    // 31 sets all five mask bits, giving Idle loading, invalidCredential false, InputMode.Auth and
    // empty wallet and error resources.
    this(null, false, null, null, null, 31);
  }

  public VerveWalletState(LoadingState loading, boolean invalidCredential, InputMode inputState, Resource<Wallet> wallet, Resource<String> errorAuthenticating) {
    Intrinsics.checkNotNullParameter(loading, "loading");
    Intrinsics.checkNotNullParameter(inputState, "inputState");
    Intrinsics.checkNotNullParameter(wallet, "wallet");
    Intrinsics.checkNotNullParameter(errorAuthenticating, "errorAuthenticating");
    this.loading = loading;
    this.invalidCredential = invalidCredential;
    this.inputState = inputState;
    this.wallet = wallet;
    this.errorAuthenticating = errorAuthenticating;
  }

  // A set bit in mask replaces the matching argument with its default value.
  public VerveWalletState(LoadingState loading, boolean invalidCredential, InputMode inputState, Resource wallet, Resource errorAuthenticating, int mask) {
    // Bit order: 1 loading, 2 invalidCredential, 4 inputState, 8 wallet, 16 errorAuthenticating. A
    // set bit substitutes the default, so mask 4 forces InputMode.Auth whatever inputState was
    // passed.
    this((mask & 1) != 0 ? LoadingState.Idle.INSTANCE : loading, (mask & 2) != 0 ? false : invalidCredential, (mask & 4) != 0 ? InputMode.Auth : inputState, (mask & 8) != 0 ? new Resource.Empty() : wallet, (mask & 16) != 0 ? new Resource.Empty() : errorAuthenticating);
  }

  // A set bit in mask keeps the matching value of state instead of the argument.
  public static VerveWalletState copyWithMask(VerveWalletState state, LoadingState loading, boolean invalidCredential, InputMode inputState, Resource wallet, Resource errorAuthenticating, int mask) {
    // Resolves each field from state or from the argument, then hands the result to copy, which
    // runs the not-null checks. A null argument is therefore fine only when its bit is set. A null
    // state fails in every case, since copy is called on it.
    return state.copy((mask & 1) != 0 ? state.loading : loading, (mask & 2) != 0 ? state.invalidCredential : invalidCredential, (mask & 4) != 0 ? state.inputState : inputState, (mask & 8) != 0 ? state.wallet : wallet, (mask & 16) != 0 ? state.errorAuthenticating : errorAuthenticating);
  }

  /**
   * Plain full copy: every non-boolean argument must be non-null, and the instance it is called on
   * contributes nothing.
   */
  public VerveWalletState copy(LoadingState loading, boolean invalidCredential, InputMode inputState, Resource<Wallet> wallet, Resource<String> errorAuthenticating) {
    Intrinsics.checkNotNullParameter(loading, "loading");
    Intrinsics.checkNotNullParameter(inputState, "inputState");
    Intrinsics.checkNotNullParameter(wallet, "wallet");
    Intrinsics.checkNotNullParameter(errorAuthenticating, "errorAuthenticating");
    return new VerveWalletState(loading, invalidCredential, inputState, wallet, errorAuthenticating);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VerveWalletState)) return false;
    VerveWalletState other = (VerveWalletState) o;
    if (!Intrinsics.areEqual(this.loading, other.loading)) return false;
    if (this.invalidCredential != other.invalidCredential) return false;
    if (this.inputState != other.inputState) return false;
    if (!Intrinsics.areEqual(this.wallet, other.wallet)) return false;
    if (!Intrinsics.areEqual(this.errorAuthenticating, other.errorAuthenticating)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Multiplies loading's hash by 31 before adding the flag, then folds the remaining fields in
    // with 31, the same shape as the other state hashes.
    int hash = loading.hashCode() * 31;
    hash = hash + (this.invalidCredential ? 1 : 0);
    hash = hash * 31 + inputState.hashCode();
    hash = hash * 31 + wallet.hashCode();
    hash = hash * 31 + errorAuthenticating.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    return "VerveWalletState(loading=" + this.loading + ", invalidCredential=" + this.invalidCredential + ", inputState=" + this.inputState + ", wallet=" + this.wallet + ", errorAuthenticating=" + this.errorAuthenticating + ")";
  }
}
