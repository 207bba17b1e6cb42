package net.jalvatec.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import net.jalvatec.fragments.ChannelListFragment;
import net.jalvatec.R;
import net.jalvatec.components.TextView;

/**
 * Dialog that lists channels.
 */
public class LiveChannelsDialog extends DialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Dialog dialog = getDialog();
		// Window.requestFeature must run before any content is set on the window, so it comes
		// before inflating.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View root = inflater.inflate(R.layout.tw_fragment_dialog, container);
		TextView title = (TextView) root.findViewById(R.id.dialog_title);
		title.setText(R.string.select_channel);

		// The channel list goes into R.id.main_container, so that id must exist in
		// tw_fragment_dialog.
		// replace, not add: a restored list (built without the false flag) is swapped for a new one.
		ChannelListFragment fragment = new ChannelListFragment(false);
		getChildFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
		return root;
	}
}
