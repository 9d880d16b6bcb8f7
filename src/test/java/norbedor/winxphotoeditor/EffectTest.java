/*
 * Opens the effect strip from the editor and checks that effects replace one another instead of
 * stacking. Each effect is checked against the first pixel of Utils.bits. Position 0 restores the
 * very bitmap that was cropped, and the close button brings back the main bar.
 */
package norbedor.winxphotoeditor;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectTest {

    @Test
    public void effectsReplaceOneAnotherAndNoneRestoresThePhoto() throws Exception {
        TattooMainEditor editor = App.editor(40, 30);
        App.tap(editor.findViewById(R.id.effect));
        assertEquals(View.GONE, editor.findViewById(R.id.main).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.effect_list).getVisibility());
        HorizontalListView strip = editor.findViewById(R.id.effect_scrool_list);
        // Eleven items, where position 0 is the one that restores the photo.
        assertEquals(11, strip.getCount());
        int photo = Utils.bits.getPixel(0, 0);

        // effect_0 inverts each colour, effect_1 turns it grey.
        tap(strip, 1);
        int inverted = shown(editor).getPixel(0, 0);
        // Inversion maps each channel c to 255 - c. Subtracting from 0xFFFFFF does that per
        // channel without borrows in the low 24 bits, and near ignores the alpha byte.
        assertTrue(App.near(0xFFFFFF - photo, inverted));
        // The expected grey is computed from the original pixel, so this also proves the effect is
        // applied to the photo rather than to the inverted image.
        tap(strip, 2);
        // The weights are 30, 59 and 11 per hundred for red, green and blue. A pixel (64, 128, 64)
        // gives (1920 + 7552 + 704) / 100 = 101, and multiplying by 0x10101 copies it into all
        // three channels.
        int grey = ((photo >> 16 & 0xff) * 30 + (photo >> 8 & 0xff) * 59 + (photo & 0xff) * 11) / 100;
        assertTrue(App.near(grey * 0x10101, shown(editor).getPixel(0, 0)));

        tap(strip, 0);
        // assertSame checks that the same bitmap object is put back, not an equal copy.
        assertSame(Utils.bits, shown(editor));
        App.tap(editor.findViewById(R.id.close_effect));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.main).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.effect_list).getVisibility());
    }

    /**
     * Clicks the item as a tap on it does. A real touch also starts the strip's scroll to the item,
     * which never ends under Robolectric's stopped clock.
     */
    private static void tap(HorizontalListView strip, int position) {
        // Children are indexed from the first visible item, so the position is shifted to find the
        // item's view.
        View item = strip.getChildAt(position - strip.getFirstVisiblePosition());
        strip.performItemClick(item, position, strip.getItemIdAtPosition(position));
    }

    private static Bitmap shown(TattooMainEditor editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imView1)).getDrawable()).getBitmap();
    }
}
