/*
 * Opens the sticker grid from the editor and checks which asset folder it lists. It shows love at
 * first and love3 after that tile is tapped, and the back button finishes the grid. Thumbnails
 * arrive asynchronously through Universal Image Loader, so the helper polls the first cell until
 * its centre pixel matches the folder's first file.
 */
package norbedor.winxphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    @Test
    public void opensOnCategoryOneAndATileSwitchesCategory() throws Exception {
        TattooMainEditor editor = App.editor(40, 30);
        App.tap(editor.findViewById(R.id.hairlist));
        Activity grid = App.start(shadowOf(editor).getNextStartedActivityForResult().intent);
        GridView tattoos = grid.findViewById(R.id.tattooGrid);
        assertShows(tattoos, "love");
        // The adapter's display options keep loaded thumbnails in the memory cache.
        assertFalse(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());

        App.tap(grid.findViewById(R.id.love3));
        assertShows(tattoos, "love3");

        App.tap(grid.findViewById(R.id.btnBack));
        assertTrue(grid.isFinishing());
    }

    /** The grid lists the folder's files, and its first row shows the first file's image. */
    private static void assertShows(GridView tattoos, String folder) throws Exception {
        String[] files = App.app().getAssets().list(folder);
        // The adapter's items must equal the folder listing in the same order.
        assertEquals(Arrays.asList(files), ((TattooStyleAdapter) tattoos.getAdapter()).items);
        Bitmap file = BitmapFactory.decodeStream(App.app().getAssets().open(folder + "/" + files[0]));
        int expected = file.getPixel(file.getWidth() / 2, file.getHeight() / 2);
        // Up to 250 tries of 20 ms, about five seconds. Each try gives the loader's threads time
        // and idles the main looper so that their results reach the view.
        for (int i = 0; i < 250 && !App.near(expected, shown(tattoos)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(folder, App.near(expected, shown(tattoos)));
    }

    /**
     * Idling first lets a display task that has just finished set its drawable before the pixel is
     * read.
     */
    private static int shown(GridView tattoos) {
        ShadowLooper.idleMainLooper();
        Drawable drawable = ((ImageView) tattoos.getChildAt(0).findViewById(R.id.grid_item123)).getDrawable();
        // A cell without a bitmap yet reads as 0, so the poll keeps going unless the expected
        // colour is itself near black.
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
