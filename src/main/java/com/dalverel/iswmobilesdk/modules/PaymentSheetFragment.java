/*
 * Hosts a payment flow inside a bottom sheet that slides up over the screen and can be swiped
 * away. On view creation it nests a PaymentFragment in the sheet's container. After the first
 * layout it builds a SwipeDismissListener sized to the sheet, then applies the stored AppState.
 * Each updateAppState call either starts the dismiss animation, or resizes the drag handle,
 * forwards the state to the PaymentFragment, and shows, updates or removes an OverlayScreen for
 * loading and errors. The swipe listener calls back onProgress to fade the backdrop and onDismiss
 * to report the outcome to the host activity and remove this fragment.
 */
package com.dalverel.iswmobilesdk.modules;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.cardform.DragHandleAnimator;
import app.ui.cardform.ResetCardFormAction;
import app.ui.swipe.SwipeDismissListener;
import app.payment.state.AppState;
import app.payment.state.LoadingState;
import app.payment.state.OptionsAction;
import app.payment.state.PaymentStep;
import app.payment.state.ProcessingError;
import app.payment.state.ProgressState;
import app.payment.state.Resource;

import com.dalverel.iswmobilesdk.IswMobileSdk;
import com.dalverel.iswmobilesdk.R;
import com.dalverel.iswmobilesdk.screens.overlay.OverlayScreen;
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentInfo;
import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class PaymentSheetFragment extends Fragment implements SwipeDismissListener.Callback {
    public static final Companion companion = new Companion();

    /**
     * Read from arguments or saved state in onCreate; getPaymentInfo throws if it is still unset
     * when onViewCreated runs.
     */
    public IswPaymentInfo paymentInfo;
    /**
     * Latest state passed to updateAppState; it can be set before the view exists, and
     * onViewCreated throws if it was never set.
     */
    public AppState appState;

    /**
     * Child fragment created in onViewCreated that renders every AppState; the overlay sheet is
     * added on top of it in the same container.
     */
    public PaymentFragment paymentContainerFragment;

    public CoordinatorLayout container;
    public CardView dragHandleIcon;
    public LinearLayout dragHandle;

    /**
     * Overlay currently shown for loading or an error, or null when none is shown; updateAppState
     * reuses it instead of stacking a second one.
     */
    public OverlayScreen sheetFragment;

    /**
     * Created on the first layout pass, so it is null before then; animateDismiss throws if called
     * that early.
     */
    public SwipeDismissListener touchHandler;
    /**
     * Whether the drag handle is at its large size and swiping is enabled; starts true and is only
     * changed when the resize animation runs.
     */
    public boolean expanded = true;

    /**
     * Built on first use in onProgress, which needs the fragment attached because the initializer
     * calls requireContext.
     */
    public final Lazy<ColorState> colorState = LazyKt.lazy(new ColorStateInitializer());

    // Runs once the bottom sheet has been laid out, so its height is known.
    public static final void onBottomSheetLaidOut(ConstraintLayout bottomSheet, PaymentSheetFragment fragment, Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener> treeObserver) {
        // The sheet's measured height is only valid after layout, which is why this runs from a
        // global layout listener rather than in onViewCreated.
        int height = bottomSheet.getHeight();
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intrinsics.checkNotNullExpressionValue(bottomSheet, "bottomSheet");

        SwipeDismissListener touchHandler = new SwipeDismissListener(bottomSheet, height, fragment);
        GestureDetector detector = new GestureDetector(context, touchHandler);
        // The listener keeps its own gesture detector, so it must be assigned before any touch
        // reaches the handle.
        touchHandler.mDetector = detector;
        fragment.touchHandler = touchHandler;
        // Copies the current expanded flag, because updateAppState may already have collapsed the
        // handle before this listener existed.
        touchHandler.enabled = fragment.expanded;

        LinearLayout dragHandle = fragment.dragHandle;
        if (dragHandle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dragHandle");
            throw null;
        }
        dragHandle.setOnTouchListener(touchHandler);

        LinearLayout handle = fragment.dragHandle;
        if (handle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dragHandle");
            throw null;
        }
        ViewTreeObserver vto = handle.getViewTreeObserver();

        ViewTreeObserver.OnGlobalLayoutListener observer = treeObserver.element;
        if (observer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("treeObserver");
            throw null;
        }
        // Unregisters itself through the shared reference so the listener is built only once and
        // not on every later layout pass.
        vto.removeOnGlobalLayoutListener(observer);
    }

    // Goes back from the current step, or cancels when there is no step to go back from.
    public static final void resetCardForm(PaymentSheetFragment fragment) {
        AppState appState = fragment.appState;
        if (appState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appState");
            throw null;
        }
        Resource<PaymentStep> currentView = appState.currentView;
        // An Empty view falls through to the dismiss dispatch below, as does a home step; a
        // Resource that is neither Empty nor Value does nothing.
        if (!(currentView instanceof Resource.Empty)) {
            if (!(currentView instanceof Resource.Value)) {
                return;
            }
            if (!(((Resource.Value) currentView).value instanceof PaymentStep.HomeStep)) {
                PaymentFragment paymentFrag = fragment.paymentContainerFragment;
                if (paymentFrag == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paymentContainerFragment");
                    throw null;
                }
                // On any non-home step, returns to the merchant options and drops the overlay at
                // once, without the exit animation.
                paymentFrag.dispatchMerchantOptions();
                fragment.removeSheetFragment(false);
                return;
            }
        }
        // Dismiss is sent through the child fragment's state manager, which then produces the next
        // AppState.
        fragment.paymentContainerFragment.paymentStateManager.getValue().dispatch(OptionsAction.Dismiss.INSTANCE);
    }

    public static final LinearLayout getDragHandle(PaymentSheetFragment fragment) {
        return fragment.dragHandle;
    }

    public static final CardView getDragHandleIcon(PaymentSheetFragment fragment) {
        return fragment.dragHandleIcon;
    }

    /**
     * Key used by onCreate to read the payment info from arguments or saved state.
     */
    public static final String getPaymentInfoKey() {
        return "payment_info_key";
    }

    /**
     * Red, green and blue parts of the overlay background color, read once so onProgress only has
     * to change the alpha.
     */
    public static final class ColorState {
        public final int red;
        public final int blue;
        public final int green;

        /**
         * Argument order is red, blue, green, not the usual red, green, blue; callers must pass
         * them in this order.
         */
        public ColorState(int red, int blue, int green) {
            this.red = red;
            this.blue = blue;
            this.green = green;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ColorState)) return false;

            ColorState other = (ColorState) obj;
            if (this.red != other.red) return false;
            if (this.blue != other.blue) return false;
            if (this.green != other.green) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Combines fields in declaration order; for red 1, blue 2, green 3 it gives
            // (1*31+2)*31+3 = 1026.
            int result = red;
            result = 31 * result + blue;
            result = 31 * result + green;
            return result;
        }

        @Override
        public String toString() {
            return "ColorState(red=" + this.red + ", blue=" + this.blue + ", green=" + this.green + ")";
        }
    }

    public static final class Companion {
    }

    /**
     * Uses add rather than replace, so the payment fragment stays underneath; callers must store
     * the returned sheet in sheetFragment themselves.
     */
    public final void addSheetFragment(OverlayScreen fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        transaction.setCustomAnimations(R.anim.sheet_enter, R.anim.sheet_exit, R.anim.sheet_enter, R.anim.sheet_exit);
        transaction.add(R.id.fragmentContainer, fragment);

        transaction.commit();
    }

    /**
     * Does nothing when no overlay is shown; clearing the field lets the next loading or error
     * state add a new overlay.
     */
    public final void removeSheetFragment(boolean animate) {
        OverlayScreen fragment = this.sheetFragment;
        if (fragment != null) {
            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();

            if (animate) {
                transaction.setCustomAnimations(R.anim.sheet_enter, R.anim.sheet_exit, R.anim.sheet_enter, R.anim.sheet_exit);
            }

            transaction.remove(fragment);
            transaction.commit();
            this.sheetFragment = null;
        }
    }

    /**
     * Requires the first layout to have built touchHandler, otherwise it throws; the listener then
     * animates the sheet away over 500 ms.
     */
    public final void animateDismiss() {
        SwipeDismissListener touchHandler = this.touchHandler;
        if (touchHandler != null) {
            touchHandler.state = SwipeDismissListener.SwipeState.Dismissing;
            touchHandler.animateTo(new AccelerateInterpolator(), 500L);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("touchHandler");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        IswPaymentInfo paymentInfo = getPaymentInfo();

        PaymentFragment fragment = new PaymentFragment();
        Bundle arguments = new Bundle();
        // The child gets the same payment info under its own key, not this fragment's key.
        arguments.putParcelable(PaymentFragment.getPaymentInfoKey(), paymentInfo);
        fragment.setArguments(arguments);
        paymentContainerFragment = fragment;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Replace clears whatever was in the container, including an overlay, before the payment
        // fragment goes in.
        transaction.replace(R.id.fragmentContainer, paymentContainerFragment);
        transaction.commit();


        container = view.findViewById(R.id.bottomSheetLayoutContainer);
        Intrinsics.checkNotNullExpressionValue(container, "view.findViewById(R.id.bottomSheetLayoutContainer)");

        dragHandle = view.findViewById(R.id.dragHandle);
        Intrinsics.checkNotNullExpressionValue(dragHandle, "view.findViewById(R.id.dragHandle)");

        dragHandleIcon = view.findViewById(R.id.dragHandleIcon);
        Intrinsics.checkNotNullExpressionValue(dragHandleIcon, "view.findViewById(R.id.dragHandleIcon)");

        final ConstraintLayout bottomSheet = (ConstraintLayout) view.findViewById(R.id.bottomSheet);

        // Start the sheet below the bottom of the screen.
        DisplayMetrics display = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(display);
        bottomSheet.setY(display.heightPixels);

        Ref.ObjectRef<ViewTreeObserver.OnGlobalLayoutListener> treeObserver = new Ref.ObjectRef<>();

        // The lambda captures the reference holder, so onBottomSheetLaidOut can reach this same
        // listener and remove it.
        treeObserver.element = () -> onBottomSheetLaidOut(bottomSheet, this, treeObserver);

        LinearLayout dragHandle = this.dragHandle;
        if (dragHandle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dragHandle");
            throw null;
        } else {
            ViewTreeObserver vto = dragHandle.getViewTreeObserver();

            ViewTreeObserver.OnGlobalLayoutListener observer = treeObserver.element;
            if (observer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("treeObserver");
                throw null;
            }
            vto.addOnGlobalLayoutListener(observer);
        }

        AppState appState = this.appState;
        if (appState != null) {
            // Applies any state stored while the view did not exist yet.
            updateAppState(appState);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appState");
            throw null;
        }
    }

    public final IswPaymentInfo getPaymentInfo() {
        IswPaymentInfo paymentInfo = this.paymentInfo;
        if (paymentInfo != null) {
            return paymentInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("paymentInfo");
        throw null;
    }

    public final void setPaymentInfo(IswPaymentInfo value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");

        this.paymentInfo = value;
    }

    public final void updateAppState(AppState newState) {
        Intrinsics.checkNotNullParameter(newState, "appState");
        this.appState = newState;
        // Before the fragment is added, the state is only stored; onViewCreated applies it later.
        if (!isAdded()) {
            return;
        }
        // Any payment state other than ONGOING ends the sheet; none of the rendering below runs.
        if (newState.paymentState != ProgressState.ONGOING) {
            this.animateDismiss();
            return;
        }

        // The drag handle is large while idle on the options step or on a successful result.
        boolean expand = false;
        if (Intrinsics.areEqual(newState.loading, LoadingState.Idle.INSTANCE)) {
            Resource<PaymentStep> currentView = newState.currentView;
            if (!(currentView instanceof Resource.Empty)) {
                boolean hasValue = currentView instanceof Resource.Value;
                // Reaches the else branch only for a Value holding a home step; a Value of any
                // other step goes on to the success check.
                if (hasValue ? !(((Resource.Value) currentView).value instanceof PaymentStep.HomeStep) : true) {
                    if (hasValue) {
                        Object step = ((Resource.Value) currentView).value;
                        if (step instanceof PaymentStep.ResultStep && ((PaymentStep.ResultStep) step).result.isSuccessful()) {
                            expand = true;
                        }
                    }
                } else {
                    expand = true;
                }
            }
        }

        if (expanded != expand) {
            AppState state = this.appState;
            if (state == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appState");
                throw null;
            }
            // With an Empty view the resize is skipped and expanded is left unchanged, so a later
            // update can still trigger it.
            if (!(state.currentView instanceof Resource.Empty)) {
                LinearLayout dragHandle = this.dragHandle;
                if (dragHandle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dragHandle");
                    throw null;
                }

                int fromCardHeight = dragHandle.getLayoutParams().height;
                FrameLayout dragHandleIcon = this.dragHandleIcon;
                if (dragHandleIcon == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dragHandleIcon");
                    throw null;
                }

                int fromIconWidth = dragHandleIcon.getLayoutParams().width;
                // Unit 1 is density-independent pixels, using the system display metrics; at
                // density 2.0, 50 dp gives 100 px and 25 dp gives 50 px.
                int cardHeightTo = (int) TypedValue.applyDimension(1, expand ? 50 : 25, Resources.getSystem().getDisplayMetrics());
                int iconWidthTo = (int) TypedValue.applyDimension(1, expand ? 70 : 35, Resources.getSystem().getDisplayMetrics());
                AccelerateInterpolator interpolator = new AccelerateInterpolator();
                ValueAnimator a = ValueAnimator.ofFloat(0.0F, 1.0F);

                // The animator runs from 0 to 1, and DragHandleAnimator is given both start and
                // end sizes for the handle and the icon.
                a.addUpdateListener(new DragHandleAnimator(this, fromCardHeight, cardHeightTo, fromIconWidth, iconWidthTo));
                a.setDuration(350L);
                a.setInterpolator(interpolator);
                Intrinsics.checkNotNullExpressionValue(a, "a");

                a.start();

                this.expanded = expand;

                SwipeDismissListener touchHandler = this.touchHandler;
                if (touchHandler != null) {
                    // May still be null before the first layout; onBottomSheetLaidOut then copies
                    // expanded instead.
                    touchHandler.enabled = expand;
                }
            }
        }

        PaymentFragment paymentFrag = this.paymentContainerFragment;
        if (paymentFrag != null) {
            // The child renders every ongoing state, whether or not an overlay is shown above it.
            paymentFrag.renderAppState(newState);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("paymentContainerFragment");
            throw null;
        }

        LoadingState loading = newState.loading;
        OverlayScreen sheet;
        // Loading takes priority: an error in the same state is not shown while loading is in
        // progress.
        if (loading instanceof LoadingState.IsLoading) {
            String message = ((LoadingState.IsLoading) loading).message;

            OverlayScreen.Content.Loading content = new OverlayScreen.Content.Loading(message);
            OverlayScreen current = this.sheetFragment;
            if (current != null) {
                current.setContent(content);
                // An overlay that is already shown just gets new content; no transaction is
                // needed.
                return;
            }
            sheet = new OverlayScreen();
            sheet.setContent(content);
        } else {
            Resource<ProcessingError> errorResource = newState.error;
            if (!(errorResource instanceof Resource.Value)) {
                // With no loading and no error, the overlay is removed with its exit animation.
                this.removeSheetFragment(true);
                return;
            }
            ProcessingError error = (ProcessingError) ((Resource.Value) errorResource).value;

            String errorMessage = error.message;
            OptionsAction retry = error.retryAction;

            // The error overlay gets a reset action bound to this fragment and the retry action
            // taken from the error itself.
            OverlayScreen.Content.Error contentErr = new OverlayScreen.Content.Error(
                    errorMessage,
                    new ResetCardFormAction(this),
                    retry
            );

            OverlayScreen current = this.sheetFragment;
            if (current != null) {
                current.setContent(contentErr);
                return;
            }
            sheet = new OverlayScreen();
            sheet.setContent(contentErr);
        }
        this.addSheetFragment(sheet);

        // Stored only after adding, so the next loading or error state updates this overlay
        // instead of adding another.
        this.sheetFragment = sheet;
    }

    @Override
    public void onProgress(float alpha) {
        ColorState state = this.colorState.getValue();
        // The alpha falls as progress rises: progress 0 gives alpha 120 and progress 60 gives 60,
        // so the backdrop fades as the sheet moves.
        int color = Color.argb((int) (120.0F - alpha), state.red, state.green, state.blue);

        String hex = Integer.toHexString(color);
        System.out.print(hex);

        CoordinatorLayout container = this.container;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("container");
            throw null;
        }
        // The container is only assigned in onViewCreated, so this throws if progress is reported
        // before the view exists.
        container.setBackgroundColor(color);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments take precedence over the saved state.
        Bundle args = getArguments();
        if (args == null) {
            args = savedInstanceState;
        }

        if (args != null) {
            IswPaymentInfo info = args.getParcelable(getPaymentInfoKey());

            if (info == null) {
                // A missing value leaves paymentInfo unset, so onViewCreated will throw later
                // through getPaymentInfo.
                return;
            }

            this.setPaymentInfo(info);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Not attached to the container here; the fragment manager attaches the inflated view
        // itself.
        return inflater.inflate(R.layout.payment_sheet, container, false);
    }

    @Override
    public void onDismiss() {
        AppState appState = this.appState;
        IswMobileSdk.IswPaymentCallback callback = null;
        if (appState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appState");
            throw null;
        }
        Resource<PaymentStep> currentView = appState.currentView;
        boolean hasValue = currentView instanceof Resource.Value;
        // Only a result step counts as completion; closing on any other step, or with no value, is
        // reported as a user cancel.
        if (hasValue ? ((Resource.Value) currentView).value instanceof PaymentStep.ResultStep : false) {

            IswPaymentResult result;
            if (hasValue) {
                Object step = ((Resource.Value) currentView).value;

                if (step instanceof PaymentStep.ResultStep) {
                    result = ((PaymentStep.ResultStep) step).result;
                } else {
                    result = null;
                }
            } else {
                result = null;
            }

            if (result == null) {
                Intrinsics.throwUninitializedPropertyAccessException("result");
                throw null;
            }

            Object activity = getActivity();
            // Results reach the host only if its activity implements the payment callback;
            // otherwise nothing is reported.
            if (activity instanceof IswMobileSdk.IswPaymentCallback) {
                callback = (IswMobileSdk.IswPaymentCallback) activity;
            }

            if (callback != null) {
                callback.onPaymentCompleted(result);
            }
        } else {
            notifyUserCancel();
        }
        // The sheet removes itself from its parent manager after reporting, whichever outcome was
        // sent.
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }

    /**
     * Uses the same activity check as onDismiss; nothing is called when the activity does not
     * implement the callback.
     */
    public final void notifyUserCancel() {
        Object activity = getActivity();
        IswMobileSdk.IswPaymentCallback callback = activity instanceof IswMobileSdk.IswPaymentCallback ? (IswMobileSdk.IswPaymentCallback) activity : null;

        if (callback != null) {
            callback.onUserCancel();
        }
    }

    /**
     * Reads the overlay background color from resources when colorState is first used and splits
     * it into its channels.
     */
    private final class ColorStateInitializer extends Lambda<ColorState> implements Function0<ColorState> {
        ColorStateInitializer() {
            super(0);
        }

        @Override
        public final ColorState invoke() {
            int color = ContextCompat.getColor(requireContext(), R.color.overlayBackground);
            int red = Color.red(color);
            int blue = Color.blue(color);
            int green = Color.green(color);

            // Passes the channels in the constructor's red, blue, green order.
            return new ColorState(red, blue, green);
        }
    }
}
