/*
 * Shows the guest Wi-Fi menu. When its view is created, it sets the host activity's action bar and
 * then adds one tappable row for each supported function in the main activity's list whose parent
 * is group 300. Each row carries its function id as a tag and gets a
 * GuestWiFiFunctionClickListener. onFunctionSelected turns an id into an explicit intent: 301
 * opens GuestWiFiSetting and 302 opens GuestWiFiQRCode. No per-fragment state is kept beyond the
 * views found in onCreateView.
 */
package unnamed;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.GuestWiFiQRCode;
import com.telvetor.android.zconfig.ui.GuestWiFiSetting;
import com.telvetor.android.zconfig.ui.MainActivity;

import java.util.ArrayList;

public class GuestWiFiFragment extends Fragment {

    ListView functionList;
    /**
     * The tag is passed as a string to Logger.create, so entries appear under that name and not
     * under this class's name.
     */
    Logger log = Logger.create("com.telvetor.android.zconfig.ui.GuestWiFi");
    /**
     * Container that loadFunctions appends rows and dividers to. It is null until onCreateView
     * assigns it.
     */
    LinearLayout guestWifiLayout;

    /**
     * Builds one row plus a divider for each supported function under parent 300, in the order
     * getSubFunctions returns them. If there are none, the layout stays empty.
     */
    private void loadFunctions() {
        ArrayList<FunctionItem> list = new ArrayList<FunctionItem>();
        ArrayList<FunctionItem> subfList = MainActivity.getInstance().getSubFunctions();
        for (int i = 0; i < subfList.size(); i++) {
            FunctionItem item = subfList.get(i);
            // 300: guest Wi-Fi function group
            if (item.getParentId() == 300)
                list.add(item);
        }

        // Function ids are not checked for duplicates, so an id listed twice under group 300
        // yields two rows.
        for (FunctionItem mf : list) {
            // Support is judged against the main activity's current filter, so the same function
            // list can produce fewer rows for another filter value.
            if (mf.isSupported(MainActivity.getInstance().getFilter())) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                LinearLayout list_item_0 = (LinearLayout) inflater.inflate(
                        R.layout.list_guest_wifi_function, null);
                ImageView icon = (ImageView) list_item_0
                        .findViewById(R.id.imageview_guest_wifi_function);
                TextView name = (TextView) list_item_0
                        .findViewById(R.id.textview_guestwifi_function_name);

                // The tag carries the function id that GuestWiFiFunctionClickListener reads back on a tap,
                // so it must stay an Integer.
                list_item_0.setTag(mf.getId());
                // For example, id 301 gets the settings icon and label. An unknown id such as 305
                // is only logged, and its row is still added with the layout's default icon and
                // text.
                switch (mf.getId()) {
                case 301:
                    icon.setImageResource(R.drawable.wifi_settings_icon);
                    name.setText(R.string.function_guest_wifi_settings);
                    break;
                case 302:
                    icon.setImageResource(R.drawable.generate_qr_code_icon);
                    name.setText(R.string.function_guest_wifi_qrcode);
                    break;
                default:
                    log.error("unsupport mf.getID() =" + mf.getId());
                    break;
                }

                // The listener gets both this fragment and the row, so a tap can be tied back to
                // the row's tagged id.
                list_item_0.setOnClickListener(new GuestWiFiFunctionClickListener(this, list_item_0));
                guestWifiLayout.addView(list_item_0);
                // A divider follows every row, including the last one, so the layout ends with a
                // bar whenever at least one row was added.
                View bar = inflater.inflate(R.layout.bar_listview, null);
                guestWifiLayout.addView(bar);
            }
        }
    }

    /**
     * Routes a function id to its screen: 301 to settings and 302 to the QR code. Any other id is
     * only logged and opens nothing.
     */
    final void onFunctionSelected(int function_id) {
        switch (function_id) {
            case 301:
                showSettings();
                break;
            case 302:
                showQrCode();
                break;
            default:
                log.error("select function error, function id =" + function_id);
                break;
        }
    }

    /**
     * Starts GuestWiFiSetting through an explicit intent from the host activity. This fragment
     * stays in place underneath it.
     */
    private void showSettings() {
        log.info("show settings");
        Intent it = new Intent();
        it.setClass(getActivity(), GuestWiFiSetting.class);
        startActivity(it);
    }

    private void showQrCode() {
        log.info("show qr code");
        Intent it = new Intent();
        it.setClass(getActivity(), GuestWiFiQRCode.class);
        startActivity(it);
    }

    /**
     * The action bar title and icon are set on every view creation, so coming back to this
     * fragment restores the guest Wi-Fi header. loadFunctions must run after guestWifiLayout is
     * assigned, because it adds views to it.
     */
    @Override
    public View onCreateView(LayoutInflater pOutView, ViewGroup pParent, Bundle pSavedList) {
        View layoutView = pOutView.inflate(R.layout.guestwifi, pParent, false);
        getActivity().getActionBar().setTitle(R.string.function_guest_wifi);
        getActivity().getActionBar().setIcon(R.drawable.guest_wifi_icon);
        guestWifiLayout = (LinearLayout) layoutView.findViewById(R.id.linearlayout_guest_wifi);
        functionList = (ListView) layoutView.findViewById(R.id.listview_guestwifi);
        loadFunctions();
        return layoutView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
