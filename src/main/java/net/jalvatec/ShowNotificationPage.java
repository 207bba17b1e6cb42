/*
 * Activity that shows a notification's title and message full screen with the action bar hidden,
 * reading both from the launching intent's extras notification_title and extra_message. Its own
 * onClick handles the buttons: one goes home and closes this page, one invites friends, and one
 * opens the app's site.
 */
package net.jalvatec;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import net.jalvatec.components.Button;
import net.jalvatec.components.TextView;

public class ShowNotificationPage extends TwFragmentActivity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		
		// Views whose id has no case here are ignored.
		switch(v.getId()){
		
		case R.id.goto_jalvatec: {
			Utils.gotoHome();
			// Closing this page after Utils.gotoHome means going back does not return to the
			// notification.
			this.finish();
			break;
		}
		
		case R.id.invite_friends: {
			Utils.inviteFriends(this);
			break;
		}
		
		case R.id.website_link: {
			Utils.openUrl(this, TW.appContext.getString(R.string.app_site));
			break;
		}
		
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_notification_page);
		
		getSupportActionBar().hide();
		
		// The extras must be present: an intent without them throws a NullPointerException at the
		// getString call.
		Bundle extras = getIntent().getExtras();
		String title = extras.getString("notification_title");
		((TextView) findViewById(R.id.notification_title)).setText(title);
		
		// Html.fromHtml strips markup to plain text, and htmlEncode then escapes it. For example,
		// "<b>Hi</b> &amp; bye" becomes "Hi & bye" and then "Hi &amp; bye", so message text never
		// becomes page markup.
		String message = getIntent().getExtras().getString("extra_message");
		// Builds a right-to-left Persian page with white text on black and blue links without
		// underline; it is loaded with a null base URL as UTF-8 text/html.
		String htmlMessage = "<html xmlns=\"http://www.w3.org/1999/xhtml\" dir=\"rtl\" xml:lang=\"fa\" lang=\"fa-IR\">" +		
				"<head><style type=\"text/css\">body{color: #fff; background-color: #000; line-height: 25px;} a{text-decoration:none; color: #55f}</style>" +
				"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /></head>" +
				"<body>" + TextUtils.htmlEncode(Html.fromHtml(message).toString()) + "</body></html>";
		((WebView) findViewById(R.id.notification_message)).loadDataWithBaseURL(null, htmlMessage, "text/html", "UTF-8", null);
		
		((Button) findViewById(R.id.goto_jalvatec)).setOnClickListener(this);
		
		findViewById(R.id.website_link).setOnClickListener(this);
	}
}
