/*
 * Lists the hourly archive chunks for the web-service method and arguments that refreshArchive
 * puts in the bundle. a(Bundle) must run before the view method, because it creates chunks,
 * chunkAdapter and hasNetwork. It then starts a ChunkListLoadTask, or shows a connection error
 * when offline. showChunks receives the results, fills the list and hides the progress bar.
 */
package net.jalvatec;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.adapters.HourlyChunkAdapter;
import net.jalvatec.models.HourlyChunk;
import net.jalvatec.tasks.ChunkListLoadTask;

public class HourlyChunkListFragment extends Fragment {


	List chunks;
	HourlyChunkAdapter chunkAdapter;
	ListView chunkList;
	ProgressBar progressBar;
	boolean hasNetwork;

	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		inflater.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.chunk_list_fragment, container, false);

		chunkList = (ListView) v.findViewById(R.id.chunk_list);
		chunkList.setAdapter(chunkAdapter);
		chunkList.setOnItemClickListener(chunkAdapter);		
		
		progressBar = (ProgressBar) v.findViewById(R.id.chunk_progress_bar);
				
		// Offline, no task will ever call showChunks, so the spinner is hidden at once.
		if (!hasNetwork)
			progressBar.setVisibility(View.GONE);
	
		NetworkUtils.prepareListView(chunkList);

		return v;
	}

	public void a(Bundle savedInstanceState) {
		// This calls the superclass onCreate under the name a(Bundle).
		super.onCreate(savedInstanceState);

		// The values are read under the "webservice_method" and "webservice_args" keys set in
		// ArchiveSectionFragment.refreshArchive.
		String retrieveType = getArguments().getString("webservice_method");
		String strings [] = getArguments().getStringArray("webservice_args");		
		chunks = new ArrayList();

		chunkAdapter = new HourlyChunkAdapter(TW.context, chunks);

		hasNetwork = NetworkUtils.isNetworkAvailable();
		
		if (hasNetwork)
			new ChunkListLoadTask(this, retrieveType).execute(strings);
		else
			Notifier.showConnectionError(false);
		
	}
	
	/**
	 * A null result shows a load error. Otherwise the list is cleared first so repeated calls do
	 * not duplicate rows. The catch swallows a NullPointerException, such as a missing activity or
	 * progress bar.
	 */
	public void showChunks(List r){
		if (r == null){
			Notifier.showLoadError();
			progressBar.setVisibility(View.GONE);
		}
		else {
			try{
				chunks.clear();
				progressBar.setVisibility(View.GONE);
				getActivity().findViewById(R.id.shadow_line_view).bringToFront();
				
				for (Object s : r)
					chunks.add((HourlyChunk) s);
				chunkAdapter.notifyDataSetChanged();
			}
			catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

}
