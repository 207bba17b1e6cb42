/*
 * Shows a bottom sheet with a playback item's media URL, a title chosen by its playback mode, and
 * a button that copies the URL to the clipboard. The item travels in the fragment arguments as a
 * Serializable: newInstance stores it, and getPlayerConfig reads it back in setupViews once
 * onCreateView has bound the views. onDestroyView releases those bindings.
 */
package net.jalvatec.player.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.jalvatec.R;
import net.jalvatec.twplayer.player.model.mode.PlaybackMode;
import net.jalvatec.twplayer.player.view.PlaybackItem;

public class LinkFragment extends BottomSheetDialogFragment {
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.linkUrlTextView)
    TextView linkUrlTextView;
    @BindView(R.id.copyLinkImageView)
    ImageView copyLinkImageView;

    private Unbinder unbinder;

    /**
     * Copies the given text to the system clipboard.
     */
    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager)
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Maps the mode's subtype to a string resource id. For example, a LiveMode gives live_urls and
     * an OnDemandMode gives offline_urls; any other mode gives 0.
     */
    private int getTitleResource(PlaybackItem config) {

        PlaybackMode type = config.getMode();
        if (type instanceof PlaybackMode.LiveMode) {
            return R.string.live_urls;
        } else if (type instanceof PlaybackMode.ClipMode) {
            return R.string.vod_urls;
        } else if (type instanceof PlaybackMode.PlaybackEndedMode) {
            return R.string.archive_urls;
        } else if(type instanceof PlaybackMode.OnDemandMode){
            return R.string.offline_urls;
        } else {
            return 0;
        }
    }

    /**
     * Reads the URL from the item again at click time and confirms the copy with a short toast.
     */
    private void onCopyClick(PlaybackItem config, View ignore) {
        String url = config.getMediaItem().getMedia().getUrl();
        copyToClipboard(url);
        Toast.makeText(getContext(), getString(R.string.copied), Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the item under the same key that getPlayerConfig reads, so create the fragment this
     * way rather than with the bare constructor.
     */
    public static LinkFragment newInstance(PlaybackItem config) {
        Bundle args = new Bundle();
        args.putSerializable("media_player_config", config);
        LinkFragment fragment = new LinkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Expects the arguments set by newInstance; the cast assumes the stored value is a
     * PlaybackItem.
     */
    private PlaybackItem getPlayerConfig() {
        return (PlaybackItem)
                getArguments().getSerializable("media_player_config");
    }

    /**
     * Runs from onViewCreated, after onCreateView has bound the views, so all three bound fields
     * are set here.
     */
    private void setupViews() {
        PlaybackItem config = getPlayerConfig();

        // set title by player mode
        titleTextView.setText(getTitleResource(config));

        // clipboard click listener
        copyLinkImageView.setOnClickListener(v -> onCopyClick(config, v));

        // set url
        String url = config.getMediaItem().getMedia().getUrl();
        linkUrlTextView.setText(url);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_link, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setupViews();
    }

    /**
     * Nulls the unbinder after use so a later call does not unbind a second time, which would
     * throw.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
