/*
 * Runs one of four parameterless actions, and each branch ends by returning Unit. The actions are
 * forwarding a play click from player info, opening this app's system details settings, starting
 * an episode download, and handing an HTTP/2 stream to a connection listener. Each kind reads its
 * two stored objects as different types, so an instance is only valid for the kind it was built
 * with.
 */
package app.ui.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import ui.base.ComponentHolder;

import co.cytadex.general.utils.SettingsOpenedCallback;
import co.cytadex.television.presentation.customview.PlayerInfoView;
import co.cytadex.television.presentation.fragments.channelarchive.FloatChannelArchiveFragment;

import com.jalvatec.kmp.channel.episode.domian.model.Episode;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;


/**
 * Parameterless callback that runs one of several actions chosen by {@code kind}.
 */
public final class InvokeDispatcher implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final Object first;
    public final Object second;

    public InvokeDispatcher(int kind, Object first, Object second) {
        this.kind = kind; this.first = first; this.second = second;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                PlayerInfoView view = (PlayerInfoView) first; var data = (PlayerInfoData) second;
                @org.jetbrains.annotations.Nullable var c = view.playerInfo;
                // The player info and its play callback may each be null. The click is then
                // dropped, but Unit.INSTANCE is still returned.
                if (c != null) {
                    Function1 cb = c.onPlayClick;
                    if (cb != null)
                        cb.invoke(data);
                }
                return Unit.INSTANCE;
            }

            case 1: {
                // The first object must be a Context subtype for the settings screen to be
                // launched.
                Context context = (ComponentHolder) first; var callback = (SettingsOpenedCallback) second;
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The data URI is built from the package scheme and this app's package name, which
                // makes the details screen open for this app.
                intent.setData(Uri.fromParts("package", context
                        .getPackageName(), null));
                // NEW_TASK lets the launch work even when the context is not an activity, and
                // NO_HISTORY keeps the settings screen out of the back stack once the user leaves
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                context.startActivity(intent, null);
                // The callback runs right after the launch request returns, not after the user
                // comes back from settings.
                callback.invoke();
                return Unit.INSTANCE;
            }

            case 2: {
                FloatChannelArchiveFragment fragment = (FloatChannelArchiveFragment) first;
                var episode = (Episode) second;
                fragment.downloadEpisode(episode);
                return Unit.INSTANCE;
            }

            default: {
                // The stream is handed to the listener in conn.a. If that throws IOException, the
                // failure is logged with conn.c, and then c is called on the stream with
                // PROTOCOL_ERROR and the exception. Any IOException from that second call is
                // ignored.
                v60.j_2 conn = (v60.j_2) first; var stream = (v60.m_2) second;
                try {
                    // the called code declares no checked exceptions; this lets the catch compile
                    if (false) {
                        throw (IOException) null;
                    }
                    conn.a.c(stream);
                } catch (IOException e) {
                    okhttp3.internal.platform.c_2.a.j("Http2Connection.Listener failure for " + conn.c, e, 4);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        stream.c(ErrorCode.PROTOCOL_ERROR, e);
                    }
                    catch (IOException ignored) {
                    }
                }
            return Unit.INSTANCE;
            }
        }
    }
}
