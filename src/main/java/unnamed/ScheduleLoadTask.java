/*
 * Loads parental-control schedule profiles for the ScheduleList's client off the UI thread and
 * then updates that screen. onPreExecute shows a progress dialog if none exists yet.
 * doInBackground fetches the profiles into storage reached through ScheduleList's static accessors
 * and returns 1 or 0. onPostExecute shows or hides the empty-state views, rebuilds the adapter and
 * dismisses the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.telvetor.android.zconfig.ui.ScheduleList;

public class ScheduleLoadTask extends AsyncTask
{
    final ScheduleList scheduleList;

    public ScheduleLoadTask(ScheduleList scheduleList)
    {
        super();
        this.scheduleList = scheduleList;
    }

    /**
     * Stores the fetched profiles before checking them, so a null result replaces any earlier
     * list. Returns 1 only when the profiles are non-null and the client id is not -1.
     */
    protected Integer loadSchedules(Integer... params)
    {
        ScheduleList.setScheduleProfiles(ScheduleList.getClient(scheduleList).getParentalControlProfiles(ScheduleList.getClientId(scheduleList)));
        if (ScheduleList.getScheduleProfiles() != null && ScheduleList.getClientId(scheduleList) != -1)
            return 1;
        return 0;
    }

    protected void showResult(Integer result)
    {
        super.onPostExecute(result);
        // On result 0 only the progress dialog is closed.
        if (result == 1)
        {
            if (ScheduleList.getScheduleProfiles().size() > 0)
            {
                ScheduleList.getOffIcon(scheduleList).setVisibility(View.GONE);
                ScheduleList.getNoScheduleText(scheduleList).setVisibility(View.GONE);
                ScheduleList.getNoScheduleTip(scheduleList).setVisibility(View.GONE);
            }
            else
            {
                ScheduleList.getOffIcon(scheduleList).setVisibility(View.VISIBLE);
                ScheduleList.getNoScheduleText(scheduleList).setVisibility(View.VISIBLE);
                ScheduleList.getNoScheduleTip(scheduleList).setVisibility(View.VISIBLE);
            }
            ScheduleList.setupAdapter(scheduleList);
        }
        // The dialog is dismissed for both results, but its reference stays set here, so a later
        // onPreExecute finds it non-null and shows no new one.
        if (ScheduleList.getProgressDialog() != null)
            ScheduleList.getProgressDialog().dismiss();
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return loadSchedules((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        showResult((Integer) result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if (ScheduleList.getProgressDialog() == null)
        {
            ScheduleList.setProgressDialog(ProgressDialog.show(scheduleList, "", "Loading..."));
        }
    }
}
