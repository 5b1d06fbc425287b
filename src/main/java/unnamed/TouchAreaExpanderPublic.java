package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

// Enlarges the touch area of the target view by the given padding on every side.
public class TouchAreaExpanderPublic implements Runnable {
	private final View delegateView;
    private final int padding;
    private final View target;
	
	public TouchAreaExpanderPublic(View target, int padding, View delegateView) {
        this.target = target;
        this.padding = padding;
        this.delegateView = delegateView;
    }

    /**
     * Needs a laid-out target, or the hit rect is empty. Padding 20 turns (0,0,30,30) into
     * (-20,-20,50,50). Setting a new TouchDelegate replaces the delegate view's previous one.
     */
    public void run() {
        Rect hitRect = new Rect();
        this.target.getHitRect(hitRect);
        hitRect.top -= this.padding;
        hitRect.left -= this.padding;
        hitRect.right += this.padding;
        hitRect.bottom += this.padding;
        this.delegateView.setTouchDelegate(new TouchDelegate(hitRect, this.target));
    }

}
