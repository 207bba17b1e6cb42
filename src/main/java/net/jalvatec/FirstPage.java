/*
 * Runs the home screen: it keeps one FirstPageContainerFragment in the main container, registers
 * itself with TwSingleton as the main activity on create and on each resume, and on launch either
 * sends the user to sign-in or shows the guided tour once. Back presses close the drawer first and
 * otherwise need a second press within two seconds to exit. Destroying the screen stops
 * UpdatingService.
 */
package net.jalvatec;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.Toast;

import net.jalvatec.guidetours.FirstPageGuideTour;
import net.jalvatec.services.UpdatingService;

public class FirstPage extends TwActivity
{
	private FirstPageContainerFragment fragment;
	private boolean doubleBackToExitPressedOnce = false;
	public static final String ARG_OPEN_URL = "open_url";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FirstPageContainerFragment)
			fragment = (FirstPageContainerFragment) getSupportFragmentManager().findFragmentById(R.id.main_container);
		else
		{
			fragment = new FirstPageContainerFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment).commitAllowingStateLoss();
		}
		
		loadWebview("?_escaped_fragment_=/&webview_mobileapp=true");
		
		SharedPreferences setting = TwSingleton.getInstance(getApplicationContext()).getSetting();
		
		TwSingleton.getInstance(getApplicationContext()).setMainActivity(this);
		
		try
		{
			// An intent can carry a URL to open on launch; the app_site address itself is not
			// opened.
			String url = getIntent().getStringExtra(ARG_OPEN_URL);
			
			if (url != null && !url.equals(getString(R.string.app_site)))
				Utils.goToPage(FirstPage.this, url);
		}
		catch (NullPointerException e)
		{
		}
		
		// Sign-in is started only when the user is logged out and the configuration's
		// SigninStartup is 1, and SigninSkippable equal to 1 makes it skippable. Otherwise the
		// guided tour runs if the StartingGuidedTour flag is unset, and the flag is written at
		// once so the tour shows a single time.
		if (!Utils.isUserLoggedIn() && TwSingleton.getInstance(TW.context).getConfiguration().SigninStartup == 1)
			Utils.gotoSigninPage(FirstPage.this, null, TwSingleton.getInstance(TW.context).getConfiguration().SigninSkippable == 1 ? true : false);
		else
		{
			if (!setting.getBoolean("StartingGuidedTour", false))
			{
				showHelp();
				Editor editor = setting.edit();
				editor.putBoolean("StartingGuidedTour", true);
				editor.commit();
			}
		}
	}
	
	@Override
	protected void onResume()
	{
		// Clearing the flag on resume means a back press made before leaving the screen never
		// counts toward exiting after returning.
		doubleBackToExitPressedOnce = false;
		TwSingleton.getInstance(getApplicationContext()).setMainActivity(this);
		super.onResume();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		if (Utils.isDebugMode())
			inflater.inflate(R.menu.first_page_actions_debugger, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	public void refresh()
	{
		try
		{
			FirstPageContainerFragment fragment = new FirstPageContainerFragment();
			// Replacing, not adding, swaps out the fragment already in the container; the
			// IllegalStateException catch keeps a failed commit from crashing the screen.
			getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitAllowingStateLoss();
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		if (mDrawerLayout.isDrawerOpen(Gravity.START | Gravity.LEFT))
		{
			mDrawerLayout.closeDrawers();
			return;
		}
		
		else if (!doubleBackToExitPressedOnce && getSupportFragmentManager().getBackStackEntryCount() == 0)
		{
			// The first press with an empty back stack only arms the exit and shows a toast; the
			// posted runnable disarms it after 2 * 1000 = 2000 ms.
			doubleBackToExitPressedOnce = true;
			UtilsUi.showAToast(getString(R.string.backpressed_exit_message), this, Toast.LENGTH_SHORT);
			
			new Handler().postDelayed(new Runnable()
			{
				
				@Override
				public void run()
				{
					doubleBackToExitPressedOnce = false;
				}
			}, 2 * 1000);
		}
		
		else
		{
			// Reached on a second press inside that window, or whenever fragments sit on the back
			// stack; TW.isExited is set before finishing.
			TW.isExited = true;
			finish();
		}
	}
	
	@Override
	public void showHelp()
	{
		Intent intent = new Intent(this, FirstPageGuideTour.class);
		startActivity(intent);
	}
	
	public void slideToMainTab()
	{
		fragment.slideToMainTab();
	}
	
	public void slideToFeaturedTab()
	{
		fragment.slideToFeaturedTab();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		stopService(new Intent(getBaseContext(), UpdatingService.class));
	}
}
