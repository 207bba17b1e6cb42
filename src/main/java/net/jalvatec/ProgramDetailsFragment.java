/*
 * Shows the details page of the program held in the activity's currentContent. onCreate starts a
 * ProgramDetailsTask for that program's ID and prepares an ObjectRecyclerFragment for its other
 * episodes. onCreateView then builds the details layout into the activity's bottom drawer and adds
 * that episode fragment. updateDetails, given a loaded Program, copies its fields onto the current
 * one before bindChannel fills in the picture and channel row. No method keeps the Program in a
 * field: each reads it again through getProgram, so all of them change the same object, and
 * null-pointer failures in each step are printed rather than thrown.
 */
package net.jalvatec;

import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import net.jalvatec.components.TextView;
import net.jalvatec.fragments.ObjectRecyclerFragment;
import net.jalvatec.listeners.FavoriteClickListener;
import net.jalvatec.listeners.RatingTouchListener;
import net.jalvatec.models.Channel;
import net.jalvatec.models.ModelUtils;
import net.jalvatec.models.Program;
import net.jalvatec.player.ChannelIconClickListener;
import net.jalvatec.player.ShareClickListener;
import net.jalvatec.webservices.ProgramDetailsTask;

public class ProgramDetailsFragment extends Fragment {

	/**
	 * Created with its arguments in onCreate, which runs before onCreateView, so it exists by the
	 * time setupLayout adds it to episode_list_container.
	 */
	private Fragment episodeListFragment;
	
	/**
	 * Channel row inside the details layout; hidden by setupLayout and shown only at the end of
	 * bindChannel, once it has been filled.
	 */
	LinearLayout otherProgramDetails;
	
	/**
	 * Returns null after printing the stack trace when there is no activity, the activity is not a
	 * TwFragmentActivity, or its currentContent is not a Program; callers either test for null or
	 * rely on their own NullPointerException catch.
	 */
	final Program getProgram(){
		Program program = null;
		try{
			program = (Program) ((TwFragmentActivity) getActivity()).currentContent;
		}catch(ClassCastException cce){
			cce.printStackTrace();
			program = null;
		}catch(NullPointerException npe){
			npe.printStackTrace();
			program = null;
		}
		
		return program;
	}
	
	
	/**
	 * Stores the localized layout on the Program so refreshViews and bindChannel can find its
	 * children, and adds it as the drawer titled with the program title, or an empty title when
	 * Title is null.
	 */
	private void setupLayout(){
		try{
			Program program = getProgram();
			
			LinearLayout detailsLayout = (LinearLayout) UtilsUi.localizeLayout(
					(LinearLayout) View.inflate(getActivity(), R.layout.program_details, null), R.layout.program_details_rtl, 0);
			
			getProgram().programView = detailsLayout;
			getProgram().programView = detailsLayout;
			getProgram().refreshViews();
			String channelTitle = program.Title==null ? "" : program.Title;
			((TwFragmentActivity) getActivity()).addBottomDrawer(channelTitle, R.drawable.ic_program, detailsLayout);
			
			detailsLayout.findViewById(R.id.share_title).setOnClickListener(
					new ShareClickListener(this));
			detailsLayout.findViewById(R.id.favorite_title).setOnClickListener(new FavoriteClickListener(getProgram()));
			
			otherProgramDetails = (LinearLayout) detailsLayout.findViewById(R.id.other_program_details);
			otherProgramDetails.setVisibility(View.GONE);
			
			RatingBar rb = (RatingBar) detailsLayout.findViewById(R.id.rating_bar);
			// setLayoutDirection exists only from API 17, so the version check sits beside the
			// TW.isRtl flag.
			if (TW.isRtl && Build.VERSION.SDK_INT >= 17) {
				rb.setLayoutDirection(View.LAYOUT_DIRECTION_RTL); // for API 17+
			}
			rb.setOnTouchListener(new RatingTouchListener(getProgram()));
			
			// Runs on every onCreateView, because setupLayout is called from there.
			getActivity().getSupportFragmentManager().beginTransaction().add(R.id.episode_list_container, episodeListFragment).commit();
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
	}
	
	/**
	 * Fills in the parts that depend on loaded data: the drawer title, the program picture, and
	 * the channel row found through ModelUtils.getChannel(program.ChannelID). Both the channel
	 * title and the icon open the channel through ChannelIconClickListener. Showing the row is the
	 * last step in the try, so a NullPointerException anywhere before it leaves the row hidden.
	 */
	private void bindChannel(){
		
		try{
			getProgram().refreshViews();
			
			Program program = getProgram();
			((TwFragmentActivity) getActivity()).setBottomDrawerTitle(program.Title);
			
			UtilsUi.loadImage(TW.context, (ImageView) program.programView.findViewById(R.id.program_pic), program.PicturePath);
			
			Channel channel = ModelUtils.getChannel(program.ChannelID);
			TextView channelTitleTextView = (TextView) otherProgramDetails.findViewById(R.id.channel_title);
			channelTitleTextView.setText(channel.Name);
			channelTitleTextView.setOnClickListener(new ChannelIconClickListener(this, channel));
			
			ImageView channelIconView = (ImageView) otherProgramDetails.findViewById(R.id.channel_icon);
			int res = channel.getIconResId();
			// An icon resource id of -1 means there is no built-in icon, so the image is loaded
			// from IconPath instead.
			if (res != -1) {
				channelIconView.setImageResource(res);
			} else {
				UtilsUi.loadImage(getActivity(), channelIconView, channel.IconPath);
			}
			otherProgramDetails.findViewById(R.id.channel_icon).setOnClickListener(new ChannelIconClickListener(this, channel));
			
			otherProgramDetails.setVisibility(View.VISIBLE);
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// setupLayout builds its own layout for the drawer; the program_page view returned here is
		// not passed to it.
		View contentView = inflater.inflate(R.layout.program_page, container, false);

		setupLayout();
		
		return contentView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// With no current Program, the details request fails on program.ID and the exception is
		// caught, while the episode arguments fall back to an empty program_id.
		Program program = getProgram();
		
		// load program details
		try{
		new ProgramDetailsTask(this).start(this,
				new String[] {
						"program_id", String.valueOf(program.ID),
						"user_id", String.valueOf(Utils.getUserID())
				}
		);
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
		
		// set up episodes
		episodeListFragment = new ObjectRecyclerFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("retrieve_type", 2);
		arguments.putString("webservice_method", "/programs/getOtherEpisodes");
		arguments.putStringArray("webservice_args", new String[] {
				"program_id", program == null ? "" : String.valueOf(program.ID)
		});
		episodeListFragment.setArguments(arguments);
		
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Returns early when the fragment has no activity or that activity is destroyed; if
	 * isDestroyed is missing, the error is swallowed and the update goes ahead. A null program
	 * shows the server-connection error. Otherwise only Title, PicturePath, Description,
	 * ChannelID, Rate and ViewCount are copied, which keeps the current Program's ID and
	 * programView, and bindChannel redraws from them.
	 */
	public void updateDetails(Program program){
		
		try{
			if (getActivity() == null || getActivity().isDestroyed()){
				Log.i("tw", "program updateDetails: parent activity was finished!");
				return;
			}
		}catch(NullPointerException npe){
			return;
		}catch(NoSuchMethodError nsme){
			// isDestroyed() is not available before API 17
		}
		
		if (program == null) {
			UtilsUi.showServerConnectingErrorMessage(getActivity());
		} else {
			try{
			getProgram().Title = program.Title;
			getProgram().PicturePath = program.PicturePath;
			getProgram().Description = program.Description;
			getProgram().ChannelID = program.ChannelID;
			getProgram().Rate = program.Rate;
			getProgram().ViewCount = program.ViewCount;
			
			bindChannel();
			}catch(NullPointerException npe){
				npe.printStackTrace();
			}
		}
	}
}
