/*
 * Plays a single link in fullscreen: it wraps the link from the intent extra in a one-link
 * ProgramEpisode, hands it to the TwPlayer view, and switches both the player and the activity to
 * fullscreen. The player is released when the activity is destroyed.
 */
package net.jalvatec;

import android.os.Bundle;
import android.view.View;

import java.util.Arrays;

import net.jalvatec.models.Link;
import net.jalvatec.models.ProgramEpisode;
import net.jalvatec.player.TwPlayer;

public class FullscreenPlayerPage extends TwActivity
{
	
	
	private TwPlayer mTwPlayer;
	public static final String ARG_PLAYABLE_LINK = "ARG_PLAYBACK_LINK";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreen_player);
		String link;
		ProgramEpisode programEpisode = new ProgramEpisode();
		
		try
		{
			
			link = getIntent().getExtras().getString(ARG_PLAYABLE_LINK);
			// Arrays.asList gives a fixed-size list holding just this one link.
			programEpisode.VodLinks = Arrays.asList(new Link(link));
			
		}
		catch (NullPointerException e)
		{
			finish();
		}
		
		mTwPlayer = (TwPlayer) findViewById(R.id.video_player_view);
		// shown as LivePage and ProgramEpisodePage show it (gone at first in its layout)
		mTwPlayer.setVisibility(View.VISIBLE);
		mTwPlayer.getPresenter().prepare();
		mTwPlayer.init(programEpisode);
		mTwPlayer.getPresenter().toggleFullscreen();
		super.fullscreenPlayer();
		
		loadWebview("?_escaped_fragment_=/&webview_mobileapp=true");
		
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mTwPlayer.release();
	}
}
