/*
 * Click handler for one function row of InfoFragment. It reads the id from the stored layout
 * rather than the clicked view and asks the fragment to open that function's URL.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

class InfoFunctionClickListener implements View.OnClickListener
{
	final InfoFragment fragment;
	private final LinearLayout itemLayout;

	InfoFunctionClickListener( final InfoFragment fragment, final LinearLayout itemLayout )
	{
		this.fragment = fragment;
		this.itemLayout = itemLayout;

	}

	@Override
	public void onClick(View v)
	{
		// The tag set by InfoFragment is the function id as an Integer, unboxed here.
		fragment.openFunctionUrl((Integer) itemLayout.getTag());
	}
}
