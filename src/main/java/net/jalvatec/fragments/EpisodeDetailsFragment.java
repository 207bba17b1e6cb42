/*
 * Shows one ProgramEpisode. onCreate reads it from the host activity's intent, and onCreateView
 * fills the titles, duration and show time and wires the clicks. updateView later fills the
 * channel, the view count and a hidden section. The inflated view is cached, so recreating the
 * view returns the same one.
 */
package net.jalvatec.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.UtilsUi;
import net.jalvatec.components.TextView;
import net.jalvatec.models.Channel;
import net.jalvatec.models.ModelUtils;
import net.jalvatec.models.ProgramEpisode;

public class EpisodeDetailsFragment extends TwFragment implements View.OnClickListener {

    ProgramEpisode episode;
    View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returns the cached view, keeping the texts and listeners from the first build; only
        // updateView refreshes anything after that.
        if (fragmentView != null)
            return fragmentView;

        fragmentView = inflater.inflate(R.layout.program_episode_details, null);
        ((TextView)fragmentView.findViewById(R.id.program_title)).setText(episode.program.Title);
        ((TextView)fragmentView.findViewById(R.id.episode_title)).setText(episode.Title);
        ((TextView)fragmentView.findViewById(R.id.episode_duration_mins)).setText(episode.DurationMins);

        UtilsUi.setShowtimeView((TextView) fragmentView.findViewById(R.id.episode_show_date),
                (TextView) fragmentView.findViewById(R.id.episode_show_time),
                episode.ShowTime);

        // The program title is tappable only when IsSingleton is 0.
        if (episode.program.IsSingleton == 0)
            fragmentView.findViewById(R.id.program_title).setOnClickListener(this);

        fragmentView.findViewById(R.id.share_title).setOnClickListener(this);
        fragmentView.findViewById(R.id.download_title).setOnClickListener(this);

        return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the host intent to carry an "episode" parcelable extra.
        episode = getActivity().getIntent().getExtras().getParcelable("episode");
    }

    /**
     * Stores the episode first so clicks use the newest one even when no view exists yet; without
     * a view it stops there.
     */
    public void updateView(ProgramEpisode episode) {
        this.episode = episode ;
        if (fragmentView == null)
            return;

        try {
            // A null program, channel or field throws NullPointerException, which the catch below
            // prints, leaving the hidden section unchanged.
            final Channel channel = ModelUtils.getChannel(Long.valueOf(this.episode.program.ChannelID));

            TextView channelTitle = (TextView) fragmentView.findViewById(R.id.channel_title);
            channelTitle.setText(channel.Name);
            channelTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    channel.gotoLivePage(getActivity());
                }
            });

            UtilsUi.loadImage(getActivity(), ((ImageView)fragmentView.findViewById(R.id.channel_icon)), channel.IconPath);

            // A count of 0 hides the container; otherwise the count is shown through digitDivider
            // followed by the view_count label.
            if (this.episode.ViewCount != 0) {
                ((TextView) fragmentView.findViewById(R.id.view_count_title)).setText(UtilsUi.digitDivider(this.episode.ViewCount) + " " + TW.resources.getString(R.string.view_count));
                fragmentView.findViewById(R.id.view_count_container).setVisibility(View.VISIBLE);
            } else
                fragmentView.findViewById(R.id.view_count_container).setVisibility(View.GONE);


            // Revealed only after every step above has succeeded.
            fragmentView.findViewById(R.id.hidden_program_episode_details).setVisibility(View.VISIBLE);

        } catch (NullPointerException ne) {
            ne.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.share_title:
                episode.share(getActivity());
                break;

            case R.id.program_title:
                episode.program.goToDetailsPage(getActivity());
                break;

            case R.id.download_title:
                episode.actionDownload(getActivity());
                break;

        }
    }

}
