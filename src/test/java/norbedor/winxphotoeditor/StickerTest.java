/*
 * Runs the sticker editor under Robolectric through the App helpers, which add stickers to the
 * editor frame and send taps and drags. Each test then checks selection, moving, resizing and
 * opacity, reading both the views and the static Utils fields view_id and seekbar_progress, so
 * each assertion depends on the steps before it in the same test.
 */
package norbedor.winxphotoeditor;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import norbedor.tattoo.stickerView.StickerImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    @Test
    public void picksLayStickersThatATouchSelectsMovesAndResizes() throws Exception {
        TattooMainEditor editor = App.editor(300, 200);
        App.sticker(editor, R.id.love, 0);
        // The first pick leaves the interstitial unset, and the second pick is expected to create
        // it.
        assertNull(editor.mInterstitialAd);
        App.sticker(editor, R.id.love2, 1);
        assertNotNull(editor.mInterstitialAd);
        FrameLayout frame = editor.findViewById(R.id.fl_Editor123);
        // The frame holds one other child ahead of the two stickers, which take ids 1 and 2 in the
        // order they were added.
        assertEquals(3, frame.getChildCount());
        StickerImageView first = (StickerImageView) frame.getChildAt(1), second = (StickerImageView) frame.getChildAt(2);
        assertEquals(1, first.getId());
        assertEquals(2, second.getId());
        assertNotNull(second.getDrawable());
        // Keeps one opacity entry per sticker, in sticker order, and both start at full 255.
        assertEquals(Arrays.asList(255, 255), Utils.seekbar_progress);

        App.drag(second, 60, 60, 210, 120);
        // The drag shifts x by 210 - 60 = 150, so the sticker is expected at x 150, within one
        // pixel.
        assertEquals(150, second.getX(), 1);
        assertEquals(2, Utils.view_id);
        App.tap(first);
        assertEquals(1, Utils.view_id);
        assertTrue(first.isSelected());
        assertFalse(second.isSelected());

        int size = first.getWidth();
        // Pressing 5 pixels inside the bottom-right corner resizes the sticker instead of moving
        // it: +30 wide and +20 high.
        App.drag(first, size - 5, size - 5, size + 25, size + 15);
        assertEquals(size + 30, first.getWidth());
        assertEquals(size + 20, first.getHeight());

        App.tap(frame, 290, 10);
        // Tapping empty frame space clears the selection and resets view_id to 0.
        assertEquals(0, Utils.view_id);
        assertFalse(first.isSelected());
    }

    @Test
    public void opacityBarActsOnTheSelectedStickerOnly() throws Exception {
        TattooMainEditor editor = App.editor(300, 200);
        View opacity = editor.findViewById(R.id.opacity);
        App.tap(opacity);
        // Opening opacity with no stickers gives one toast, and with stickers but none selected it
        // gives another.
        assertEquals("Please Select Wings from Wings List!", ShadowToast.getTextOfLatestToast());
        App.sticker(editor, R.id.love, 0);
        App.sticker(editor, R.id.love, 1);
        App.tap(opacity);
        assertEquals("Please Select Wings Style!", ShadowToast.getTextOfLatestToast());

        FrameLayout frame = editor.findViewById(R.id.fl_Editor123);
        StickerImageView first = (StickerImageView) frame.getChildAt(1), second = (StickerImageView) frame.getChildAt(2);
        App.drag(second, 60, 60, 210, 120);
        App.tap(first);
        App.tap(opacity);
        SeekBar bar = editor.findViewById(R.id.seekbar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(255, bar.getProgress());
        // Sliding from half to a quarter of the bar's width lowers the progress below 255.
        App.drag(bar, bar.getWidth() / 2, 5, bar.getWidth() / 4, 5);
        assertTrue(bar.getProgress() < 255);
        // Only the selected first sticker's entry follows the bar, and the second stays at 255.
        assertEquals(Arrays.asList(bar.getProgress(), 255), Utils.seekbar_progress);
        assertEquals(bar.getProgress(), first.getImageAlpha());
        assertEquals(255, second.getImageAlpha());

        App.tap(second);
        App.tap(opacity);
        // Selecting the other sticker reloads the bar from that sticker's own value.
        assertEquals(255, bar.getProgress());
    }
}
