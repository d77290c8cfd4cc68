/*
 * Changes LinearSnapHelper so a fling settles on the view currently chosen as the snap view,
 * ignoring the fling velocity.
 */
package app.ui.cardform.snap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

public final class CenterSnapHelper extends LinearSnapHelper {

    /**
     * Returns the adapter position of the current snap view, or -1 if there is none.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // A layout manager that cannot supply a scroll vector gets -1, meaning no snap target.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return -1;
        }
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return -1;
        }
        int position = layoutManager.getPosition(snapView);
        // If getPosition returns -1, execution falls through to the same -1, so this branch
        // amounts to returning the position unchanged.
        if (position != -1) {
            return position;
        }
        return -1;
    }
}
