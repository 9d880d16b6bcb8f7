/*
 * Runs the whole path from the editor to a saved and shared file. Two stickers from the love
 * category go onto a 300 by 200 photo, the newer one is dragged, the first is tapped, and Save
 * opens the save screen. The saved JPEG must match the editor frame's size, show the sticker where
 * it was dragged, carry no selection border, and be the file that the share chooser sends.
 */
package norbedor.winxphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    @Test
    public void saveWritesThePhotoWithItsStickerAndShareSendsTheFile() throws Exception {
        TattooMainEditor editor = App.editor(300, 200);
        App.sticker(editor, R.id.love, 0);
        App.sticker(editor, R.id.love, 1);
        FrameLayout frame = editor.findViewById(R.id.fl_Editor123);
        // Children 1 and 2 are taken as the stickers, in the order they were added. The drag moves
        // the newer one by 150 right and 60 down.
        App.drag(frame.getChildAt(2), 60, 60, 210, 120);
        // The first sticker is selected, not the newest, and its border must not be saved either.
        App.tap(frame.getChildAt(1));
        App.tap(editor.findViewById(R.id.save1));
        assertTrue(editor.isFinishing());

        SaveandShareActivity save = (SaveandShareActivity) App.next();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertEquals(new File(pictures, save.getString(R.string.app_name)), save.file.getParentFile());
        // The file is decoded rather than Utils.bitmap, so the check covers what was actually
        // written.
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(save.file));
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());
        Bitmap wing = BitmapFactory.decodeStream(App.app().getAssets().open("love/" + App.app().getAssets().list("love")[0]));
        assertTrue(App.near(wing.getPixel(48, 48), saved.getPixel(60, 60)));
        // The sticker's corner is clear, so where its border would be the photo shows.
        assertTrue(App.near(Utils.bits.getPixel(1, 1), saved.getPixel(1, 1)));
        // The frame's bottom-right area must keep the photo's own colour.
        assertTrue(App.near(Utils.bits.getPixel(290, 190), saved.getPixel(290, 190)));

        App.tap(save.findViewById(R.id.share));
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(save.file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
