/*
 * Drives the photo plugin from the game's side and follows its request out to Android. open and
 * choose return the camera or gallery intent that PhotoActivity asked for, pictureComesBack feeds
 * a result to it and checks that it closes, and jpeg writes a real picture. Results come back to
 * the game as notification 3001: type 1 with a relative path on success, 2 on cancel and 0 for an
 * unreadable file. The path points to a 400x400 copy under the game folder.
 */
package com.ixvodor.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.jph.takephoto.model.TImage;
import com.ralrobex.mathplanet.GameTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PhotoPluginTest extends GameTest {
    private ActivityController<PhotoActivity> photo;

    /**
     * The game opens the photo plugin; returns what the PhotoActivity it starts asks Android for.
     */
    private Intent open(String how) throws Exception {
        // "1" asks for the camera and "2" for the gallery, while "0" shows a popup to choose, as
        // the tests below show.
        gameCalls("photo", "open", how);
        return startPhoto();
    }

    private Intent startPhoto() {
        // Robolectric only records the start, so the activity is built from the recorded intent
        // and set up here.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), intent.getComponent().getClassName());
        photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup();
        // The request PhotoActivity sent with startActivityForResult during setup: either the
        // camera or the gallery intent.
        return shadowOf(photo.get()).getNextStartedActivityForResult().intent;
    }

    private Intent choose(int word) throws Exception {
        gameCalls("photo", "open", "0");
        // mPopWindow is a private field of PhotoHandler read by reflection; renaming that field
        // breaks this helper.
        PopupWindow popup = ReflectionHelpers.getField(PhotoHandler.getInstance(), "mPopWindow");
        assertTrue(popup.isShowing());
        // word is a view id in the popup, R.id.pop_camera or R.id.pop_photo; the click also
        // dismisses the popup.
        popup.getContentView().findViewById(word).performClick();
        assertFalse(popup.isShowing());
        return startPhoto();
    }

    private void pictureComesBack(Intent request, int resultCode, Intent data) {
        shadowOf(photo.get()).receiveResult(request, resultCode, data);
        // Runs whatever the result posted before checking that PhotoActivity has finished.
        ShadowLooper.idleMainLooper();
        assertTrue(photo.get().isFinishing());
    }

    /**
     * Writes a plain blue JPEG of the given size at quality 90, so the code under test has a real
     * picture to decode, crop and compress.
     */
    private static File jpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void openStartsTheCameraOrTheGallery() throws Exception {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, open("1").getAction());
        assertEquals(Intent.ACTION_PICK, open("2").getAction());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, choose(R.id.pop_camera).getAction());
        assertEquals(Intent.ACTION_PICK, choose(R.id.pop_photo).getAction());
    }

    @Test
    public void aPictureLandsCroppedAndCompressedInTheGameFolder() throws Exception {
        Intent capture = open("1");
        // The camera is told to write here, and the test plays the camera by writing an 800x600
        // file to that path.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(output.getPath()), 800, 600);
        // RESULT_OK with no data: for a capture, the picture is at EXTRA_OUTPUT and not in the
        // returned intent.
        pictureComesBack(capture, Activity.RESULT_OK, null);

        // timeName is the file name PhotoActivity chose; the path is relative to the game folder
        // egret/local/game.
        String path = "resource/" + photo.get().timeName + ".jpg";
        JsonObject result = received("3001");
        assertEquals(1, result.get("type").getAsInt());
        // The key imgBase64 carries the relative path here, not Base64 text.
        assertEquals(path, result.getAsJsonObject("param").get("imgBase64").getAsString());
        assertEquals("", result.getAsJsonObject("param").get("errStr").getAsString());
        Bitmap copy = BitmapFactory.decodeFile(new File(game.getFilesDir(), "egret/local/game/" + path).getPath());
        // The 800x600 input comes back as 400x400, cropped to a square and scaled.
        assertEquals(400, copy.getWidth());
        assertEquals(400, copy.getHeight());
    }

    @Test
    public void aCancelledOrUnreadablePictureClosesWithAnError() throws Exception {
        // A cancel from the gallery gives type 2 with errStr 用户取消.
        pictureComesBack(open("2"), Activity.RESULT_CANCELED, null);
        JsonObject result = received("3001");
        assertEquals(2, result.get("type").getAsInt());
        assertEquals("用户取消", result.getAsJsonObject("param").get("errStr").getAsString());

        File text = new File(game.getCacheDir(), "note.jpg");
        // A .jpg name holding text decodes to nothing, so the result is type 0 with a non-empty
        // error.
        Files.write(text.toPath(), "not a picture".getBytes());
        pictureComesBack(open("2"), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        result = received("3001");
        assertEquals(0, result.get("type").getAsInt());
        assertFalse(result.getAsJsonObject("param").get("errStr").getAsString().isEmpty());
    }

    @Test
    public void resultActivityShowsItsImagesAndFilesEncodeToBase64() throws Exception {
        File image = jpeg(new File(game.getCacheDir(), "shown.jpg"), 500, 300);
        ArrayList<TImage> images = new ArrayList<>();
        // Passed as a Serializable ArrayList to match the cast in ResultActivity.
        images.add(new TImage(image.getPath()));
        ResultActivity shown = Robolectric.buildActivity(ResultActivity.class,
                new Intent(game, ResultActivity.class).putExtra("images", images)).setup().get();
        // The first child of content is the ScrollView; its child is the vertical list, whose
        // first child is the image.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        ImageView view = (ImageView) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
        // A width of 500 shows the file was decoded at full size.
        assertEquals(500, view.getDrawable().getIntrinsicWidth());

        // encodeBase64File must match Base64.DEFAULT, which wraps lines, over the file's raw
        // bytes.
        assertEquals(Base64.encodeToString(Files.readAllBytes(image.toPath()), Base64.DEFAULT),
                PhotoActivity.encodeBase64File(image.getPath()));
    }
}
