/*
 * Shows the downloads screen and runs a delete mode over its two episode lists. onCreate picks the
 * starting tab from the intent, reuses or adds a DownloadsContainerFragment and builds an
 * action-mode callback. Choosing the delete item fetches both adapters from that fragment, puts
 * them in check mode and starts the action mode, whose done item deletes the checked downloads.
 * The two static lists are reachable from other classes and are emptied each time this screen is
 * created.
 */
package net.jalvatec;

import android.os.Bundle;
import androidx.appcompat.view.ActionMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import net.jalvatec.adapters.ProgramEpisodeAdapter;
import net.jalvatec.fragments.DownloadsContainerFragment;

public class DownloadsPage extends TwActivity
{
	public static final String ARG_SELECTED_TAB = "selected_tab";
	public static List<String> recentlyDownloaded = new ArrayList<String>();
	public static List<String> recentlyDownloadErrored = new ArrayList<String>();
	private ActionMode.Callback actionModeCallBack;
	private ActionMode mActionMode;
	private ProgramEpisodeAdapter downlaodedAdapter;
	private ProgramEpisodeAdapter downlaodingAdapter;
	private DownloadsContainerFragment fragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		loadWebview("?_escaped_fragment_=/&webview_mobileapp=true");
		
		recentlyDownloaded.clear();
		recentlyDownloadErrored.clear();
		
		// Stays 0, the first tab, when the intent has no extras and getExtras().getInt throws
		// NullPointerException.
		int tab_selected = 0;
		
		try
		{
			tab_selected = getIntent().getExtras().getInt(ARG_SELECTED_TAB);
		}
		catch (NullPointerException e)
		{
		}
		
		// After a restore the fragment manager already holds the container fragment, so it is
		// reused; otherwise a new one is built with the chosen tab and added.
		if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof DownloadsContainerFragment)
			fragment = (DownloadsContainerFragment) getSupportFragmentManager().findFragmentById(R.id.main_container);
		else
		{
			fragment = new DownloadsContainerFragment(tab_selected);
			getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment).commitAllowingStateLoss();
		}
		
		actionModeCallBack = new ActionMode.Callback()
		{
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu)
			{
				MenuInflater inflater = getMenuInflater();
				inflater.inflate(R.menu.download_page_actionmode_actions, menu);
				mode.setTitle(getResources().getString(R.string.select_episode_for_delete));
				return true;
			}
			
			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu)
			{
				// Returning false tells the framework the action-mode menu was not changed.
				return false;
			}
			
			@Override
			public void onDestroyActionMode(ActionMode mode)
			{
				Log.i("tw", "onDestroyActionMode");
				if (downlaodingAdapter != null)
					downlaodingAdapter.uncheckCheckedItems();
				if (downlaodedAdapter != null)
					downlaodedAdapter.uncheckCheckedItems();
			}
			
			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item)
			{
				// Only the done item deletes; any other item just leaves the mode. Either way the
				// checks are cleared and the mode is finished, so no selection is left behind.
				if (item.getItemId() == R.id.item_done)
				{
					if (downlaodingAdapter != null)
						downlaodingAdapter.deleteDownloadCheckedItems();
					if (downlaodedAdapter != null)
						downlaodedAdapter.deleteDownloadCheckedItems();
				}
				if (downlaodingAdapter != null)
					downlaodingAdapter.uncheckCheckedItems();
				if (downlaodedAdapter != null)
					downlaodedAdapter.uncheckCheckedItems();
				mode.finish();
				return false;
			}
		};
		
		selectedMenu = -1;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.download_page_actions, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.item_delete:
				// The adapters are read from the fragment here rather than in onCreate, so each
				// delete mode works on the lists the fragment holds at that moment; a null adapter
				// is skipped.
				downlaodingAdapter = fragment.getDownloadingAdapter();
				downlaodedAdapter = fragment.getDownloadedAdapter();
				if (downlaodingAdapter != null)
					downlaodingAdapter.setCheckMode(true);
				if (downlaodedAdapter != null)
					downlaodedAdapter.setCheckMode(true);
				mActionMode = startSupportActionMode(actionModeCallBack);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
