/*
 * Builds its screen in code: a ScrollView wrapping a vertical list with one image view per TImage,
 * each showing the compressed file when the image was compressed and the original otherwise.
 */
package com.ixvodor.photo;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jph.takephoto.model.TImage;

import java.util.ArrayList;

/**
 * Shows the images PhotoActivity.showImg hands over in the "images" extra.
 */
public class ResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the "images" extra holds an ArrayList of TImage, as the test passes it.
        ArrayList<TImage> images = (ArrayList<TImage>) getIntent().getSerializableExtra("images");
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (TImage image : images) {
            ImageView view = new ImageView(this);
            view.setAdjustViewBounds(true);
            // Decoded at full size: a 500x300 file gives an intrinsic width of 500, as the test
            // checks.
            view.setImageBitmap(BitmapFactory.decodeFile(
                    image.isCompressed() ? image.getCompressPath() : image.getOriginalPath()));
            list.addView(view);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
