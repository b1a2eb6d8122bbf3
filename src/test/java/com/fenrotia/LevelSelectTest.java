/*
 * Drives the level-select screen opened from the menu. It swaps in a font that records every
 * string drawn, then checks the best-time texts and page counter on both pages, the arrow textures
 * as pages turn, the back button to the menu, and that a touch opens a level from the page shown.
 */
package com.fenrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.fenrotia.utils.Button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LevelSelectTest extends AppTest {

    /** Keeps the texts that the screen draws. */
    static class ShownTexts extends BitmapFont {
        final List<String> texts = new ArrayList<String>();

        @Override
        public GlyphLayout draw(Batch batch, CharSequence str, float x, float y) {
            texts.add(str.toString());
            return null;
        }
    }

    private void assertArrows(boolean backActive, boolean forwardActive) {
        assertSame(backActive ? Main.asset.activeBackButtonTexture : Main.asset.inactiveBackButtonTexture,
                ((Button) field(top(), "backButton")).getTexture());
        assertSame(forwardActive ? Main.asset.activeForwardButtonTexture : Main.asset.inactiveForwardButtonTexture,
                ((Button) field(top(), "forwardButton")).getTexture());
    }

    @Test
    public void pagesShowBestTimesAndATouchOpensTheLevelOfThePageShown() {
        start();
        // level1 is the second time drawn; its 125.7 seconds shows as 02:05, since 125 whole
        // seconds are two minutes and five.
        Main.prefs.putFloat("level1", 125.7f).flush();
        tap(240, 550);
        ShownTexts shown = new ShownTexts();
        set(top(), "font", shown);
        phone.frame();
        assertEquals(Arrays.asList("00:00", "02:05", "00:00", "00:00", "00:00", "00:00", "00:00", "00:00", "00:00", "0/1"),
                shown.texts);
        assertArrows(false, true);

        tap(360, 50);
        shown.texts.clear();
        phone.frame();
        assertEquals(Arrays.asList("00:00", "1/1"), shown.texts);
        assertArrows(true, false);

        tap(130, 50);
        assertEquals(0, (int) field(top(), "curPage"));
        assertArrows(false, true);

        tap(70, 670);
        assertEquals("MenuState", screen());

        tap(240, 550);
        tap(360, 50);
        // The first slot on page 1 opens level 9, because the nine times drawn on page 0 belong to
        // levels 0 to 8.
        tap(100, 550);
        assertEquals("PlayState", screen());
        assertEquals(9, (int) field(top(), "level"));
    }
}
