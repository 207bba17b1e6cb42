package net.jalvatec.player;

import android.view.View;
import androidx.fragment.app.Fragment;

import net.jalvatec.TwFragmentActivity;
import net.jalvatec.models.Program;
import net.jalvatec.models.ProgramEpisode;

/** An older details fragment's share entry: shares the page's program or episode, as the page's share action does. */
public class ShareClickListener implements View.OnClickListener {
	private final Fragment fragment;

	public ShareClickListener(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Object content = ((TwFragmentActivity) fragment.getActivity()).currentContent;
		if (content instanceof Program)
			((Program) content).share(fragment.getActivity());
		else if (content instanceof ProgramEpisode)
			((ProgramEpisode) content).share(fragment.getActivity());
	}
}
