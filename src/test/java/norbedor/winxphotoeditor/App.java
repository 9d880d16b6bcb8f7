package norbedor.winxphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** Runs the app as Android would: it starts the screens that the app asks for, and taps. */
final class App {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Writes a photo whose every pixel tells its place: red grows with x, green with y. */
    static Uri photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                bitmap.setPixel(x, y, 0xFF000040 | (x * 255 / width) << 16 | (y * 255 / height) << 8);
            }
        }
        File file = new File(app().getCacheDir(), "photo" + width + "x" + height + ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    /** Starts the activity that the manifest marks as launcher, in a process that is new. */
    static Activity launch() throws Exception {
        Utils.selectedImageUri = null;
        Utils.view_id = 0;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().queryIntentActivities(main, 0).get(0);
        return start(main.setClassName(app(), info.activityInfo.name));
    }

    /** Answers the activity's gallery request with the photo, as the gallery app would. */
    static Activity pick(Activity activity, Uri photo) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Starts the app on a new photo, and Done on the crop screen opens the editor. */
    static TattooMainEditor editor(int width, int height) throws Exception {
        tap(pick(launch(), photo(width, height)).findViewById(R.id.crop_done));
        return (TattooMainEditor) next();
    }

    /** Starts the next activity that the app asked for, or returns null when it asked for none. */
    static Activity next() throws Exception {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
    }

    /**
     * Opens the sticker grid with the editor's Wings button, taps a category tile and a thumbnail,
     * and hands the grid's result back to the editor.
     */
    static void sticker(TattooMainEditor editor, int tile, int thumbnail) throws Exception {
        tap(editor.findViewById(R.id.hairlist));
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity grid = start(request);
        tap(grid.findViewById(tile));
        tap(((ViewGroup) grid.findViewById(R.id.tattooGrid)).getChildAt(thumbnail));
        shadowOf(editor).receiveResult(request, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    static void tap(View view) {
        tap(view, 1, 1);
    }

    static void tap(View view, float x, float y) {
        drag(view, x, y, x, y);
    }

    /**
     * Drags a finger over the view from (x1, y1) to (x2, y2), in the view's coordinates where the
     * finger lands.
     */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        touch(view, MotionEvent.ACTION_DOWN, at[0] + x1, at[1] + y1);
        if (x1 != x2 || y1 != y2) {
            touch(view, MotionEvent.ACTION_MOVE, at[0] + (x1 + x2) / 2, at[1] + (y1 + y2) / 2);
            touch(view, MotionEvent.ACTION_MOVE, at[0] + x2, at[1] + y2);
        }
        touch(view, MotionEvent.ACTION_UP, at[0] + x2, at[1] + y2);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Whether two colours differ by at most 24 in each of red, green and blue. */
    static boolean near(int a, int b) {
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((a >> shift & 0xff) - (b >> shift & 0xff)) > 24) {
                return false;
            }
        }
        return true;
    }
}
