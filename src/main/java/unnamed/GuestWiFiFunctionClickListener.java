/*
 * Binds one row of the guest Wi-Fi fragment's function list to fragment.onFunctionSelected. The
 * clicked view is ignored, and the tag of the stored itemView is used instead.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Passes the function id stored in the row's tag to the fragment. The tag must be an Integer, or
 * the cast fails.
 */
class GuestWiFiFunctionClickListener implements View.OnClickListener {
    final GuestWiFiFragment fragment;
    private final LinearLayout itemView;

    GuestWiFiFunctionClickListener(GuestWiFiFragment guestWiFiFragment, LinearLayout view) {
        fragment = guestWiFiFragment;
        itemView = view;
    }

    @Override
    public void onClick(View v) {
        // Unboxing also throws if the tag is null.
        fragment.onFunctionSelected((Integer) itemView.getTag());
    }

}
