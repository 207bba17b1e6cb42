/*
 * Composable body for the program route. It collects the view model's episode paging, search
 * paging and date-filter label, builds the callbacks ProgramScreen needs and draws ProgramScreen,
 * then shows a login bottom sheet when loginPromptState holds a prompt type. Most callbacks are
 * view-model method references or small wrappers, each read with composer.v() and written with
 * composer.p() in a fixed sequence, and each rebuilt only when its composer.x or composer.J checks
 * return true or the slot holds Composer.Companion.getEmpty(). displayState, followingState and
 * likedState are read on every run and passed down as plain values. loginPromptState is shared
 * with the three sheet callbacks built at the end.
 */
package com.jalvatec.program.presentation.fragments.program;

import androidx.compose.animation.core.i1_2;
import androidx.compose.foundation.text.contextmenu.internal.k0_2;
import androidx.compose.foundation.text.v2_2;
import androidx.compose.foundation.x0_2;
import androidx.compose.foundation.y0_2;
import androidx.compose.material3.f0_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.jalvatec.kmp.program.presentation.LoginPromptType;
import com.jalvatec.kmp.program.presentation.ProgramViewModel;
import com.jalvatec.kmp.program.presentation.ProgramViewState;
import com.jalvatec.program.presentation.component.LoginBottomSheet;
import reflect.ReflectedFunction;

import kotlin.NoWhenBranchMatchedException;

public final class ProgramRouteContent implements Function2 {
    public final ProgramViewModel viewModel;
    public final f0_2 sheetState;
    public final Function2 content;
    public final String episodeId;
    public final String channelId;
    public final String programUrl;
    public final String shareText;
    public final Function0 onRetry;
    public final Function1 onEpisodeSelected;
    public final Function1 onDateSelected;
    public final Function1 onItemClick;
    public final State displayState;
    public final MutableState followingState;
    public final MutableState likedState;
    public final MutableState loginPromptState;
    public final Function0 onLoginDismiss;

    public ProgramRouteContent(ProgramViewModel programViewModel, f0_2 sheetState, Function2 content,
            String episodeId, String channelId, String programUrl, String shareText, Function0 onRetry,
            Function1 onEpisodeSelected, Function1 onDateSelected, Function1 onItemClick,
            State displayState, MutableState followingState, MutableState likedState, MutableState loginPromptState,
            Function0 onLoginDismiss) {
        this.viewModel = programViewModel;
        this.sheetState = sheetState;
        this.content = content;
        this.episodeId = episodeId;
        this.channelId = channelId;
        this.programUrl = programUrl;
        this.shareText = shareText;
        this.onRetry = onRetry;
        this.onEpisodeSelected = onEpisodeSelected;
        this.onDateSelected = onDateSelected;
        this.onItemClick = onItemClick;
        this.displayState = displayState;
        this.followingState = followingState;
        this.likedState = likedState;
        this.loginPromptState = loginPromptState;
        this.onLoginDismiss = onLoginDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = (Integer) obj2;
        // The body runs only when composer.o(changed & 1, (changed & 3) != 2) returns true. With
        // changed = 2 the second argument is false, and in the other case only composer.B() is
        // called.
        if (composer.o(changed & 1, (changed & 3) != 2)) {
            ProgramViewModel programViewModel = this.viewModel;
            // Both paging flows go through c_2.a with the composer. ProgramScreen receives the
            // results as its third and sixth arguments.
            androidx.paging.compose.LazyPagingItems programEpisodesPagingItems = androidx.paging.compose.c_2
                    .a(programViewModel.episodesPaging, composer);
            androidx.paging.compose.LazyPagingItems searchEpisodesPagingItems = androidx.paging.compose.c_2
                    .a(programViewModel.searchEpisodesPaging, composer);
            // The State built from dateFilterLabelFlow is not passed on. Its value is read once
            // per run into dateLabel and cast to String.
            State dateFilterLabel = androidx.lifecycle.compose.a_2.c(programViewModel.dateFilterLabelFlow, composer, 0);
            boolean viewModelChanged = composer.x(programViewModel);
            Object selectDateFilter = composer.v();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The reference has arity 2 and the signature
            // selectEpisodeDateFilter(ProgramEpisodeDateFilter, ProgramDateButtonSelection). It is
            // rebuilt only when composer.x(programViewModel) returns true or the slot is empty,
            // and is later cast to Function2 as onDateFilterSelected.
            if (viewModelChanged || selectDateFilter == empty) {
                ProgramScreenKt$ProgramRoute$9$1$1 selectDateFilterReference = new ProgramScreenKt$ProgramRoute$9$1$1(2,
                        programViewModel, ProgramViewModel.class, "selectEpisodeDateFilter",
                        "selectEpisodeDateFilter(Lcom/jalvatec/kmp/program/domain/model/ProgramEpisodeDateFilter;Lcom/jalvatec/kmp/program/presentation/ProgramDateButtonSelection;)V",
                        0);
                composer.p(selectDateFilterReference);
                selectDateFilter = selectDateFilterReference;
            }
            ReflectedFunction onSelectDateFilter = (ReflectedFunction) selectDateFilter;
            // dateLabel and programViewState are taken as snapshots on every run, before any
            // callback is built, so ProgramScreen sees values rather than State objects.
            String dateLabel = (String) dateFilterLabel.getValue();
            ProgramViewState programViewState = (ProgramViewState) this.displayState.getValue();
            kotlinx.coroutines.flow.s_2 episodeSearchState = programViewModel.episodeSearchState;
            boolean viewModelChanged2 = composer.x(programViewModel);
            Object searchQueryChange = composer.v();
            // The search reference has arity 1 and takes a String, which is why it can be cast to
            // Function1 as onEpisodeSearchChange.
            if (viewModelChanged2 || searchQueryChange == empty) {
                ProgramScreenKt$ProgramRoute$9$2$1 searchQueryReference = new ProgramScreenKt$ProgramRoute$9$2$1(1,
                        programViewModel, ProgramViewModel.class, "onEpisodeSearchQueryChange",
                        "onEpisodeSearchQueryChange(Ljava/lang/String;)V", 0);
                composer.p(searchQueryReference);
                searchQueryChange = searchQueryReference;
            }
            ReflectedFunction onSearchQueryChange = (ReflectedFunction) searchQueryChange;
            // These four view-model flows, like episodeSearchState, are passed to ProgramScreen
            // without being collected in this method.
            kotlinx.coroutines.flow.s_2 voteState = programViewModel.voteStateFlow;
            kotlinx.coroutines.flow.s_2 clipsState = programViewModel.clipsStateFlow;
            kotlinx.coroutines.flow.s_2 followedState = programViewModel.followedStateFlow;
            kotlinx.coroutines.flow.s_2 continueWatches = programViewModel.programContinueWatches;
            MutableState followingState = this.followingState;
            // Both values are unboxed from Boolean, so a null in followingState or likedState
            // would throw NullPointerException here.
            boolean isFollowing = (Boolean) followingState.getValue();
            boolean isLiked = (Boolean) this.likedState.getValue();
            boolean viewModelChanged3 = composer.x(programViewModel);
            Object followRequest = composer.v();
            // The sendFollowRequest reference has arity 0 and becomes the Function0
            // onSendFollowRequest.
            if (viewModelChanged3 || followRequest == empty) {
                followRequest = new ProgramScreenKt$ProgramRoute$9$3$1(0, programViewModel, ProgramViewModel.class,
                        "sendFollowRequest", "sendFollowRequest()V", 0);
                composer.p(followRequest);
            }
            ReflectedFunction sendFollowRequest = (ReflectedFunction) followRequest;
            Function1 onEpisodeSearchChange = (Function1) onSearchQueryChange;
            Function2 content = this.content;
            boolean contentChanged = composer.J(content);
            Object contentItem = composer.v();
            // This cached l_2 is keyed only on content. ProgramScreen receives both the l_2
            // instance, as onContentItem, and content itself.
            if (contentChanged || contentItem == empty) {
                contentItem = new androidx.compose.foundation.l_2(content, 10);
                composer.p(contentItem);
            }
            Function1 onContentItem = (Function1) contentItem;
            String episodeId = this.episodeId;
            // The share action depends on five inputs: episodeId, the view model, channelId,
            // programUrl and shareText. The chained | operators run every check on each pass, and
            // any true result builds a fresh ProgramShareAction.
            boolean episodeIdChanged = composer.J(episodeId) | composer.x(programViewModel);
            String channelId = this.channelId;
            boolean channelIdChanged = episodeIdChanged | composer.J(channelId);
            String programUrl = this.programUrl;
            boolean programUrlChanged = channelIdChanged | composer.J(programUrl);
            String shareText = this.shareText;
            boolean shareInputsChanged = programUrlChanged | composer.J(shareText);
            Object shareAction = composer.v();
            if (shareInputsChanged || shareAction == empty) {
                ProgramShareAction programShareAction = new ProgramShareAction(episodeId, programViewModel, channelId,
                        programUrl, shareText);
                composer.p(programShareAction);
                shareAction = programShareAction;
            }
            Function0 onShareProgram = (Function0) shareAction;
            Function0 onSendFollowRequest = (Function0) sendFollowRequest;
            Object showFollowing = composer.v();
            // Only the empty-slot test guards this block, with no check on followingState. A
            // stored j_2 is therefore reused whatever followingState holds.
            if (showFollowing == empty) {
                showFollowing = new androidx.compose.foundation.text.contextmenu.internal.j_2(3, followingState);
                composer.p(showFollowing);
            }
            Function0 onShowFollowing = (Function0) showFollowing;
            // Five view-model callbacks follow the same pattern, each guarded by its own
            // composer.x(programViewModel): x0_2, y0_2, k0_2, r_2 and i1_2, built from
            // programViewModel and an int. They become onFollow, onDismiss, onSelectDate, onClear
            // and onOpenFilter.
            boolean viewModelChanged4 = composer.x(programViewModel);
            Object follow = composer.v();
            if (viewModelChanged4 || follow == empty) {
                follow = new x0_2(programViewModel, 14);
                composer.p(follow);
            }
            Function0 onFollow = (Function0) follow;
            boolean viewModelChanged5 = composer.x(programViewModel);
            Object dismiss = composer.v();
            if (viewModelChanged5 || dismiss == empty) {
                dismiss = new y0_2(programViewModel, 14);
                composer.p(dismiss);
            }
            Function0 onDismiss = (Function0) dismiss;
            boolean viewModelChanged6 = composer.x(programViewModel);
            Object selectDate = composer.v();
            if (viewModelChanged6 || selectDate == empty) {
                selectDate = new k0_2(programViewModel, 7);
                composer.p(selectDate);
            }
            Function1 onSelectDate = (Function1) selectDate;
            boolean viewModelChanged7 = composer.x(programViewModel);
            Object clear = composer.v();
            if (viewModelChanged7 || clear == empty) {
                clear = new androidx.compose.foundation.lazy.layout.r_2(programViewModel, 9);
                composer.p(clear);
            }
            Function0 onClear = (Function0) clear;
            boolean viewModelChanged8 = composer.x(programViewModel);
            Object openFilter = composer.v();
            if (viewModelChanged8 || openFilter == empty) {
                openFilter = new i1_2(programViewModel, 6);
                composer.p(openFilter);
            }
            Function0 onOpenFilter = (Function0) openFilter;
            // The date-filter reference is cast to Function2 only here and is the last callback
            // passed before the composer.
            Function2 onDateFilterSelected = (Function2) onSelectDateFilter;
            // Arguments are positional and many neighbours share a type (Function0,
            // Function1, flows). Swapping two of them still compiles but wires the wrong
            // callback or state.
            ProgramScreenKt.ProgramScreen(programViewState, dateLabel, programEpisodesPagingItems, episodeSearchState,
                    onEpisodeSearchChange, searchEpisodesPagingItems, voteState, clipsState, followedState,
                    continueWatches, isFollowing, isLiked, this.sheetState, onContentItem, content, onShareProgram,
                    onSendFollowRequest, onShowFollowing, onFollow, onDismiss, onSelectDate, this.onRetry, onClear,
                    onOpenFilter, this.onEpisodeSelected, this.onDateSelected, this.onItemClick, onDateFilterSelected,
                    composer, 262656);
            // Show the login prompt while a prompt type is pending
            State loginPromptState = this.loginPromptState;
            // The prompt is read after ProgramScreen has been emitted. A null value means no
            // prompt, and only the composer.K/E pair keyed -886908847 runs.
            LoginPromptType loginPrompt = (LoginPromptType) loginPromptState.getValue();
            if (loginPrompt == null) {
                composer.K(-886908847);
                composer.E();
            } else {
                composer.K(-886908846);
                // The prompt type picks the description by ordinal: 0 gives
                // program_login_prompt_desc, 1 gives program_login_prompt_like_desc, and any other
                // ordinal throws NoWhenBranchMatchedException. Adding a LoginPromptType constant
                // therefore needs a branch here.
                int ordinal = loginPrompt.ordinal();
                int loginPromptRes;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    loginPromptRes = net.jalvatec.R.string.program_login_prompt_like_desc;
                } else {
                    loginPromptRes = net.jalvatec.R.string.program_login_prompt_desc;
                }
                // q_2 and m_2 are built from loginPromptState and guarded only by the empty-slot
                // test. v2_2 also captures onLoginDismiss and is rebuilt when
                // composer.J(onLoginDismiss) returns true.
                Object promptDismiss = composer.v();
                if (promptDismiss == empty) {
                    promptDismiss = new androidx.compose.foundation.text.contextmenu.internal.q_2(loginPromptState, 6);
                    composer.p(promptDismiss);
                }
                Function0 onPromptDismiss = (Function0) promptDismiss;
                Function0 onLoginDismiss = this.onLoginDismiss;
                boolean loginDismissChanged = composer.J(onLoginDismiss);
                Object login = composer.v();
                if (loginDismissChanged || login == empty) {
                    login = new v2_2(4, onLoginDismiss, loginPromptState);
                    composer.p(login);
                }
                Function0 onLogin = (Function0) login;
                Object promptClose = composer.v();
                if (promptClose == empty) {
                    promptClose = new androidx.compose.foundation.text.m_2(loginPromptState, 10);
                    composer.p(promptClose);
                }
                // The three callbacks go in the order prompt dismiss, login, close. loginPromptRes
                // passes through p_2.A with the composer, and the remaining slots take null, null
                // and the flags 390.
                LoginBottomSheet.showLoginBottomSheet(onPromptDismiss, onLogin, (Function0) promptClose, null,
                        androidx.compose.animation.core.p_2.A(loginPromptRes, composer), null, null, composer, 390);
                Unit unitValue = Unit.INSTANCE;
                composer.E();
            }
        } else {
            composer.B();
        }
        return Unit.INSTANCE;
    }
}
