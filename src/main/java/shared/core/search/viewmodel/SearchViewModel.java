/*
 * Searches the server in two steps: the programs request first, then, once it answers, the
 * episodes request with the same arguments. Each setQuery raises a generation counter that every
 * callback checks, so answers to an older query are dropped. When programs match, searchResults
 * gets a list holding only the programs entry, and searchUpdates later gets the programs plus the
 * episodes. When none match, the episodes answer goes to searchResults instead. Each loaded
 * LiveData is observed for its first value only and then removed.
 */
package shared.core.search.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.core.list.viewmodel.ListViewModel;

import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.data.entity.DynamicEntryEntity;
import net.jalvatec.data.entity.ProgramEntity;
import net.jalvatec.data.entity.VideoEntity;

/**
 * The search page's results for the query set: first the server's programs whose title has the words (the
 * results), then the programs with the episodes found (an update).
 */
public class SearchViewModel extends ViewModel {
    /**
     * Runs the requests: loadPrograms and loadVideos each return a LiveData that this class
     * observes once.
     */
    private final ListViewModel lists = new ListViewModel();
    private final String baseUrl;
    private final String programsTitle;
    private final String episodesTitle;
    private final MediatorLiveData<Resource<List<DynamicEntryEntity>>> searchResults = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<List<DynamicEntryEntity>>> searchUpdates = new MediatorLiveData<>();
    /**
     * Raised by each setQuery, and a callback holding an older value drops its answer. For
     * example, query one gets 1 and query two makes it 2, so a late answer for query one is
     * ignored.
     */
    private int generation;

    SearchViewModel(String baseUrl, String programsTitle, String episodesTitle) {
        this.baseUrl = baseUrl;
        this.programsTitle = programsTitle;
        this.episodesTitle = episodesTitle;
    }

    public LiveData<Resource<List<DynamicEntryEntity>>> getSearchResults() {
        return searchResults;
    }

    public LiveData<Resource<List<DynamicEntryEntity>>> getSearchUpdates() {
        return searchUpdates;
    }

    public void setQuery(String query) {
        // Both requests share this one map, so the episodes request asks for the same query and
        // for page 0.
        Map<String, String> args = new HashMap<>();
        args.put("search_query", query);
        args.put("page", "0");
        int current = ++generation;
        LiveData<Resource<List<ProgramEntity>>> programs = lists.loadPrograms(baseUrl, "/v2/programs/getSearchPrograms", args);
        searchResults.addSource(programs, programResource -> {
            // The source is removed before the check, so each loaded LiveData is handled for one
            // value only, even when the answer is then dropped as stale.
            searchResults.removeSource(programs);
            if (current != generation) return;
            if (!(programResource instanceof SuccessResource)) {
                searchResults.setValue(new ErrorResource<>(((ErrorResource<?>) programResource).getMessage()));
                return;
            }
            List<DynamicEntryEntity> entries = new ArrayList<>();
            List<ProgramEntity> found = ((SuccessResource<List<ProgramEntity>>) programResource).getData();
            // no programs found: the episodes' answer is the result (an empty one shows the page's no-result text)
            boolean none = found == null || found.isEmpty();
            // When no programs match, entries stays empty and the episodes go to searchResults. An
            // empty episode answer then publishes an empty success list there.
            MediatorLiveData<Resource<List<DynamicEntryEntity>>> next = none ? searchResults : searchUpdates;
            if (!none) {
                entries.add(entry(DynamicEntryEntity.ENTRY_TYPE_PROGRAM, programsTitle, found));
                searchResults.setValue(new SuccessResource<>(entries));
            }
            LiveData<Resource<List<VideoEntity>>> episodes = lists.loadVideos(baseUrl, "/v2/programs/getSearchEpisodes", args);
            next.addSource(episodes, episodeResource -> {
                next.removeSource(episodes);
                if (current != generation) return;
                if (episodeResource instanceof SuccessResource) {
                    // Copied so the list already published in searchResults is not changed. If
                    // programs were found but no videos came back, searchUpdates gets the programs
                    // entry alone.
                    List<DynamicEntryEntity> updated = new ArrayList<>(entries);
                    List<VideoEntity> videos = ((SuccessResource<List<VideoEntity>>) episodeResource).getData();
                    if (videos != null && !videos.isEmpty()) updated.add(entry(DynamicEntryEntity.ENTRY_TYPE_EPISODE, episodesTitle, videos));
                    next.setValue(new SuccessResource<>(updated));
                } else {
                    next.setValue(new ErrorResource<>(((ErrorResource<?>) episodeResource).getMessage()));
                }
            });
        });
    }

    private static <T> DynamicEntryEntity<T> entry(String type, String title, List<T> items) {
        DynamicEntryEntity<T> entry = new DynamicEntryEntity<>();
        entry.setType(type);
        entry.setTitle(title);
        entry.setItems(items);
        return entry;
    }
}
