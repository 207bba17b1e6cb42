package net.jalvatec.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import net.jalvatec.R;
import net.jalvatec.Utils;
import net.jalvatec.models.Program;
import net.jalvatec.models.ProgramEpisode;
import net.jalvatec.webservices.SoapCommand;

/**
 * An older details page's rating bar for its program or episode: the signed-in user's touch rates it, the rating
 * the bar took sent to the server (SoapCommand.CHANGE_RATING) and kept as the user's; a guest is sent to sign in.
 */
public class RatingTouchListener implements View.OnTouchListener {
    private final Object item;

    public RatingTouchListener(Object item) {
        this.item = item;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!Utils.isUserLoggedIn()) {
            if (event.getAction() == MotionEvent.ACTION_UP)
                Utils.gotoSigninPage(v.getContext(), v.getContext().getString(R.string.login_neccessary));
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP)
            v.post(() -> {
                final int rate = Math.round(((RatingBar) v).getRating());
                boolean episode = item instanceof ProgramEpisode;
                if (episode)
                    ((ProgramEpisode) item).UserRate = rate;
                else
                    ((Program) item).UserRate = rate;
                final String id = episode ? String.valueOf(((ProgramEpisode) item).ID) : String.valueOf(((Program) item).ID);
                final String idKey = episode ? SoapCommand.EPISODE_ID : SoapCommand.PROGRAM_ID;
                new Thread(() -> SoapCommand.invokeMethod(SoapCommand.CHANGE_RATING, SoapCommand.USER_ID,
                        String.valueOf(Utils.getUserID()), idKey, id, SoapCommand.RATE, String.valueOf(rate))).start();
            });
        return false;
    }
}
