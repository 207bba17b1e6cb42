/*
 * Bottom sheet that lists a video's download links, each with a quality and an estimated size, and
 * reports which one the user taps. newInstance stores the VideoEntity in the arguments.
 * onCreateView binds the RecyclerView, then onViewCreated reads the entity back, builds one title
 * per download link and attaches an adapter whose clicks go to onLinkChosen. The reported index
 * follows the order of getDownloadLinks.
 */
package net.jalvatec.playerfooter.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.jalvatec.R;
import net.jalvatec.data.entity.LinkEntity;
import net.jalvatec.data.entity.VideoEntity;
import net.jalvatec.infrastructure.helper.ContentHelper;

public class DownloadLinkSelectionFragment extends BottomSheetDialogFragment {
    @BindView(R.id.downloadLinksRecyclerView)
    RecyclerView recyclerView;

    private LinkSelectedListener linkSelectedListener;

    public static DownloadLinkSelectionFragment newInstance(VideoEntity videoEntity) {
        Bundle args = new Bundle();
        // The entity is stored as a Serializable in the arguments, which are kept when the
        // fragment is recreated.
        args.putSerializable("video_entity", videoEntity);
        DownloadLinkSelectionFragment fragment = new DownloadLinkSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnLinkSelectedListener(LinkSelectedListener linkSelectedListener) {
        this.linkSelectedListener = linkSelectedListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download_link_selection, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        VideoEntity videoEntity = getVideoArgument();
        if (videoEntity == null) {
            // Without an entity there is nothing to list, so the sheet closes before the
            // RecyclerView is touched.
            dismiss();
            return;
        }

        initRecyclerView(videoEntity);
    }

    private void initRecyclerView(VideoEntity videoEntity) {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(createAdapter(videoEntity));
    }

    private DownloadLinkSelectionAdapter createAdapter(VideoEntity videoEntity) {
        List<String> qualities = buildLinkTitles(videoEntity);
        DownloadLinkSelectionAdapter adapter = new DownloadLinkSelectionAdapter(qualities);
        adapter.setOnItemClickListener(this::onLinkChosen);
        return adapter;
    }

    private List<String> buildLinkTitles(VideoEntity videoEntity) {
        List<String> links = new ArrayList<>();
        for (LinkEntity downloadLink : videoEntity.getDownloadLinks()) {
            String title = downloadLink.getTitle();
            // Every link starts from the same video size; only the title changes the estimate.
            String fileSize = formatFileSize(videoEntity.getFileSize(), title);
            links.add(getString(R.string.quality_space) + " " + title + " " + getString(R.string.file_size_space) + " " + fileSize);
        }
        return links;
    }

    private String formatFileSize(double fileSize, String quality) {
        // This matches any title that contains at least one digit anywhere.
        Pattern intPattern = Pattern.compile("(.)*(\\d)(.)*");
        if (!TextUtils.isEmpty(quality) && intPattern.matcher(quality).matches()) {
            int qualityNumber;
            try {
                // Drops the last character and parses the rest, so "720p" gives 720. A title such
                // as "HD 720p" fails to parse and falls back to the unscaled size.
                qualityNumber = Integer.parseInt(quality.substring(0, quality.length() - 1));
            } catch (Exception e) {
                return ContentHelper.readableFileSize(getContext(), (fileSize * 1024 * 1024));
            }
            // Scales by 1024*1024 and by quality/500. For example, size 10 with "720p" gives
            // 10*1048576*720/500 = 15099494.4, truncated to 15099494.
            fileSize = (long) (fileSize * 1024 * 1024 * qualityNumber / 500);
        } else {
            fileSize = fileSize * 1024 * 1024;
        }
        return ContentHelper.readableFileSize(getContext(), fileSize);
    }

    private VideoEntity getVideoArgument() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return (VideoEntity) arguments.getSerializable("video_entity");
        }
        return null;
    }

    /**
     * The sheet is dismissed only after a listener has received the index. With no listener, the
     * tap is ignored and the sheet stays open.
     */
    private void onLinkChosen(int position) {
        if (linkSelectedListener != null) {
            linkSelectedListener.onLinkSelected(position);
            dismiss();
        }
    }

    public interface LinkSelectedListener {
        void onLinkSelected(int linkIndex);
    }
}
