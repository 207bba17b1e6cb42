/*
 * Walks the user through eight messages on an overlay above the first page, moving the main
 * activity's drawer, menu highlight and featured tab so each message sits next to the control it
 * describes. onCreate loads the messages, wires four clickable views to onClick, fetches the main
 * activity from TwSingleton and draws step 0. onClick only changes step and then redraws;
 * updateStepDrawing rebuilds the whole screen from step alone, so no earlier render has to be
 * undone. With no main activity, only the message text changes.
 */
package net.jalvatec.guidetours;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import net.jalvatec.FirstPage;
import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.TwSingleton;
import net.jalvatec.components.Button;
import net.jalvatec.components.TextView;

public class FirstPageGuideTour extends Activity implements View.OnClickListener {
    /**
     * Messages indexed by step; its length of 8 makes 7 the last step, and reaching index 8 ends
     * the tour.
     */
    private String[] stepMsg;
    /**
     * Current message index; updateStepDrawing ignores any value outside 0..7.
     */
    private int step = 0;
    /**
     * Stays null when the singleton has no main activity, and then updateStepDrawing sets only the
     * message text.
     */
    private FirstPage mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_page_guide_tour);

        stepMsg = new String[8];
        stepMsg[0] = TW.resources.getString(R.string.guided_tour_drawer_menu);
        stepMsg[1] = TW.resources.getString(R.string.guided_tour_live);
        stepMsg[2] = TW.resources.getString(R.string.guided_tour_archive);
        stepMsg[3] = TW.resources.getString(R.string.guided_tour_topest_programs);
        stepMsg[4] = TW.resources.getString(R.string.guided_tour_category);
        stepMsg[5] = TW.resources.getString(R.string.guided_tour_bug_report);
        stepMsg[6] = TW.resources.getString(R.string.guided_tour_pull_to_refresh);
        stepMsg[7] = TW.resources.getString(R.string.guided_tour_welcome);

        // findViewById returns null for an id missing from the layout; the exception is logged and
        // any later listeners in the block are not attached.
        try {
            findViewById(R.id.guided_tour_prev_bt).setOnClickListener(this);
            findViewById(R.id.guided_tour_next_bt).setOnClickListener(this);
            findViewById(R.id.guided_tour_arrow_container).setOnClickListener(this);
            findViewById(R.id.guided_tour_skip).setOnClickListener(this);
        } catch (NullPointerException E) {
            E.printStackTrace();
        }

        // Must be set before the first updateStepDrawing call, because drawing step 0 closes its
        // drawers.
        mainActivity = TwSingleton.getInstance(getApplicationContext()).getMainActivity();

        updateStepDrawing();
    }

    private void updateStepDrawing() {
        // Guards the array access; step can be 8 or below 0 after onClick changes it.
        if (step >= stepMsg.length || step < 0)
            return;

        try {
            ((TextView) findViewById(R.id.guided_tour_message)).setText(stepMsg[step]);
            // Hidden on every render and shown again only by the step 6 branch.
            findViewById(R.id.guided_tour_arrow_down).setVisibility(View.INVISIBLE);

            // the main page is not available
            if (mainActivity == null)
                return;

            // Hidden here and shown again only at step 0, so the tap-to-advance arrow appears on
            // the first message only.
            findViewById(R.id.guided_tour_arrow_container).setVisibility(View.INVISIBLE);
            // The last step is checked first; it clears any menu highlight and relabels next as
            // enter.
            if (step == stepMsg.length - 1) {
                mainActivity.highlightMenu(-1);
                ((Button) findViewById(R.id.guided_tour_next_bt)).setText(TW.resources.getString(R.string.enter));
            } else if (step == 0) {
                mainActivity.closeDrawers();
                findViewById(R.id.guided_tour_arrow_container).setVisibility(View.VISIBLE);
                findViewById(R.id.guided_tour_prev_bt).setVisibility(View.INVISIBLE);
                findViewById(R.id.guided_tour_next_bt).setVisibility(View.VISIBLE);
            } else if (step == 6) {
                mainActivity.highlightMenu(-1, 0);
                mainActivity.closeDrawers();
                findViewById(R.id.guided_tour_arrow_down).setVisibility(View.VISIBLE);
                ((Button) findViewById(R.id.guided_tour_next_bt)).setText(TW.resources.getString(R.string.next));
                mainActivity.slideToFeaturedTab();
            } else {
                mainActivity.openDrawer();
                findViewById(R.id.guided_tour_prev_bt).setVisibility(View.VISIBLE);
                ((Button) findViewById(R.id.guided_tour_next_bt)).setText(TW.resources.getString(R.string.next));
            }

            // For steps 1 to 5, highlights the drawer item named in that message and passes the
            // step along; for example, step 3 highlights action_topest_programs.
            switch (step) {
                case 1:
                    mainActivity.highlightMenu(R.id.action_live, step);
                    break;
                case 2:
                    mainActivity.highlightMenu(R.id.action_archive, step);
                    break;
                case 3:
                    mainActivity.highlightMenu(R.id.action_topest_programs, step);
                    break;
                case 4:
                    mainActivity.highlightMenu(R.id.action_category, step);
                    break;
                case 5:
                    mainActivity.highlightMenu(R.id.action_bug_report, step);
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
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
            // Tapping the arrow container advances, just like next.
            case R.id.guided_tour_arrow_container:
                step++;
                break;
            // Jumps to the last step and draws it, so the main activity clears its highlight
            // before finish; step is then 7, not 8, so the check below redraws once more.
            case R.id.guided_tour_skip:
                step = stepMsg.length - 1;
                updateStepDrawing();
                finish();
                break;
        }

        // Pressing next on step 7 raises step to 8, which ends the tour instead of drawing.
        if (step == stepMsg.length)
            finish();
        else
            updateStepDrawing();
    }
}
