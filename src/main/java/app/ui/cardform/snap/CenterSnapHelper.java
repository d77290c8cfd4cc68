package app.ui.cardform.snap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h_2;

public final class CenterSnapHelper extends h_2 {

    /**
     * Returns the adapter position of the current snap view, or -1 if there is none.
     */
    @Override
    public int h(RecyclerView.n layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.y.b)) {
            return -1;
        }
        View snapView = g(layoutManager);
        if (snapView == null) {
            return -1;
        }
        int child = layoutManager.g0(snapView);
        if (child != -1) {
            return child;
        }
        return -1;
    }
}
