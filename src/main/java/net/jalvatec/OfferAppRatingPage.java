/*
 * Shows the app-rating offer: it sets the title, routes both store link views to onClick, and sets
 * the OfferRating preference to false as soon as the page opens. The Google Play link opens the
 * store URL held in resources.
 */
package net.jalvatec;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class OfferAppRatingPage extends TwActivity implements View.OnClickListener
{
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offer_app_rating_page);
		((TextView) findViewById(R.id.dialog_title)).setText(getString(R.string.support_jalvatec));
		findViewById(R.id.cafebazaar_link).setOnClickListener(this);
		findViewById(R.id.google_play_link).setOnClickListener(this);
		UtilsSharedPrefs.setPrefs("OfferRating", false);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.cafebazaar_link:
				break;
			case R.id.google_play_link:
				Utils.openUrl(this, getString(R.string.google_play_jalvatec_url));
				break;
		}
	}
}
