/*
 * Checks how VastParser.parse turns VMAP schedules, inline VAST ads and wrapper ads into
 * ParseResult values, and that fixed numeric layout and view ids still resolve under Robolectric.
 * Each test parses a literal XML string and casts the result to the subtype it expects, so a
 * result of the wrong kind fails with a ClassCastException rather than an assertion message. The
 * tests share no state.
 */
package co.cytadex.player.vastparser

import android.app.Application
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The VMAP/VAST rules the player's ad breaks rest on, and the numeric resource ids the player's bindings use. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class VastParserTest {

    /**
     * The ad tag URI is found both nested in AdSource/AdTagURI and directly under AdBreak; the
     * percentage offset yields no break, so only two remain.
     */
    @Test fun vmapKeepsBreaksWithAReadableOffset() {
        val xml = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
            <vmap:AdBreak timeOffset="start"><vmap:AdSource><vmap:AdTagURI><VASTAdTagURI>http://127.0.0.1/pre</VASTAdTagURI></vmap:AdTagURI></vmap:AdSource></vmap:AdBreak>
            <vmap:AdBreak timeOffset="00:01:30.500"><VASTAdTagURI>http://127.0.0.1/mid</VASTAdTagURI></vmap:AdBreak>
            <vmap:AdBreak timeOffset="50%"><VASTAdTagURI>http://127.0.0.1/skipped</VASTAdTagURI></vmap:AdBreak>
            </vmap:VMAP>"""
        val vmap = VastParser.parse(xml) as VastParser.ParseResult.Vmap
        // "start" maps to 0 ms and "00:01:30.500" to 90 s plus 500 ms, which is 90,500 ms.
        assertEquals(listOf(0L to "http://127.0.0.1/pre", 90_500L to "http://127.0.0.1/mid"),
            vmap.breaks.map { it.timeOffsetMs to it.adTagUrl })
    }

    @Test fun inlineAdCollectsMediaTrackingAndImpressions() {
        val xml = """<VAST version="3.0"><Ad><InLine><AdTitle>Ad</AdTitle><Impression>http://127.0.0.1/imp</Impression>
            <Creatives><Creative><Linear skipoffset="00:00:05"><Duration>00:00:15</Duration>
            <TrackingEvents><Tracking event="start">http://127.0.0.1/start</Tracking>
            <Tracking event="progress" offset="00:00:10">http://127.0.0.1/p10</Tracking></TrackingEvents>
            <VideoClicks><ClickThrough>http://127.0.0.1/click</ClickThrough></VideoClicks>
            <MediaFiles><MediaFile>http://127.0.0.1/ad.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>"""
        val ad = (VastParser.parse(xml) as VastParser.ParseResult.Inline).ad
        assertEquals("http://127.0.0.1/ad.mp4", ad.mediaUrl)
        // skipOffset stays a string, and parseTimeOffsetMs reads "00:00:05" as 5,000 ms.
        assertEquals(5_000L, parseTimeOffsetMs(ad.skipOffset))
        assertEquals(listOf("http://127.0.0.1/start"), ad.tracking["start"])
        // A progress event goes to progressTracking with its offset of 10 s (10,000 ms) and not
        // into the tracking map.
        assertEquals(listOf(ProgressTracking(10_000L, "http://127.0.0.1/p10")), ad.progressTracking)
        assertEquals(listOf("http://127.0.0.1/imp"), ad.impressions)
        assertEquals("http://127.0.0.1/click", ad.clickThrough)
    }

    @Test fun wrapperWinsAndBrokenXmlIsInvalid() {
        val wrapper = VastParser.parse("""<VAST><Ad><Wrapper><Impression>http://127.0.0.1/w</Impression>
            <VASTAdTagURI>http://127.0.0.1/next</VASTAdTagURI><MediaFile>http://127.0.0.1/x.mp4</MediaFile></Wrapper></Ad></VAST>""")
        // The wrapper's own MediaFile is ignored: the result holds only the next tag URL and the
        // impressions.
        assertEquals(VastParser.ParseResult.Wrapper("http://127.0.0.1/next", arrayListOf("http://127.0.0.1/w")), wrapper)
        // An InLine without a media file parses as Invalid.
        assertEquals(VastParser.ParseResult.Invalid, VastParser.parse("<VAST><Ad><InLine></InLine></Ad></VAST>"))
    }

    @Test fun numericLayoutAndViewIdsResolve() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // These raw ids must match the generated resource table, so regenerating resources can
        // break this test.
        val view = LayoutInflater.from(context).inflate(2131558441, null, false)
        assertTrue(view.findViewById<android.view.View>(2131362980) is RecyclerView)
        assertEquals("view_background", context.resources.getResourceEntryName(2131363341))
    }
}
