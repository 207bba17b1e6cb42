/*
 * Shows one program. The Program from the launching intent fills the title at once, then a
 * getProgramDetails request refreshes it. The first returned program's display fields are copied
 * onto the existing object and updateUI redraws picture, title, channel and view count. An empty
 * response changes nothing, and errors go to handleError. The program's episodes are listed by an
 * ObjectRecyclerFragment driven by its webservice arguments, and tapping the channel title or icon
 * opens that channel's live page once the channel is known.
 */
package net.jalvatec;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.jalvatec.callbacks.ResultApiCallback;
import net.jalvatec.components.TextView;
import net.jalvatec.fragments.ObjectRecyclerFragment;
import net.jalvatec.models.ApiDto;
import net.jalvatec.models.Channel;
import net.jalvatec.models.ModelUtils;
import net.jalvatec.models.Program;
import net.jalvatec.webservices.VideoApis;

public class ProgramPage extends TwActivity implements View.OnClickListener{

    /**
     * Intent extra key for the Parcelable Program; onCreate finishes the activity without it.
     */
    public static final String ARG_PARCELABLE_PROGRAM = "program";
    private Program program;
    /**
     * Looked up from the program's ChannelID in updateUI; null until then or when the lookup finds
     * nothing, which onClick checks.
     */
    private Channel channel;
    private Fragment episodeListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        program = intent.getExtras().getParcelable(ARG_PARCELABLE_PROGRAM);
        if (program == null) {
            finish();
            return;
        }
        TwAnalytics.viewEvent(program.ID.toString(), program.Title, "Program");

        getLayoutInflater().inflate(R.layout.program_page, (ViewGroup) findViewById(R.id.main_container), true);

        if (program.Title != null) {
            ((TextView) findViewById(R.id.program_title)).setText(program.Title);
        }
        loadWebview("?_escaped_fragment_=!/program/" + program.ID + "/&webview_mobileapp=true");

        new VideoApis().getPrograms(this, new ResultApiCallback<Program>() {
            @Override
            public void onSuccess(ApiDto<Program> apiDto) {
                // Only the first program in the response is used; an empty list leads to
                // updateDetails(null), which returns without changes.
                if (apiDto.getData().size() != 0) {
                    updateDetails(apiDto.getData().get(0));
                } else {
                    updateDetails(null);
                }
            }

            @Override
            public void onError(int statusCode, String payload) {
                handleError(statusCode, payload);
            }
        }, "/programs/getProgramDetails", "program_id", String.valueOf(program.ID));

        episodeListFragment = new ObjectRecyclerFragment();
        String[] arg = {"program_id", String.valueOf(program.ID)};
        Bundle bundle = new Bundle();
        bundle.putString("webservice_method", "/programs/getOtherEpisodes");
        bundle.putStringArray("webservice_args", arg);
        episodeListFragment.setArguments(bundle);

        // On recreation the fragment manager already holds the restored list fragment, so it is
        // looked up rather than added a second time, and the fragment built above is discarded.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.episode_list_container, episodeListFragment)
                    .commitAllowingStateLoss();
        } else {
            episodeListFragment = getSupportFragmentManager().findFragmentById(R.id.episode_list_container);
        }

        selectedMenu = -1;
    }

    /**
     * Copies six display fields onto the current program instead of replacing it, so the ID and
     * other fields from the intent are kept.
     */
    public void updateDetails(Program updatedProgram) {
        if (updatedProgram == null) {
            return;
        }

        if (program == null) {
            return;
        } else {
            program.Title = updatedProgram.Title;
            program.PicturePath = updatedProgram.PicturePath;
            program.IsSingleton = updatedProgram.IsSingleton;
            program.ChannelID = updatedProgram.ChannelID;
            program.Rate = updatedProgram.Rate;
            program.ViewCount = updatedProgram.ViewCount;

            updateUI();
        }
    }

    private void updateUI() {
        UtilsUi.loadImage(this, (ImageView) findViewById(R.id.program_pic), program.PicturePath);
        ((TextView) findViewById(R.id.program_title)).setText(program.Title);

        // The channel container stays in its layout state unless a channel is found; only then do
        // its title and icon get click handlers.
        channel = ModelUtils.getChannel(program.ChannelID);
        if (channel != null) {
            TextView channelTitle = ((TextView) findViewById(R.id.channel_title));
            channelTitle.setText(channel.Name);
            channelTitle.setOnClickListener(this);

            UtilsUi.loadImage(this, (ImageView) findViewById(R.id.channel_icon), channel.IconPath);
            findViewById(R.id.channel_icon).setOnClickListener(this);
            findViewById(R.id.channel_container).setVisibility(View.VISIBLE);
        }

        // A zero view count leaves its container untouched; otherwise the count, formatted by
        // UtilsUi.digitDivider, is joined with the localized label.
        if (program.ViewCount != 0) {
            ((TextView) findViewById(R.id.view_count_title))
                    .setText(UtilsUi.digitDivider(program.ViewCount) + " " + TW.resources.getString(R.string.view_count));
            findViewById(R.id.view_count_container).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.program_page_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            program.share(this);
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // The channel title and the channel icon both lead to the same live page.
        switch (v.getId()) {
            case R.id.channel_title:
                if (channel != null) {
                    channel.gotoLivePage(this);
                }
                break;
            case R.id.channel_icon:
                if (channel != null) {
                    channel.gotoLivePage(this);
                }
                break;
            default:
                break;
        }
    }
}
