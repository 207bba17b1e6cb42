/*
 * Plays a live channel beside a two-page pager of today's programs and the channel list. onCreate
 * resolves the channel from the intent's ID, builds the pager and hands playback to a
 * PlayerActivityPresenter that takes this activity as its view; updateView shows the loading
 * states, and switchChannel and updateLiveLinks change what plays. channel and channelIndex are
 * the state these methods keep in step, and the presenter is paused and released along with the
 * activity.
 */
package net.jalvatec;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.List;

import net.jalvatec.adapters.LiveViewAdapter;
import net.jalvatec.fragments.ChannelListFragment;
import net.jalvatec.fragments.ObjectRecyclerFragment;
import net.jalvatec.models.Channel;
import net.jalvatec.models.Link;
import net.jalvatec.models.ModelUtils;
import net.jalvatec.player.TwPlayer;
import net.jalvatec.player.player_activity.PlayerActivityPresenter;
import net.jalvatec.player.player_activity.PlayerActivityView;

public class LivePage extends TwActivity implements PlayerActivityView
{
	public static final String ARG_CHANNEL_ID = "channel_id";
	/**
	 * Loaded once in onCreate; channelIndex is a position in this list.
	 */
	private List<Channel> channelList;
	private TwPlayer mTwPlayer;
	private Channel channel;
	private int channelIndex;
	private LiveViewAdapter viewPagerAdapter;
	private PlayerActivityPresenter presenter;
	
	@Override
	@SuppressLint("WrongConstant")
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		channelList = ModelUtils.getAllChannels(false);
		
		try
		{
			// Linear search for the ID. With no match the loop stops at size and the first channel
			// is used, e.g. ID 9 in a list of three stops at 3 and falls back to index 0; missing
			// extras throw NullPointerException and also give the first channel.
			long id = getIntent().getExtras().getLong(ARG_CHANNEL_ID);
			channelIndex = 0;
			while (channelIndex != channelList.size() && id != channelList.get(channelIndex).ID)
				channelIndex++;
			if (channelIndex == channelList.size())
				channelIndex = 0;
			channel = channelList.get(channelIndex);
		}
		catch (NullPointerException e)
		{
			channel = channelList.get(0);
		}
		
		// The player layout is inflated into the main container and attached at once, so the
		// findViewById calls below can find the pager, tabs and player.
		getLayoutInflater().inflate(R.layout.tw_player_page, (ViewGroup) findViewById(R.id.main_container),true);
		loadWebview("?_escaped_fragment_=/live/"+this.channel.Descriptor+"/&webview_mobileapp=true");
		
		ViewPager vp = (ViewPager) findViewById(R.id.viewpager);
		if (vp != null)
		{
			viewPagerAdapter = new LiveViewAdapter(getSupportFragmentManager());
			ObjectRecyclerFragment todayProgramsFragment = getTodayProgramsFragment();
			
			viewPagerAdapter.setTodayProgramsFragment(todayProgramsFragment);
			
			viewPagerAdapter.setChannelListFragment(new ChannelListFragment(channelIndex));
			vp.setAdapter(viewPagerAdapter);
			viewPagerAdapter.notifyDataSetChanged();
		}
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(vp);
		UtilsUi.decorateTabLayout(tabLayout);
		// Page 1 is shown first; which of the two fragments sits there is decided by
		// LiveViewAdapter.
		vp.setCurrentItem(1);
		
		// Orientation stays free unless the screen starts in landscape, where it is pinned to
		// sensor landscape.
		mFixedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			mFixedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
			setRequestedOrientation(mFixedOrientation);
		}
		
		selectedMenu = R.id.action_live;
		
		mTwPlayer = (TwPlayer) findViewById(R.id.video_player_view);
		
		presenter = new PlayerActivityPresenter(this, mTwPlayer);
		presenter.play(this.channel);

		TwAnalytics.viewEvent(String.valueOf(channel.ID), channel.Name, "Live");
	}
	
	@Override
	public void updateView(Object object, LOADING_STATE state)
	{
		// WAITING hides the video behind the channel's large picture with a spinning, unclickable
		// refresh button; FAILED stops the spin and makes the button retry the current channel;
		// SUCCESS shows the video and adopts object as the current channel, so object must be a
		// Channel in that state.
		Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_around_center_point);
		ImageView refreshBtn = (ImageView) findViewById(R.id.refresh_play_btn);
		switch (state)
		{
			case WAITING:
				findViewById(R.id.pic_container).setVisibility(View.VISIBLE);
				findViewById(R.id.video_player_view).setVisibility(View.GONE);
				UtilsUi.loadImage(this, (ImageView) findViewById(R.id.large_pic), channel.IconPath);
				refreshBtn.setImageResource(R.drawable.refresh_big);
				refreshBtn.startAnimation(rotate);
				refreshBtn.setClickable(false);
				break;
			case FAILED:
				refreshBtn.clearAnimation();
				refreshBtn.setClickable(true);
				refreshBtn.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						presenter.play(channel);
					}
				});
				break;
			case SUCCESS:
				refreshBtn.clearAnimation();
				refreshBtn.setImageResource(R.drawable.ic_player);
				findViewById(R.id.pic_container).setVisibility(View.GONE);
				findViewById(R.id.video_player_view).setVisibility(View.VISIBLE);
				channel = (Channel) object;
				break;
		}
	}
	
	private ObjectRecyclerFragment getTodayProgramsFragment()
	{
		
		Bundle params = new Bundle();
		ObjectRecyclerFragment todayProgramsFragment = new ObjectRecyclerFragment();
		// The args pair the channel_id key with the channel's ID as text, e.g. {"channel_id",
		// "42"} for channel 42.
		String[] args = new String[] { ARG_CHANNEL_ID, String.valueOf(channel.ID) };
		params.putString("webservice_method", "/programs/getNewestPrograms");
		params.putStringArray("webservice_args", args);
		todayProgramsFragment.setArguments(params);
		return todayProgramsFragment;
	}
	
	public void switchChannel(int postion)
	{
		// A tap is ignored when it names the channel already playing or while the presenter is
		// still waiting on a load; the adapter is then given the current index again so it matches
		// the channel that keeps playing.
		if (channelIndex != postion && !presenter.isWaiting())
		{
			channelIndex = postion;
			channel = channelList.get(channelIndex);
			presenter.play(channel);
			// A new today-programs fragment is built because its arguments carry the new channel's
			// ID; banner ads are reloaded and a view event is logged for the switch.
			viewPagerAdapter.setTodayProgramsFragment(getTodayProgramsFragment());
			viewPagerAdapter.notifyDataSetChanged();
			loadBannerAds();
			TwAnalytics.viewEvent(String.valueOf(channel.ID), channel.Name, "Live");
		}
		else
		{
			viewPagerAdapter.setChannelIndex(channelIndex);
		}
	}
	
	/**
	 * The channel's links from LiveLinksTask, null when its request failed; as the presenter does
	 * with the links it asks for, the channel plays when there is one.
	 */
	public void updateLiveLinks(List<Link> links)
	{
		// Null and empty lists both count as failure, so the FAILED state shows the retry button
		// instead of starting the player with no links.
		boolean playable = links != null && !links.isEmpty();
		if (playable)
		{
			channel.setLinks(links);
			mTwPlayer.init(channel);
			mTwPlayer.renderQualitySpinner(links);
		}
		updateView(channel, playable ? LOADING_STATE.SUCCESS : LOADING_STATE.FAILED);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		presenter.release();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		presenter.pause();
	}
	
	@Override
	public void onBackPressed()
	{
		try
		{
			// The presenter gets the back press first; only when it returns false does the
			// activity handle it, and a NullPointerException from it also falls back to the
			// default.
			if (!presenter.backPressed())
				super.onBackPressed();
		}
		catch (NullPointerException e)
		{
			super.onBackPressed();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		if (Utils.isDebugMode())
			inflater.inflate(R.menu.live_page_actions_debugger, menu);
		else
			inflater.inflate(R.menu.live_page_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_info:
				channel.actionShowInfo(this);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Turning to landscape while the video is on screen enters player fullscreen; turning back
		// to portrait does nothing here.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			if (findViewById(R.id.video_player_view).isShown())
			{
				if (!mTwPlayer.getPresenter().isFullscreen())
				{
					mTwPlayer.getPresenter().toggleFullscreen();
				}
			}
		}
	}

	/**
	 * Player messages go to TwActivity's error handling; fullscreen and exitFullscreen likewise
	 * delegate to TwActivity.
	 */
	@Override
	public void handleMessage(int type, String message) {
		super.handleError(type, message);
	}

	@Override
	public void fullscreen() {
		super.fullscreenPlayer();
	}

	@Override
	public void exitFullscreen() {
		super.exitFullscreenPlayer();
	}
}
