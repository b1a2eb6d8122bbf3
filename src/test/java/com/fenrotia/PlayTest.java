/*
 * Plays level 0 with real touch events: play opens it from the menu and starts the clock, slide
 * moves a finger through world points, and position looks a piece up by id in the play state's
 * private list. The tests cover dragging and snapping, the eye button, and what solving does to
 * the ad, the saved best time and the panels that follow.
 */
package com.fenrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.fenrotia.utils.Piece;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;

/** Level 0 is 3x3 with 133-pixel pieces; piece 7 sits right of the empty cell, one move from solved. */
public class PlayTest extends AppTest {

    /** Starts the app, opens level 0 and starts its clock. */
    private void play() {
        start();
        tap(240, 550);
        tap(100, 550);
        tap(240, 100);
    }

    private Vector2 position(int id) {
        for (Piece piece : this.<Array<Piece>>field(top(), "pieces"))
            if (piece.getId() == id)
                return piece.getPosition();
        throw new AssertionError(id);
    }

    /** The finger goes down at one world point, drags through the others and lifts at the last. */
    private void slide(int... points) {
        phone.touch(points[0], 800 - points[1]);
        for (int i = 2; i < points.length; i += 2)
            phone.drag(points[i], 800 - points[i + 1]);
        phone.lift(points[points.length - 2], 800 - points[points.length - 1]);
    }

    private void solve() {
        // Drags piece 7 the 133 pixels from x 372 to x 239, onto the empty cell at its left.
        slide(372, 246, 239, 246);
    }

    private String gameState() {
        return field(top(), "gameState").toString();
    }

    @Test
    public void piecesSlideAlongTheirAxisAndSnapToAFreeCell() {
        play();
        assertEquals("Play", gameState());
        assertTrue((float) field(top(), "time") > 0);

        phone.touch(106, 800 - 246);
        phone.drag(150, 800 - 300);
        // Piece 6 starts at (40, 180) beside the empty cell: the 44-pixel move along x shows,
        // while the 54 pixels along y do not.
        assertEquals(new Vector2(84, 180), position(6));
        phone.drag(400, 800 - 246);
        // A pull of 294 pixels is held to one cell: 40 + 133 = 173.
        assertEquals(new Vector2(173, 180), position(6));
        phone.drag(130, 800 - 246);
        phone.lift(130, 800 - 246);
        // Lifted only 24 pixels from where it began, the piece snaps back, and the empty cell
        // stays at 173.
        assertEquals(new Vector2(40, 180), position(6));
        assertEquals(new Vector2(173, 180), field(top(), "emptyPosition"));

        // A 94-pixel slide, more than half of 133, snaps the piece into the empty cell, and the
        // empty cell moves to the piece's old place.
        slide(106, 246, 200, 246);
        assertEquals(new Vector2(173, 180), position(6));
        assertEquals(new Vector2(40, 180), field(top(), "emptyPosition"));

        slide(239, 512, 239, 300, 100, 512);
        // (173, 446) does not border the empty cell at (40, 180), so neither drag moves piece 1.
        assertEquals(new Vector2(173, 446), position(1));

        tap(60, 660);
        assertEquals("StageSelectState", screen());
    }

    @Test
    public void holdingTheEyeShowsTheWholeImage() {
        play();
        phone.touch(370, 800 - 665);
        assertTrue(field(top(), "showImage"));
        phone.lift(370, 800 - 665);
        assertFalse(field(top(), "showImage"));
    }

    @Test
    public void solvingAsksForAnAdSavesTheTimeAndShowsThePanel() {
        play();
        InterstitialAd ad = field(app, "interstitial");
        ad.adLoaded();
        solve();
        assertEquals("ClickToContinue", gameState());
        assertTrue(ad.showing);
        assertEquals(2, Main.adCount);
        assertEquals((float) field(top(), "time"), Main.prefs.getFloat("level0"), 0);

        tap(240, 100);
        assertEquals("LevelComplete", gameState());
        tap(135, 270);
        assertEquals("MenuState", screen());
    }

    @Test
    public void onlyABetterTimeIsSavedAndTheAdCounterWraps() {
        play();
        solve();
        tap(240, 100);
        // A saved 1000 seconds is beaten by this quick play, so the next solve overwrites it.
        Main.prefs.putFloat("level0", 1000).flush();
        Object first = top();
        tap(250, 270);
        assertNotSame(first, top());
        assertEquals("ClickToStart", gameState());
        tap(240, 100);
        solve();
        assertEquals(3, Main.adCount);
        assertEquals((float) field(top(), "time"), Main.prefs.getFloat("level0"), 0);

        tap(240, 100);
        // A saved time of one microsecond beats any play, so this solve must leave it in place.
        Main.prefs.putFloat("level0", 1e-6f).flush();
        tap(250, 270);
        tap(240, 100);
        solve();
        assertEquals(1, Main.adCount);
        assertEquals(1e-6f, Main.prefs.getFloat("level0"), 0);

        tap(240, 100);
        tap(365, 270);
        assertEquals("StageSelectState", screen());
    }
}
