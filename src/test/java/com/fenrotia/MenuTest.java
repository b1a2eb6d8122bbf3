/*
 * Taps each menu button at its world point and checks the effect: level select opens; the music
 * button pauses or resumes playback, flips the saved preference and swaps its image, and the
 * choice holds across a restart; rate opens a market link, or the web page when no app takes that
 * link; share starts a chooser around a plain-text send; exit finishes the activity.
 */
package com.fenrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.badlogic.gdx.graphics.Texture;
import com.fenrotia.utils.Button;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class MenuTest extends AppTest {

    /**
     * Reads the image on the current menu's music button, which must match the music state.
     */
    private Texture musicButtonImage() {
        return ((Button) field(top(), "musicButton")).getTexture();
    }

    @Test
    public void selectLevelOpensLevelSelect() {
        start();
        tap(240, 550);
        assertEquals("StageSelectState", screen());
    }

    @Test
    public void musicButtonPausesResumesAndIsRememberedAtTheNextStart() {
        start();
        tap(240, 430);
        assertFalse(Main.music.isPlaying());
        assertFalse(Main.prefs.getBoolean("music"));
        assertSame(Main.asset.noMusicButtonTexture, musicButtonImage());

        tap(240, 430);
        assertTrue(Main.music.isPlaying());
        assertTrue(Main.prefs.getBoolean("music"));
        assertSame(Main.asset.musicButtonTexture, musicButtonImage());

        tap(240, 430);
        // The tap just before turns music off again, and the fresh start must read that choice
        // back from the preferences.
        start();
        assertFalse(Main.music.isPlaying());
        assertSame(Main.asset.noMusicButtonTexture, musicButtonImage());
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebPage() {
        start();
        tap(240, 310);
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.fenrotia", market.getDataString());

        // With activity checks on, Robolectric refuses intents that no registered activity
        // handles, so the market link fails and the app falls back to the web address, which the
        // browser registered next can take.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // Any component with a VIEW filter for the http scheme is enough to receive the fallback.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        packages.addIntentFilterForActivity(browser, web);
        tap(240, 310);
        assertEquals("http://play.google.com/store/apps/details?id=com.fenrotia",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersTheMessageWithNameAndStoreLink() {
        start();
        tap(240, 190);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String name = app.getString(R.string.app_name);
        assertEquals(name, send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(name) && text.endsWith("?id=com.fenrotia") && !text.contains("@"));
    }

    @Test
    public void exitFinishesTheActivity() {
        start();
        tap(240, 70);
        assertTrue(app.isFinishing());
    }
}
