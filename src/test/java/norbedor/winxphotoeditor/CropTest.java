/*
 * Drives the crop screen through Robolectric and the App helpers. It covers the gallery request
 * the launcher makes, a whole-photo crop without a drag, the region cut by a drag, a cancelled
 * pick, and the ways back from the editor. Results are compared by pixels, through Utils.bits and
 * the bitmap held by the crop image view.
 */
package norbedor.winxphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropTest {

    @Test
    public void launcherAsksTheGalleryAndDoneWithoutDragGivesTheWholePhoto() throws Exception {
        Activity crop = App.launch();
        Intent request = shadowOf(crop).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.getData());

        App.pick(crop, App.photo(60, 40));
        Bitmap photo = shown(crop);
        assertEquals(60, photo.getWidth());
        App.tap(crop.findViewById(R.id.crop_done));
        assertTrue(crop.isFinishing());
        assertTrue(App.next() instanceof TattooMainEditor);
        assertTrue(photo.sameAs(Utils.bits));
    }

    @Test
    public void doneCropsTheDraggedPart() throws Exception {
        Activity crop = App.pick(App.launch(), App.photo(100, 80));
        ImageView image = crop.findViewById(R.id.crop_image);
        // Photo pixels (20, 10) and (80, 60) are mapped into view coordinates through the same
        // matrix that Done inverts. The expected crop therefore does not depend on how the view
        // scales the photo.
        float[] corners = {20, 10, 80, 60};
        image.getImageMatrix().mapPoints(corners);
        // The drag runs from the bottom-right corner to the top-left, which exercises the min/max
        // normalisation in the touch handler.
        App.drag(image, corners[2], corners[3], corners[0], corners[1]);
        App.tap(crop.findViewById(R.id.crop_done));

        // The expected region is 60 by 50, cut at (20, 10), the same corners as above.
        assertTrue(Bitmap.createBitmap(shown(crop), 20, 10, 60, 50).sameAs(Utils.bits));
        assertTrue(App.next() instanceof TattooMainEditor);
    }

    @Test
    public void aCancelledPickFinishes() throws Exception {
        Activity crop = App.launch();
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void editorBackReturnsToTheSamePhotoAndGalleryToANewOne() throws Exception {
        TattooMainEditor editor = App.editor(60, 40);
        Uri photo = Utils.selectedImageUri;
        // The editor's back button must reopen the crop screen on the same Uri without asking the
        // gallery again.
        App.tap(editor.findViewById(R.id.back1));
        assertTrue(editor.isFinishing());
        assertEquals(60, shown(App.next()).getWidth());
        assertEquals(photo, Utils.selectedImageUri);

        editor = App.editor(60, 40);
        // The editor's gallery button asks for a new photo, and the pick opens a crop screen on
        // it.
        App.tap(editor.findViewById(R.id.galleryy));
        App.pick(editor, App.photo(30, 20));
        assertEquals(30, shown(App.next()).getWidth());

        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertEquals(R.anim.trans_right_in, shadowOf(editor).getPendingTransitionEnterAnimationResourceId());
    }

    private static Bitmap shown(Activity crop) {
        return ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.crop_image)).getDrawable()).getBitmap();
    }
}
