/*
 * Hosts the archive screen: it passes the launching intent's extras straight to a new
 * ArchiveContainerFragment, adds that fragment only on a first launch, marks the archive menu
 * entry as selected and loads a fixed page in the web view.
 */
package net.jalvatec;

import android.os.Bundle;

import net.jalvatec.fragments.ArchiveContainerFragment;

public class ArchivePage extends TwActivity
{
	public static final int HOURLY_ARCHIVE = 1;
	public static final int CONTENT_ARCHIVE = 2;
	public static final String ARG_CHANNEL_ID = "channel_id";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		ArchiveContainerFragment fragment = new ArchiveContainerFragment();
		fragment.setArguments(getIntent().getExtras());
		// On a restore the fragment manager brings back the earlier fragment itself, so adding
		// this one as well would put two in the container.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment).commitAllowingStateLoss();

		selectedMenu = R.id.action_archive;
		loadWebview("?_escaped_fragment_=/category/112/&webview_mobileapp=true");
	}
}
