/*
 * Lets the user mark a region of a photo and passes that region on. onCreate wires the touch and
 * Done handlers, then either asks the gallery for a photo or, when Utils.selectedImageUri is
 * already set, decodes it at once. A gallery result stores its Uri there before showPhoto decodes
 * it into photo, and any other result finishes the screen. Done maps rect into photo pixels
 * through the inverse image matrix, copies that area into Utils.bits and replaces this screen with
 * the editor.
 */
package norbedor.winxphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.FileNotFoundException;

/**
 * Crop screen, the app's start. It shows the photo at Utils.selectedImageUri and asks the gallery
 * for one when there is none yet. Dragging over the photo draws the crop rectangle, and Done puts
 * the cropped part in Utils.bits and opens the editor.
 */
public class CroperActivity extends Activity {

    public static final String IMAGE_PATH = "image_path";

    ImageView cropImage;
    View cropRect;
    Bitmap photo;
    /**
     * The dragged rectangle in cropImage's coordinates; null until the user drags, which crops the
     * whole photo.
     */
    RectF rect;
    /**
     * Where the current drag began, in cropImage's coordinates. Each move spans the rectangle from
     * here to the finger.
     */
    float startX, startY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croper);
        cropImage = findViewById(R.id.crop_image);
        cropRect = findViewById(R.id.crop_rect);

        cropImage.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startX = event.getX();
                    startY = event.getY();
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // min and max normalise the corners, so dragging up and left still gives a
                    // positive width and height. Starting at (80, 60) with the finger at (20, 10)
                    // gives (20, 10, 80, 60).
                    rect = new RectF(Math.min(startX, event.getX()), Math.min(startY, event.getY()),
                            Math.max(startX, event.getX()), Math.max(startY, event.getY()));
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            (int) rect.width(), (int) rect.height());
                    lp.leftMargin = (int) rect.left;
                    lp.topMargin = (int) rect.top;
                    cropRect.setLayoutParams(lp);
                }
                return true;
            }
        });

        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Done reads photo, so it relies on showPhoto having succeeded. The crop starts as
                // the whole photo and intersect can only shrink it, which keeps it inside the
                // bitmap as createBitmap requires.
                Rect crop = new Rect(0, 0, photo.getWidth(), photo.getHeight());
                if (rect != null) {
                    // The image matrix maps the photo's pixels onto the screen, so its inverse maps
                    // the rectangle back. A rectangle that misses the photo leaves the whole photo.
                    Matrix toPhoto = new Matrix();
                    cropImage.getImageMatrix().invert(toPhoto);
                    RectF mapped = new RectF(rect);
                    toPhoto.mapRect(mapped);
                    Rect dragged = new Rect();
                    // Each edge is rounded to the nearest pixel. If the view shows the photo at
                    // scale 2 with no offset, a drag from (40, 20) to (160, 120) maps to (20, 10,
                    // 80, 60).
                    mapped.round(dragged);
                    crop.intersect(dragged);
                }
                // The next screen takes the crop from Utils.bits rather than from the intent, so
                // this assignment must come before startActivity.
                Utils.bits = Bitmap.createBitmap(photo, crop.left, crop.top, crop.width(), crop.height());
                startActivity(new Intent(CroperActivity.this, TattooMainEditor.class));
                finish();
            }
        });

        // A Uri kept from an earlier pick skips the gallery. This happens when the editor's back
        // button returns here.
        if (Utils.selectedImageUri == null) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, TattooMainEditor.RESULT_FROM_GALLERY);
        } else {
            showPhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TattooMainEditor.RESULT_FROM_GALLERY) {
            // A cancel, or an OK without a Uri, leaves nothing to crop, so the screen ends.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                Utils.selectedImageUri = data.getData();
                showPhoto();
            } else {
                finish();
            }
        }
    }

    private void showPhoto() {
        try {
            // A decode failure returns null and a missing file throws. Either way photo stays null
            // and the check below closes the screen with a message.
            photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(Utils.selectedImageUri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (photo == null) {
            Toast.makeText(getApplicationContext(), "This photo can't be opened", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        cropImage.setImageBitmap(photo);
    }
}
