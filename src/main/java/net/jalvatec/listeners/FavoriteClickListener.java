package net.jalvatec.listeners;

import android.app.Activity;
import android.view.View;

import net.jalvatec.R;
import net.jalvatec.Utils;
import net.jalvatec.UtilsUi;
import net.jalvatec.models.Program;
import net.jalvatec.models.ProgramEpisode;
import net.jalvatec.webservices.AddToFavoriteListTask;
import net.jalvatec.webservices.RemoveFromFavoriteListTask;

/**
 * An older details page's favourite entry (R.id.favorite_title) for its program or episode: a favourite of the
 * signed-in user is removed from the user's favourites on the server, any other added; a guest is sent to sign in.
 */
public class FavoriteClickListener implements View.OnClickListener {
    private final Object item;

    public FavoriteClickListener(Object item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Activity activity = (Activity) v.getContext();
        if (!Utils.isUserLoggedIn()) {
            Utils.gotoSigninPage(activity, activity.getString(R.string.login_neccessary));
            return;
        }
        boolean episode = item instanceof ProgramEpisode;
        String id = episode ? String.valueOf(((ProgramEpisode) item).ID) : String.valueOf(((Program) item).ID);
        String[] params = {"UserID", String.valueOf(Utils.getUserID()), episode ? "EpisodeID" : "ProgramID", id};
        boolean favourite = false;
        for (Object o : episode ? Utils.favoriteProgramEpisodes : Utils.favoritePrograms)
            favourite |= id.equals(String.valueOf(episode ? ((ProgramEpisode) o).ID : ((Program) o).ID));
        UtilsUi.turnOnOffFavoriteIcon(activity, item, !favourite);
        if (favourite)
            new RemoveFromFavoriteListTask(activity, item, true).execute(params);
        else
            new AddToFavoriteListTask(activity, item, true).execute(params);
    }
}
