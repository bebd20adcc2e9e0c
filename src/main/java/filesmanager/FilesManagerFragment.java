/*
 * Shows a plain list with two entries. On a tap it reports the position to the host, when the host
 * implements FilesListener, and then starts the matching screen. Position 0 opens
 * DitinctVideoActivity on the external storage root with filter 0; any other position opens
 * DirectoryActivity. The listener is taken in onAttach and cleared in onDetach, so reports reach
 * only the activity the fragment is attached to.
 */
package filesmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixrovel.music.directory.DirectoryActivity;
import com.ixrovel.music.distinct.DitinctVideoActivity;

/**
 * The drawer's files manager: the file tools of the app, the duplicate videos of the device and
 * the folder browser. The host hears which tool was picked.
 */
public class FilesManagerFragment extends Fragment {

    /**
     * Public, so it can be set from outside; onAttach replaces it only when the host implements
     * FilesListener, and onDetach clears it.
     */
    public FilesListener listener;

    public static FilesManagerFragment newInstance() {
        return new FilesManagerFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FilesListener) {
            listener = (FilesListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1,
                new String[]{"Duplicate videos", "Browse folders"}));
        // The position matches the array index: 0 is "Duplicate videos" and 1 is "Browse folders".
        listView.setOnItemClickListener((parent, view, position, id) -> open(position));
        return listView;
    }

    public final void open(int position) {
        // The host is told before the new screen starts, and with no listener the screen still
        // opens.
        if (listener != null) {
            listener.onPageSelected(position);
        }
        // Any position other than 0 opens the folder browser; 1, or a value outside the list, ends
        // up there.
        if (position == 0) {
            Intent i = new Intent(getActivity(), DitinctVideoActivity.class);
            i.putExtra("Path", Environment.getExternalStorageDirectory().getAbsolutePath());
            i.putExtra("FILTER", 0);
            i.putExtra("Title", "Duplicate Video(s)");
            startActivity(i);
        } else {
            startActivity(new Intent(getActivity(), DirectoryActivity.class));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface FilesListener {
        void onPageSelected(int position);
    }
}
