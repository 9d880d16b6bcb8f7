/*
 * Writes the composed bitmap to a new JPEG and offers it for sharing. onCreate shows Utils.bitmap,
 * makes a folder named after the app under the public pictures folder, and writes the bitmap at
 * JPEG quality 100. A toast then reports the path or the failure. The share button sends that
 * file's Uri through a chooser.
 */
package norbedor.winxphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Save and share screen. It shows Utils.bitmap, the editor's composed image, writes it as a JPEG
 * into a folder named after the app under the pictures folder, and shares that file.
 */
public class SaveandShareActivity extends Activity {

    /**
     * Assigned in onCreate before the share listener is set, so a share always has a path to send.
     */
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        ((ImageView) findViewById(R.id.saved_image)).setImageBitmap(Utils.bitmap);

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getResources().getString(R.string.app_name));
        // An existing folder is fine here. If the folder cannot be made, opening the stream below
        // throws and the failure toast shows.
        folder.mkdirs();
        // The current time in milliseconds gives each save a new name, so earlier saves are kept.
        file = new File(folder, "photo_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream outStream = new FileOutputStream(file);
            Utils.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.close();
            Toast.makeText(getApplicationContext(), "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "The image could not be saved", Toast.LENGTH_LONG).show();
        }

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                startActivity(Intent.createChooser(share, "Share"));
            }
        });
    }
}
