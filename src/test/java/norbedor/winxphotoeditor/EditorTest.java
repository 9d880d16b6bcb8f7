/*
 * Checks the editor's setup and helper methods. Setup means the cropped bitmap in imView1, a
 * non-default title typeface, a visible banner view, and a wake lock held only while resumed. The
 * helpers are getImageOrientation on the EXIF rotation, copy over a longer file, and
 * getRealPathFromURI on content Uris backed by fake cursors.
 */
package norbedor.winxphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Test
    public void opensOnThePhotoWithTitleFontBannerAndWakeLock() throws Exception {
        App.tap(App.pick(App.launch(), App.photo(40, 30)).findViewById(R.id.crop_done));
        // The activity is built by hand rather than with App.start so the controller can drive
        // pause and resume.
        ActivityController<TattooMainEditor> controller = Robolectric.buildActivity(TattooMainEditor.class,
                shadowOf(App.app()).getNextStartedActivity()).setup();
        TattooMainEditor editor = controller.get();
        ImageView photo = editor.findViewById(R.id.imView1);
        assertSame(Utils.bits, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        assertNotEquals(Typeface.DEFAULT, ((TextView) editor.findViewById(R.id.txt_top_crop)).getTypeface());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.adView).getVisibility());
        // The wake lock follows the lifecycle: it is held after setup, released by pause and taken
        // again by resume.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void imageOrientationReadsTheExifRotation() throws Exception {
        File jpeg = jpeg("rotated.jpg");
        // A JPEG written by Bitmap.compress has no orientation tag, which must read as 0 degrees.
        assertEquals(0, TattooMainEditor.getImageOrientation(jpeg.getPath()));
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        assertEquals(90, TattooMainEditor.getImageOrientation(jpeg.getPath()));
    }

    @Test
    public void copyReplacesALongerFile() throws Exception {
        File src = jpeg("src.jpg"), dst = new File(src.getParent(), "dst.jpg");
        // The target starts twice as long as the source, so any bytes left over from it would make
        // the two arrays differ.
        Files.write(dst.toPath(), new byte[(int) src.length() * 2]);
        App.editor(40, 30).copy(src, dst);
        assertArrayEquals(Files.readAllBytes(src.toPath()), Files.readAllBytes(dst.toPath()));
    }

    @Test
    public void realPathIsTheDataColumnOfTheFirstRow() throws Exception {
        TattooMainEditor editor = App.editor(40, 30);
        Uri found = Uri.parse("content://gallery/images/7"), missing = Uri.parse("content://gallery/images/8");
        // The shadow content resolver answers queries on these two Uris with these cursors. The
        // second cursor has no rows.
        shadowOf(editor.getContentResolver()).setCursor(found, cursor(new Object[][]{{"/sdcard/DCIM/a.jpg"}}));
        shadowOf(editor.getContentResolver()).setCursor(missing, cursor(new Object[0][]));
        assertEquals("/sdcard/DCIM/a.jpg", editor.getRealPathFromURI(found));
        // With no first row the method returns null rather than throwing.
        assertNull(editor.getRealPathFromURI(missing));
    }

    private static RoboCursor cursor(Object[][] rows) {
        RoboCursor cursor = new RoboCursor();
        // A single DATA column, the one the path is read from.
        cursor.setColumnNames(Arrays.asList(MediaStore.MediaColumns.DATA));
        cursor.setResults(rows);
        return cursor;
    }

    private static File jpeg(String name) throws Exception {
        File file = new File(App.app().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // Any small JPEG will do, since only the file and its EXIF block matter.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }
}
