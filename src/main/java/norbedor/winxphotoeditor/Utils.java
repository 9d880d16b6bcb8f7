/*
 * Holds process-wide state as static fields shared between screens: bitmaps, image URIs, crop
 * sizes, sticker views and tattoo picks. Code reads and writes the fields directly, with no
 * accessors or synchronization.
 */
package norbedor.winxphotoeditor;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

import norbedor.tattoo.stickerView.StickerImageView;

public class Utils {

    public static Bitmap bits;
    public static Bitmap bits1;
    public static Bitmap bits2;
    public static Bitmap bits3;
    public static boolean isFromGallery = false;
    public static boolean isboolean;

    public static int position = 0;
    public static Bitmap gal;
    public static Bitmap bitmap;
    public static final String TEMP_FILE_NAME2 = "temp2.jpg";

    public static final String TEMP_FILE_NAME = "temp.jpg";
    /**
     * Picked asset file name for tattoo group 1. Love2String to Love7String hold groups 2 to 7,
     * and each stays empty until TattoostyleGrid stores a pick.
     */
    public static String LoveString = "";

    public static String Love2String = "";
    public static String Love3String = "";
    public static String Love4String = "";
    public static String Love5String = "";
    public static String Love6String = "";
    public static String Love7String = "";
    public static String fontFileName = "";
    public static String pth;
    public static String camera;
    /**
     * Active tattoo group, 1 to 7. TattoostyleGrid writes it and TattooStyleAdapter reads it to
     * choose the asset folder.
     */
    public static int selecttat;

    public static ArrayList<StickerImageView> sticker_list = new ArrayList<StickerImageView>();

    public static Uri selectedImageUri;

    public static Uri image;

    // to store temp values..
    public static int view_id = 0;
    public static int positions = 0;
    public static ArrayList<Integer> seekbar_progress = new ArrayList<Integer>();

    public static Uri cropUri;
    public static Uri pickUri;

    public static int width;
    public static int height;

    public static int cropWidth;
    public static int cropHeight;
}
