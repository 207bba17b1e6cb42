/*
 * Shows a two-message overlay for the program episode page, stepping with next and back, and shows
 * the player picture with the second message. onClick changes step; updateStepDrawing redraws the
 * screen from step, and next on the last step finishes the activity.
 */
package net.jalvatec.guidetours;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.components.Button;
import net.jalvatec.components.TextView;

public class ProgramEpisodePageGuideTour extends Activity implements
		View.OnClickListener {
	String[] stepMsg;
	int step = 0;
	/**
	 * The next button's text as set by the layout, saved before any change so that step 0 can
	 * restore it after step 1 has set it to enter.
	 */
	CharSequence nextLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.program_episode_page_guide_tour);
		nextLabel = ((Button) findViewById(R.id.guided_tour_next_bt)).getText();

		stepMsg = new String[2];
		stepMsg[0] = TW.resources.getString(R.string.guided_tour_download_favorite);
		stepMsg[1] = TW.resources.getString(R.string.guided_tour_player_bitrate);

		findViewById(R.id.guided_tour_prev_bt).setOnClickListener(this);
		findViewById(R.id.guided_tour_next_bt).setOnClickListener(this);
		findViewById(R.id.guided_tour_skip).setOnClickListener(this);

		updateStepDrawing();
	}

	private void updateStepDrawing() {
		if (step >= stepMsg.length || step < 0)
			return;

		((TextView) findViewById(R.id.guided_tour_message))
				.setText(stepMsg[step]);
		// Hidden on every render and shown again only on step 1.
		findViewById(R.id.guided_tour_player_capture).setVisibility(View.INVISIBLE);

		// The last step (1) labels the button enter; every other step gets the saved label back.
		if (step == stepMsg.length - 1) {
			((Button) findViewById(R.id.guided_tour_next_bt))
					.setText(TW.resources.getString(R.string.enter));
		} else {
			((Button) findViewById(R.id.guided_tour_next_bt)).setText(nextLabel);
		}

		if (step == 1) {
			findViewById(R.id.guided_tour_player_capture).setVisibility(View.VISIBLE);
			findViewById(R.id.guided_tour_arrow_container).setVisibility(View.INVISIBLE);
			findViewById(R.id.guided_tour_prev_bt).setVisibility(View.VISIBLE);
		}

		// Step 0 shows the arrow and hides back, undoing what step 1 changed.
		if (step == 0) {
			findViewById(R.id.guided_tour_arrow_container).setVisibility(View.VISIBLE);
			findViewById(R.id.guided_tour_prev_bt).setVisibility(View.INVISIBLE);
			findViewById(R.id.guided_tour_next_bt).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guided_tour_next_bt:
			step++;
			break;
		case R.id.guided_tour_prev_bt:
			step--;
			break;
		// Skip finishes without changing step; since step is still below 2, the check below still
		// redraws once.
		case R.id.guided_tour_skip:
			finish();
			break;
		}

		// Next on step 1 gives 2, which is the array length, so the tour finishes.
		if (step == stepMsg.length)
			finish();
		else {
            updateStepDrawing();
        }
	}
}
