/*
 * Builds the info screen as a list of clickable rows and opens a web page for the chosen row. When
 * the view is created, the fragment keeps the main activity's sub-functions whose parent is 500
 * and which pass the current filter. It then inflates one labelled row plus a divider for each of
 * them into the container. Each row carries its function id as a tag. openFunctionUrl turns such
 * an id (501, 502 or 503) into an ACTION_VIEW intent for the matching URL string resource.
 */
package unnamed;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvetor.android.networkmanager.R;
import com.telvetor.android.zconfig.ui.MainActivity;

import java.util.ArrayList;

public class InfoFragment extends Fragment
{

	private Logger logger = Logger.create("com.telvetor.android.zconfig.ui.Info");
	LinearLayout listContainer;
	ListView infoList;
	
	/**
	 * Must run after listContainer is assigned in onCreateView, because every row and divider is
	 * appended to it; the function list and the filter both come from the MainActivity singleton.
	 */
	private void addFunctionItems()
	{

		ArrayList<FunctionItem> functions = MainActivity.getInstance().getSubFunctions();

		ArrayList<FunctionItem> infoFunctions = new ArrayList<FunctionItem>();
		for (FunctionItem mf : functions)
		{
			// Only items under parent 500 belong on this screen; all others are skipped.
			if (mf.getParentId() == 500)
			{
				infoFunctions.add(mf);
			}

		}

		// Second pass: items whose isSupported check fails for the current filter get no row and
		// no divider.
		for (FunctionItem mf : infoFunctions)
		{
			if (!mf.isSupported(MainActivity.getInstance().getFilter()))
			{
				continue;
			}

			LayoutInflater inflater = LayoutInflater.from(getActivity());
			LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.list_info_function, null);

			TextView funcName = (TextView) layout.findViewById(R.id.textview_info_function_name);
			// The tag holds the function id that InfoFunctionClickListener reads back on click.
			layout.setTag(mf.getId());

			switch (mf.getId())
			{
				case 501:
					funcName.setText(R.string.function_info_contact_support);
					break;

				case 502:
					funcName.setText(R.string.function_info_product_faq);
					break;

				case 503:
					funcName.setText(R.string.function_info_telvetor_website);
					break;

				// An unknown id still gets a row, a click listener and a divider, but its name
				// text is left as inflated.
				default:
					logger.error("unsupport mf.getID() =" + mf.getId());
					break;
			}

			layout.setOnClickListener(new InfoFunctionClickListener(this, layout));

			listContainer.addView(layout);

			// A divider follows every row, including the last one.
			View divide = inflater.inflate(R.layout.bar_listview, null);

			listContainer.addView(divide);
		}

	}

	/**
	 * Each known id reads its URL from resources and starts a view intent; for example, id 502
	 * opens product_faq_url. Any other id only logs an error, and nothing is started.
	 */
	final void openFunctionUrl(int id)
	{
		String string = "";
		Intent intent = null;
		switch (id)
		{
			case 501:
				string = MainActivity.getInstance().getString(R.string.contact_support_url);
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(string));
				startActivity(intent);
				break;

			case 502:
				string = MainActivity.getInstance().getString(R.string.product_faq_url);
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(string));
				startActivity(intent);
				break;

			case 503:
				string = MainActivity.getInstance().getString(R.string.telvetor_url);
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(string));
				startActivity(intent);
				break;

			default:
				logger.error("select function error, function id =" + id);
				break;
		}
	}

	@Override
	public View onCreateView( LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState )
	{

		// attachToRoot is false because the fragment returns this view for the framework to
		// attach.
		View layout = inflater.inflate(R.layout.info, container, false);

		getActivity().getActionBar().setTitle(R.string.function_info);

		getActivity().getActionBar().setIcon(R.drawable.guest_wifi_icon);

		listContainer = (LinearLayout) layout.findViewById(R.id.linearlayout_info);

		infoList = (ListView) layout.findViewById(R.id.listview_info);

		// Rows go into the freshly inflated container, so recreating the view never duplicates
		// rows from an earlier view.
		addFunctionItems();

		return layout;
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

}
