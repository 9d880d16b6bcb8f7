/*
 * An Android editing screen that shows the photo held in Utils.bits, tints it with lookup-table
 * effects, layers sticker images over it, sets each sticker's opacity and hands a flat capture of
 * the frame to the save screen. Stickers come back from a picker activity through
 * onActivityResult. Each one is appended to the shared Utils.sticker_list and
 * Utils.seekbar_progress lists and given an id from Utils.positions, and Utils.view_id marks the
 * selected sticker by that id. The opacity seekbar writes into both lists at index view_id - 1, so
 * ids and list order must stay aligned. A bright-screen wake lock is taken in onCreate, released
 * in onPause and taken again in onResume.
 */
package norbedor.winxphotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

import norbedor.tattoo.stickerView.StickerImageView;

public class TattooMainEditor extends Activity {

    SeekBar seekbar;
    Point p;
    Bitmap image;
    StickerImageView sticker;
    FrameLayout frameLayout;
    ImageView back1;
    ImageView selectGallery;
    ImageView selectWings;
    ImageView save1;
    View mainMenu;
    String applicationname;
    private File mFileTemp;
    public static TattooMainEditor act;
    /**
     * Counts successful sticker-picker results. When it reaches 2, showAd runs and it goes back to
     * 0, so every second result starts an interstitial load.
     */
    int counter;
    public static final int RESULT_FROM_CAMERA = 99;
    public static final int RESULT_FROM_GALLERY = 98;
    ImageView selectOpacity;
    InterstitialAd mInterstitialAd;
    /**
     * Request code for the sticker picker. onActivityResult matches on it to run the
     * sticker-adding branch.
     */
    final int REQ_STICKER = 5656;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    private int REQ_CROP_IMAGE = 786;
    File to;
    Bitmap croppbitmap;
    PowerManager.WakeLock mWakeLock;
    /**
     * Screen width in pixels, set in onCreate.
     */
    int w;
    /**
     * Screen height in pixels minus 44. For example, a 1920-pixel display stores 1876.
     */
    int h;

    Typeface face;

    /**
     * The static portrait and rotate fields belong to the class, not to one instance.
     * getImageOrientation declares its own local rotate and never writes this field.
     */
    static boolean portrait;
    static int rotate;
    Uri mImageUri;
    SeekBar slider_view_seek_bar;


    View effect_list;
    HorizontalListView effect_scrolllist;
    ImageView effect;
    ImageView close_effect;
    ImageView imView1;
    public boolean gallery_pressed = false;
    /**
     * Holds the latest filtered result. Each effect tap replaces it with a fresh filter of
     * Utils.bits.
     */
    Bitmap gpubits;
    GPUImage gpuimage;

    /**
     * Thumbnails for the effect strip. Entry i pairs with filter_array[i], and index 0 is the
     * no-effect choice.
     */
    int[] effect_thumb = {R.drawable.none,
            R.drawable.thumb_effect_0, R.drawable.thumb_effect_1, R.drawable.thumb_effect_2, R.drawable.thumb_effect_3,
            R.drawable.thumb_effect_4, R.drawable.thumb_effect_5, R.drawable.thumb_effect_6,
            R.drawable.thumb_effect_7, R.drawable.thumb_effect_8, R.drawable.thumb_effect_9};

    /**
     * Lookup-table images for GPUImageLookupFilter, read by list position. Entry 0 pairs with the
     * "none" thumbnail.
     */
    int[] filter_array = {R.drawable.none,
            R.drawable.effect_0, R.drawable.effect_1, R.drawable.effect_2, R.drawable.effect_3,
            R.drawable.effect_4, R.drawable.effect_5, R.drawable.effect_6,
            R.drawable.effect_7, R.drawable.effect_8, R.drawable.effect_9};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_tattoo_editor);


        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        face = Typeface.createFromAsset(getAssets(), "fonts/roboto.ttf");

        TextView txt_top_crop = findViewById(R.id.txt_top_crop);
        txt_top_crop.setTypeface(face);

        // Publishes this instance through a static field. Each new onCreate overwrites it.
        act = this;
        applicationname = getResources().getString(R.string.app_name);
        mainMenu = findViewById(R.id.main);
        frameLayout = findViewById(R.id.fl_Editor123);
        back1 = findViewById(R.id.back1);
        save1 = findViewById(R.id.save1);

        seekbar = findViewById(R.id.seekbar);
        seekbar.setOnSeekBarChangeListener(seekbarChangeListener);
        // The 0 to 255 range matches the value passed to setTransparency. The bar starts at 255,
        // the same value each new sticker is stored with.
        seekbar.setMax(255);
        seekbar.setProgress(255);

        selectOpacity = findViewById(R.id.opacity);
        selectWings = findViewById(R.id.hairlist);
        imView1 = findViewById(R.id.imView1);
        selectGallery = findViewById(R.id.galleryy);
        effect = findViewById(R.id.effect);
        effect_list = findViewById(R.id.effect_list);
        effect_scrolllist = findViewById(R.id.effect_scrool_list);
        close_effect = findViewById(R.id.close_effect);

        // One GPUImage is kept and reused. Each effect tap only swaps its filter.
        gpuimage = new GPUImage(this);

        // Utils.bits is the base photo. Every effect filters from it, not from what is on screen,
        // so picking one effect after another never stacks them.
        imView1.setImageBitmap(Utils.bits);

        back1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Goes back to the cropping screen and finishes this one, so back does not return
                // here.
                Intent intent = new Intent(TattooMainEditor.this, CroperActivity.class);
                startActivity(intent);
                finish();
            }
        });

        save1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sticker != null)
                    HideAllBorder();
                // Every sticker's border is hidden first so no controls are captured.
                // createBitmap copies the cache before it is disabled, because disabling the cache
                // discards its bitmap.
                frameLayout.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(frameLayout
                        .getDrawingCache());
                frameLayout.setDrawingCacheEnabled(false);
                // The capture reaches SaveandShareActivity through the static Utils.bitmap, not
                // through the intent.
                Utils.bitmap = bitmap;
                Intent intent = new Intent(TattooMainEditor.this, SaveandShareActivity.class);
                startActivity(intent);
                finish();

            }
        });

        frameLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the frame clears the sticker selection and hides every sticker's
                // controls.
                closeAll();

            }
        });
        selectGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The seekbar acts on the selected sticker, so it is hidden while a new photo is
                // picked.
                seekbar.setVisibility(View.GONE);
                Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, RESULT_FROM_GALLERY);
            }
        });

        selectOpacity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The opacity bar opens only when the sticker list is non-empty and the frame has
                // more than one child.
                if (Utils.sticker_list.size() > 0 && frameLayout.getChildCount() > 1) {
                    // A view_id of 0 means no sticker is selected. closeAll and every sticker add
                    // set it that way.
                    if (Utils.view_id != 0) {
                        // Restores the selected sticker's stored opacity. For view_id 2 it reads
                        // seekbar_progress index 1. setProgress fires onProgressChanged, which
                        // writes the same value back.
                        seekbar.setProgress(Utils.seekbar_progress.get(Utils.view_id - 1));
                        seekbar.setVisibility(View.VISIBLE);

                    } else {
                        Toast.makeText(getApplicationContext(), "Please Select Wings Style!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Select Wings from Wings List!", Toast.LENGTH_LONG).show();

                }


            }
        });

        effect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mainMenu.setVisibility(View.GONE);
                effect_list.setVisibility(View.VISIBLE);

                // A new adapter is built each time the strip opens, over the effect_thumb array.
                EffectAdapter adpt = new EffectAdapter(getApplicationContext(), effect_thumb);

                effect_scrolllist.setAdapter(adpt);

            }
        });


        effect_scrolllist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Row 0 is "none" and restores the unfiltered Utils.bits. Other rows pick the
                // lookup table by position, so effect_thumb and filter_array must stay parallel.
                if (id == 0) {
                    imView1.setImageBitmap(Utils.bits);

                } else {
                    GPUImageLookupFilter lookup_effect = new GPUImageLookupFilter();

                    // The lookup bitmap is decoded from resources on every tap. For position 3
                    // that is filter_array[3], the effect_2 image.
                    lookup_effect.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), filter_array[position]));

                    gpuimage.setFilter(lookup_effect);

                    // Runs the filter off screen on the unfiltered Utils.bits and returns a new
                    // bitmap for imView1.
                    gpubits = gpuimage.getBitmapWithFilterApplied(Utils.bits);

                    imView1.setImageBitmap(gpubits);
                }

            }
        });

        close_effect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Hides the effect strip and brings back the main menu. The filtered image stays
                // on imView1.
                effect_list.setVisibility(View.GONE);
                mainMenu.setVisibility(View.VISIBLE);
            }
        });


        // Clearing both shared lists here, and resetting Utils.positions below, makes sticker ids
        // start from 1 again for this screen. That keeps id - 1 equal to the list index.
        Utils.sticker_list.clear();
        Utils.seekbar_progress.clear();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        w = dm.widthPixels;
        // The 44 pixels are subtracted from the full display height.
        h = dm.heightPixels - 44;

        // The screen will be ON when the application is ON.
        PowerManager mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
        mWakeLock = mPowerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
        // Keeps the screen bright while editing. onPause releases the lock and onResume acquires
        // it again. It is not reference counted, so this acquire and onResume's hold it once.
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();

        String state = Environment.getExternalStorageState();
        // The temp photo file goes to the root of external storage when it is mounted, and to the
        // app's private files directory otherwise.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_FILE_NAME);

        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
        Utils.positions = 0;
    }

    /**
     * Runs on every focus gain and loss. Each call creates a new PopupWindow and installs a new
     * sticker-picker listener on selectWings, replacing the last one.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Initialize a new instance of popup window
        final PopupWindow popup = new PopupWindow(this);

        popup.setBackgroundDrawable(new BitmapDrawable());

        selectWings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                seekbar.setVisibility(View.GONE);

                // Sizes the frame to imView1's current measured width and height, so stickers sit
                // over the image area and the save capture has those dimensions.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imView1.getWidth(), imView1.getHeight());
                frameLayout.setLayoutParams(lp);

                Intent i = new Intent(getApplicationContext(), TattoostyleGrid.class);
                // The result comes back to onActivityResult with REQ_STICKER, and the chosen name
                // is read there from the shared Utils strings.
                startActivityForResult(i, REQ_STICKER);
                popup.dismiss();
            }
        });
    }

    public void Strip2close() {
    }

    /**
     * Deselects everything: borders are hidden and view_id is reset to 0, so the opacity button
     * then asks for a selection.
     */
    private void closeAll() {
        HideAllBorder();

        Utils.view_id = 0;
        Strip2close();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == RESULT_FROM_GALLERY && resultCode == RESULT_OK
                && data != null) {

            // Stores the picked image Uri for the cropping screen. This screen is not finished
            // here, so it stays under the cropper.
            Utils.selectedImageUri = data.getData();

            Intent intent = new Intent(this, CroperActivity.class);
            startActivity(intent);

        } else if (resultCode == RESULT_OK && requestCode == REQ_CROP_IMAGE) {
            String path = data.getStringExtra(CroperActivity.IMAGE_PATH);
            if (path == null) {
                return;
            }
            // The decoded file is copied to an immutable RGB_565 bitmap before it is shown.
            image = BitmapFactory.decodeFile(path).copy(
                    Bitmap.Config.RGB_565, false);
            imView1.setImageBitmap(image);
        } else if (resultCode == RESULT_OK && requestCode == REQ_STICKER) {
            // One sticker view is created per picker result. The seven blocks below each check a
            // different shared name string and read from a matching asset folder: "love/",
            // "love2/" and so on up to "love7/".
            sticker = new StickerImageView(getApplicationContext());

            // counter goes up on every successful picker result, even one where no name string is
            // set.
            counter++;
            try {
                if (counter == 2) {
                    showAd();
                    counter = 0;
                }
            } catch (Exception e) {
            }
            try {
                if (Utils.LoveString != null && Utils.LoveString.length() > 0) {

                    // The asset path is the folder plus the chosen name, such as "love/" followed
                    // by Utils.LoveString.
                    Drawable d = Drawable.createFromStream(getAssets().open("love/"+Utils.LoveString), null);
                    sticker.setImageDrawable(d);

                    sticker.setOwnerId(Utils.LoveString);

                    // Incrementing before setId gives the first sticker id 1 and list index 0. The
                    // two adds below keep sticker_list and seekbar_progress the same length, and
                    // each sticker starts at 255 to match the seekbar.
                    Utils.positions++;
                    sticker.setId(Utils.positions);
                    Utils.sticker_list.add(sticker);
                    Utils.seekbar_progress.add(255);
                    frameLayout.addView(sticker);
                    Utils.view_id = 0;
                    Strip_2_close();
                    HideAllBorder();
                    // The name is cleared once used, so the next picker result does not add the
                    // same sticker again.
                    Utils.LoveString = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (Utils.Love2String != null && Utils.Love2String.length() > 0) {

                    Drawable d = Drawable.createFromStream(getAssets().open("love2/"+Utils.Love2String), null);
                    sticker.setImageDrawable(d);

                    sticker.setOwnerId(Utils.Love2String);

                    Utils.positions++;
                    sticker.setId(Utils.positions);
                    Utils.sticker_list.add(sticker);
                    Utils.seekbar_progress.add(255);
                    frameLayout.addView(sticker);
                    Utils.view_id = 0;
                    Strip_2_close();
                    HideAllBorder();
                    Utils.Love2String = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (Utils.Love3String != null && Utils.Love3String.length() > 0) {

                    Drawable d = Drawable.createFromStream(getAssets().open("love3/"+Utils.Love3String), null);
                    sticker.setImageDrawable(d);

                    sticker.setOwnerId(Utils.Love3String);

                    Utils.positions++;
                    sticker.setId(Utils.positions);
                    Utils.sticker_list.add(sticker);
                    Utils.seekbar_progress.add(255);
                    frameLayout.addView(sticker);
                    Utils.view_id = 0;
                    Strip_2_close();
                    HideAllBorder();
                    Utils.Love3String = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (Utils.Love4String != null && Utils.Love4String.length() > 0) {

                    Drawable d = Drawable.createFromStream(getAssets().open("love4/"+Utils.Love4String), null);
                    sticker.setImageDrawable(d);

                    sticker.setOwnerId(Utils.Love4String);

                    Utils.positions++;
                    sticker.setId(Utils.positions);
                    Utils.sticker_list.add(sticker);
                    Utils.seekbar_progress.add(255);
                    frameLayout.addView(sticker);
                    Utils.view_id = 0;
                    Strip_2_close();
                    HideAllBorder();
                    Utils.Love4String = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (Utils.Love5String != null && Utils.Love5String.length() > 0) {

                    Drawable d = Drawable.createFromStream(getAssets().open("love5/"+Utils.Love5String), null);
                    sticker.setImageDrawable(d);

                    sticker.setOwnerId(Utils.Love5String);

                    Utils.positions++;
                    sticker.setId(Utils.positions);
                    Utils.sticker_list.add(sticker);
                    Utils.seekbar_progress.add(255);
                    frameLayout.addView(sticker);
                    Utils.view_id = 0;
                    Strip_2_close();
                    HideAllBorder();
                    Utils.Love5String = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (Utils.Love6String != null && Utils.Love6String.length() > 0) {

                    Drawable d = Drawable.createFromStream(getAssets().open("love6/"+Utils.Love6String), null);
                    sticker.setImageDrawable(d);

                    sticker.setOwnerId(Utils.Love6String);

                    Utils.positions++;
                    sticker.setId(Utils.positions);
                    Utils.sticker_list.add(sticker);
                    Utils.seekbar_progress.add(255);
                    frameLayout.addView(sticker);
                    Utils.view_id = 0;
                    Strip_2_close();
                    HideAllBorder();
                    Utils.Love6String = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (Utils.Love7String != null && Utils.Love7String.length() > 0) {

                    Drawable d = Drawable.createFromStream(getAssets().open("love7/"+Utils.Love7String), null);
                    sticker.setImageDrawable(d);

                    sticker.setOwnerId(Utils.Love7String);

                    Utils.positions++;
                    sticker.setId(Utils.positions);
                    Utils.sticker_list.add(sticker);
                    Utils.seekbar_progress.add(255);
                    frameLayout.addView(sticker);
                    Utils.view_id = 0;
                    Strip_2_close();
                    HideAllBorder();
                    Utils.Love7String = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Calls the superclass for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void Strip_2_close() {
    }

    /**
     * Hides the controls and border of every sticker in the shared list, not only those added by
     * this instance.
     */
    private void HideAllBorder() {
        for (StickerImageView iv_sticker : Utils.sticker_list) {
            iv_sticker.hideButtonAndBorder();
        }
    }

    /**
     * Queries the content resolver for the DATA column of the given Uri. It returns null when the
     * cursor has no first row, and the cursor is closed before returning.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String path = null;
        String[] proj = {MediaStore.MediaColumns.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null,
                null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            path = cursor.getString(column_index);
        }

        cursor.close();

        return path;
    }

    SeekBar.OnSeekBarChangeListener seekbarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @SuppressLint("NewApi")
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            // With view_id 0 the index is -1, so get throws and the catch absorbs it. Moving the
            // bar with nothing selected changes no sticker.
            try {

                // An empty list skips all work. That is the case when onCreate's setProgress(255)
                // fires this listener.
                if (Utils.sticker_list.size() > 0) {

                    // view_id is a sticker id, and ids start at 1, so view_id - 1 is that
                    // sticker's index in both sticker_list and seekbar_progress. Both lists must
                    // stay in step with the ids handed out in onActivityResult.
                    Utils.sticker_list.get(Utils.view_id - 1).setTransparency(progress);
                    Utils.seekbar_progress.set(Utils.view_id - 1, progress);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Maps the EXIF orientation tag to clockwise degrees. Rotate 90, 180 and 270 give those
     * values. Normal, a missing tag, any flip or transpose value, and an IOException all give 0.
     */
    public static int getImageOrientation(String imagePath) {
        int rotate = 0;
        try {

            File imageFile = new File(imagePath);
            ExifInterface exif = new ExifInterface(
                    imageFile.getAbsolutePath());
            int orientation = exif
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Copies the whole of src into dst with one channel transferTo from offset 0 for src's full
     * size. FileOutputStream creates dst or truncates it first.
     */
    public void copy(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }

    public void showAd() {
        // A new InterstitialAd is made on each call, so an ad that is still loading is dropped
        // from this field.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interestial_add));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            // The ad is shown only from the load callback. If loading fails, nothing is shown.
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            public void onAdClosed() {
                super.onAdClosed();
            }
        });

    }

    @SuppressLint("Wakelock")
    @Override
    public void onDestroy() {

        // Releases the lock held since onCreate or the last onResume before the activity is torn
        // down.
        mWakeLock.release();
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onPause() {
        // The lock is not reference counted, so one release frees it however many times it was
        // acquired.
        if (mWakeLock != null)
            mWakeLock.release();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Takes the lock again when the screen returns. onCreate's acquire and this one still hold
        // it only once.
        if (mWakeLock != null)
            mWakeLock.acquire();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Sets the right-slide transition for leaving, then finishes the activity.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
        super.onBackPressed();
    }
}
