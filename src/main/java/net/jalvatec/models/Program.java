/*
 * A program read from JSON that can travel in an Intent as a Parcelable. Only ID, Title,
 * IsSingleton and Rate are written to the parcel, so the copy goToDetailsPage hands to ProgramPage
 * lacks the pictures, channel, view count, user rate and description. refreshViews draws rating
 * and description on a view the caller attaches, and share sends a text message and logs an
 * analytics event.
 */
package net.jalvatec.models;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;

import net.jalvatec.ProgramPage;
import net.jalvatec.R;
import net.jalvatec.TW;
import net.jalvatec.TwAnalytics;
import net.jalvatec.Utils;

public class Program implements Parcelable {

    @SerializedName("id")
    public Long ID;

    @SerializedName("title")
    public String Title;

    @SerializedName("is_singleton")
    public int IsSingleton;

    @SerializedName("background_image_name")
    public String PosterPicturePath;

    @SerializedName("cover_image_name")
    public String PicturePath;

    @SerializedName("channel_id")
    public long ChannelID;

    @SerializedName("rate")
    public float Rate;

    @SerializedName("view_count")
    public long ViewCount;

    @SerializedName("user_rate")
    public int UserRate;

    /** Shown by the older details fragment (ProgramDetailsFragment); not parcelled. */
    @SerializedName("summary_fa")
    public String Description;

    /**
     * Transient, so Gson skips it; it stays null until a caller attaches a view.
     */
    public transient View programView;

    /** Shows the program's rating (the user's own, else the average) and description on the older details fragment's view. */
    public void refreshViews() {
        // Does nothing until a view is attached. The user's rate wins when it is non-zero:
        // UserRate 4 shows 4, while UserRate 0 with Rate 3.5 shows 3.5.
        if (programView == null)
            return;
        ((RatingBar) programView.findViewById(R.id.rating_bar)).setRating(UserRate != 0 ? UserRate : Rate);
        ((TextView) programView.findViewById(R.id.program_description)).setText(Description);
    }

    public Program(long id, String title) {
        ID = id;
        Title = title;
    }

    public Program(Long id, String title, Float rate) {
        ID = id;
        Title = title;
        // The Float is unboxed, so a null rate throws NullPointerException.
        Rate = rate;
    }

    public Program() {
    }

    public long getId() {
        return ID;
    }

    // Parcelling part
    public Program(Parcel in) {
        // Must read in exactly the order writeToParcel writes: long, string, int, float.
        ID = in.readLong();
        Title = in.readString();
        IsSingleton = in.readInt();
        Rate = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Throws NullPointerException when ID is null, as it is after the no-argument constructor.
        return ID.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ID is unboxed here, so parcelling a program without an id fails.
        dest.writeLong(ID);
        dest.writeString(Title);
        dest.writeInt(IsSingleton);
        dest.writeFloat(Rate);
    }

    /**
     * Android rebuilds parcelled programs through this field, using the Parcel constructor.
     */
    public static final Parcelable.Creator<Program> CREATOR = new Parcelable.Creator<Program>() {
        public Program createFromParcel(Parcel in) {
            return new Program(in);
        }

        public Program[] newArray(int size) {
            return new Program[size];
        }
    };

    // calling ProgramPage for selected Program
    public void goToDetailsPage(Context context) {
        Intent intent = new Intent(context, ProgramPage.class);
        // Sent as a Parcelable, so ProgramPage receives a rebuilt copy with only the four
        // parcelled fields.
        intent.putExtra("program", this);
        context.startActivity(intent);
    }

    public void share(Context context) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The text reads: program label, the quoted title, then the sharing message, followed by
        // the URL and the download line, each separated by a blank line.
        String headerMessage = TW.resources.getString(R.string.program) + " \"" + Title + "\" " + TW.resources.getString(R.string.sharing_message);
        String sharingUrl = Utils.getSharingUrl(context, this);
        String downloadUrlBottom = TW.resources.getString(R.string.download_jalvatec_from_cafebazaar);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, headerMessage + "\n\n" + sharingUrl + "\n\n" + downloadUrlBottom);
        context.startActivity(sharingIntent);
        // Analytics
        TwAnalytics.shareEvent(ID.toString(), Title, "Program");
    }
}
