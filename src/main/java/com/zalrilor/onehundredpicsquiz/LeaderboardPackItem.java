/*
 * Builds a leaderboard row showing one pack's cover image and title. The packNo constructor
 * inflates the layout, loads the image from a PNG named after the pack number in the app's private
 * packimages directory, and takes the title from App.packData. The attribute-set constructor only
 * inflates the layout and leaves its views as the layout defines them.
 */
package com.zalrilor.onehundredpicsquiz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

public class LeaderboardPackItem extends LinearLayout {

    private ImageView packImage;
    private TextView packTitle;

    public LeaderboardPackItem(Context context, int packNo) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);

        // Passing this as the root attaches the inflated views as children of this LinearLayout.
        inflater.inflate(R.layout.leaderboard_packitem, this);

        loadViews(packNo);
    }

    public LeaderboardPackItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.leaderboard_packitem, this);
    }

    private void loadViews(int packNo) {

        packImage = (ImageView) findViewById(R.id.packimage);

        File packImagesDir = App.getContext().getDir("packimages", Context.MODE_PRIVATE);
        File packImageFile = new File(packImagesDir, packNo + ".png");

        // If there is no image file, the image view keeps whatever the layout sets.
        if (packImageFile.exists()){
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // An inSampleSize of 2 decodes at half the width and half the height, which uses a
            // quarter of the pixel memory.
            bitmapOptions.inSampleSize = 2;
            Bitmap myBitmap = BitmapFactory.decodeFile(packImageFile.getPath(), bitmapOptions);
            packImage.setImageBitmap(myBitmap);
        }

        packTitle = (TextView) findViewById(R.id.packname);
        packTitle.setTypeface(App.boldTF);

        // Pack data is keyed by the pack number as a string; the layout's default title stays if
        // the entry's title is null.
        if (App.packData.get(String.valueOf(packNo)).getTitle() != null) {
            packTitle.setText(App.packData.get(String.valueOf(packNo)).getTitle());
        }

    }

}
