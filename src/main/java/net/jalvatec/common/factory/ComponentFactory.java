/*
 * Builds one entry's views in code, with no layout file: a vertical column with the title above a
 * horizontally scrolling row of fixed-width cards, one card per item. Each card takes its text,
 * picture and tap action from the item's runtime class. Every tap handler captures its item and
 * goes through onItemClicked, which tracks the tap before acting. create makes one factory for
 * each entry, and build produces its component.
 */
package net.jalvatec.common.factory;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.app.base.FragmentHost;
import lib.core.player.listener.PlaybackListener;
import modules.app.shared.listeners.TrendCallbacks;

import net.jalvatec.common.AnalyticsTracker;
import net.jalvatec.common.view.components.EntryComponent;
import net.jalvatec.data.entity.ChannelVideoEntity;
import net.jalvatec.data.entity.DynamicEntryEntity;
import net.jalvatec.data.entity.ProgramEntity;
import net.jalvatec.data.entity.TrendEntity;
import net.jalvatec.data.entity.VideoEntity;
import net.jalvatec.infrastructure.helper.UiHelper;
import net.jalvatec.infrastructure.listener.ChannelSelectionListener;
import net.jalvatec.trend.view.TrendsFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Makes the view of a home, search or trend entry: its title over a row of its items, a picture and a name each.
 * A tap on a channel goes to the channel listener, on an episode to the host's player, on a program or a trend to its page;
 * each tap is tracked under the page it was made on.
 */
public class ComponentFactory {
    /**
     * This is the card width in dp. The picture is 16:9 at that width: 140 * 9 / 16 is 78 dp with
     * integer division.
     */
    private static final int ITEM_WIDTH_DP = 140;
    private final FragmentHost host;
    private final DynamicEntryEntity entry;
    private final ChannelSelectionListener channelListener;
    private final TrendCallbacks trendCallbacks;
    private final AnalyticsTracker tracker;
    private final String source;

    /**
     * The constructor is private, so create is the only way to get a factory.
     */
    private ComponentFactory(FragmentHost host, DynamicEntryEntity entry, ChannelSelectionListener channelListener,
            TrendCallbacks trendCallbacks, AnalyticsTracker tracker, String source) {
        this.host = host;
        this.entry = entry;
        this.channelListener = channelListener;
        this.trendCallbacks = trendCallbacks;
        this.tracker = tracker;
        this.source = source;
    }

    public static ComponentFactory create(FragmentHost host, DynamicEntryEntity entry, ChannelSelectionListener channelListener,
            TrendCallbacks trendCallbacks, AnalyticsTracker tracker, String source) {
        return new ComponentFactory(host, entry, channelListener, trendCallbacks, tracker, source);
    }

    public EntryComponent build() {
        // The host itself is the Context for every view.
        LinearLayout root = new LinearLayout(host);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(host);
        title.setText(entry.getTitle());
        root.addView(title);
        LinearLayout row = new LinearLayout(host);
        // Cards follow the entry's item order. An empty list leaves the title over an empty row.
        for (Object item : entry.getItems()) {
            row.addView(createItemView(host, item));
        }
        HorizontalScrollView scroller = new HorizontalScrollView(host);
        scroller.addView(row);
        root.addView(scroller);
        // Only the trend-breadcrumb type gives TREND_BREADCRUMB. Any other type, null included,
        // gives ROW because equals on the constant returns false.
        return new EntryComponent(root, DynamicEntryEntity.ENTRY_TYPE_TREND_BREADCRUMB.equals(entry.getType())
                ? EntryComponent.Type.TREND_BREADCRUMB : EntryComponent.Type.ROW);
    }

    private View createItemView(Context context, Object item) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        ImageView picture = new ImageView(context);
        // The width and height pass through dpToPx, so the card keeps the same physical size
        // across screen densities.
        card.addView(picture, UiHelper.dpToPx(ITEM_WIDTH_DP), UiHelper.dpToPx(ITEM_WIDTH_DP * 9 / 16));
        TextView name = new TextView(context);
        card.addView(name, UiHelper.dpToPx(ITEM_WIDTH_DP), LinearLayout.LayoutParams.WRAP_CONTENT);
        // The classes are checked in this order. An item that matches none gets a blank card with
        // no tap action.
        if (item instanceof ChannelVideoEntity) {
            ChannelVideoEntity channel = (ChannelVideoEntity) item;
            name.setText(channel.getName());
            UiHelper.loadImage(channel.getImageName(), picture, 0);
            card.setOnClickListener(v -> onItemClicked(() -> channelListener.onChannelSelected(channel)));
        } else if (item instanceof VideoEntity) {
            VideoEntity video = (VideoEntity) item;
            name.setText(video.getVideoTitle());
            UiHelper.loadImage(video.getPicturePath(), picture, 0);
            // The host is cast only when tapped, so a host that is not a PlaybackListener throws
            // ClassCastException at the first episode tap.
            card.setOnClickListener(v -> onItemClicked(() -> ((PlaybackListener) host).playVod(video)));
        } else if (item instanceof ProgramEntity) {
            ProgramEntity program = (ProgramEntity) item;
            name.setText(program.getTitle());
            UiHelper.loadImage(program.getCoverImageName(), picture, 0);
            card.setOnClickListener(v -> onItemClicked(() -> host.openProgram(program.getId())));
        } else if (item instanceof TrendEntity) {
            TrendEntity trend = (TrendEntity) item;
            // Trend cards get a name but no picture.
            name.setText(trend.getNameFarsi());
            card.setOnClickListener(v -> onItemClicked(() -> openTrend(trend)));
        }
        return card;
    }

    /** On a trend page, its callbacks open the trend; elsewhere the trend's page is pushed on the host's tab. */
    private void openTrend(TrendEntity trend) {
        // With callbacks, the trend goes to them and no page is pushed. Without them, a new
        // TrendsFragment is pushed with a one-item list holding just this trend.
        if (trendCallbacks != null) {
            trendCallbacks.addTrend(trend);
        } else {
            host.pushFragment(TrendsFragment.newInstanceByModel(trend, new ArrayList<>(Collections.singletonList(trend))));
        }
    }

    private void onItemClicked(Runnable open) {
        // A null tracker skips tracking, but the item still opens. The event is recorded before
        // the action runs.
        if (tracker != null) {
            tracker.trackEvent(source, entry.getTitle());
        }
        open.run();
    }
}
