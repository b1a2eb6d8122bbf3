/*
 * Checks what one start leaves behind: the libGDX view and the banner as the first two children of
 * the layout inside the content view, loaded assets including ten level textures, music playing
 * with its preference saved as on, and the menu on top.
 */
package com.fenrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void startLoadsEverythingPlaysMusicAndShowsTheMenu() {
        start();

        ViewGroup layout = (ViewGroup) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(((AndroidGraphics) app.getGraphics()).getView(), layout.getChildAt(0));
        assertSame(app.adView, layout.getChildAt(1));
        assertEquals(400, Main.asset.levelCompletePanelTexture.getWidth());
        assertEquals(10, Main.asset.textures.size);
        assertEquals("Hard", Main.asset.description.get(9));
        assertTrue(Main.music.isPlaying());
        assertTrue(Main.prefs.getBoolean("music"));
        assertEquals("MenuState", screen());
    }
}
