/*
 * Opens ShowSnapImageActivity when a snapshot thumbnail is tapped, passing the current project
 * name as projname and fromlist as false, then finishes the hosting activity. Every row sends the
 * same extras; which thumbnail was tapped is not passed on.
 */
package wellevia.photoslide.tablayout;

import android.content.Intent;
import android.view.View;

import com.dravotro.manashive.ShowSnapImageActivity;
import telnotro.videoto.photo.select.AppState;

class OpenSnapListener
        implements android.view.View.OnClickListener
{

    final VideoTabFragment owner;

    @Override
    public void onClick(View view)
    {
        Intent snapIntent = new Intent(owner.getActivity(), ShowSnapImageActivity.class);
        snapIntent.putExtra("projname", "" + AppState.projectName);
        snapIntent.putExtra("fromlist", false);
        owner.startActivity(snapIntent);
        owner.getActivity().finish();
    }

    OpenSnapListener(VideoTabFragment videotabfragment)
    {
        owner = videotabfragment;
    }
}
