/*
 * Builds a TouchDelegate from the target's current hit rectangle, so the target must already be
 * laid out when run() executes.
 */
package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

// Enlarges the touch area of the target view by the given padding on every side.
public class TouchAreaExpander implements Runnable {
	private final View delegateView;
    private final int padding;
    private final View target;

    public TouchAreaExpander(View target, int padding, View delegateView) {
        this.target = target;
        this.padding = padding;
        this.delegateView = delegateView;
    }

    public void run() {
        Rect hitRect = new Rect();
        // The hit rectangle is in the coordinates of the target's parent. Example: padding 10
        // turns (0,0,40,40) into (-10,-10,50,50).
        this.target.getHitRect(hitRect);
        hitRect.top -= this.padding;
        hitRect.left -= this.padding;
        hitRect.right += this.padding;
        hitRect.bottom += this.padding;
        // A view holds one touch delegate, so each run replaces any delegate already set on
        // delegateView.
        this.delegateView.setTouchDelegate(new TouchDelegate(hitRect, this.target));
    }
}
