/*
 * Builds one store pack tile in code on top of the inflated pack_item layout. It places a square,
 * GIF-capable pack image across the full screenWidth, a title band, a rank badge with text near
 * the bottom-right corner, and a hidden price label. Every size and offset is derived from the
 * screenWidth passed to the constructor. Setters then swap the image source (resource, bitmap,
 * drawable or GIF bytes), title text and colour, rank text and icon, and price visibility. They
 * also keep the pack id, list position and downloaded flag for the caller.
 */
package com.zalrilor.onehundredpicsquiz;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.felipecsl.gifimageview.library.GifImageView;

public class PackItem extends RelativeLayout {
	private GifImageView packImage;
	/**
	 * Read from the packItemId XML attribute, default 0; the width/height constructor passes null
	 * attrs, so it stays 0 until setPackID is called.
	 */
	private int _packID;
	private ImageView backgroundImage;
	private TextView packTitle;
	private View mValue;
	private ImageView rankImage;
	private TextView packRank;
	/**
	 * Boxed Boolean, so it is null until setIsDownloaded is called, and getIsDownloaded returns
	 * that null as is.
	 */
	private Boolean isDownloaded;
	private int itemPosition;
	private TextView packPrice;
	private ImageView packPriceCoinImage;
	private RelativeLayout packTitleHolder;

	Context appContext;
	
	public PackItem(Context context, AttributeSet attrs, int screenWidth, int screenHeight) {
		super(context, attrs);
		this.appContext = context;
		
		//get attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PackItem, 0, 0);
        _packID = a.getInt(R.styleable.PackItem_packItemId, 0);
        // The TypedArray has to be recycled once its value has been read, returning it to the
        // framework's pool.
        a.recycle();

        //create the item
        LayoutInflater.from(context).inflate(R.layout.pack_item, this, true);
        
        getWidth();
        getHeight();
     
        //Background colour
        setBackgroundColor(getResources().getColor(R.color.packbackground));
        
        // Example with screenWidth 1000: layoutWidth is 820 and blankSpaceWidth2 is 90.
        double layoutWidth = screenWidth * 0.82;
        double blankSpaceWidth2 = (screenWidth - layoutWidth) / 2.0;
        
        //Pack image
        packImage = new GifImageView(context);
        LayoutParams params = new LayoutParams(
        		screenWidth, 
        		screenWidth
        );
        // The cast binds before the multiply: (int)90.0*2 gives 180, and for screenWidth 1001 the
        // margin is (int)90.09*2, which is also 180.
        params.topMargin = (int)blankSpaceWidth2*2;
        packImage.setLayoutParams(params);
        packImage.setImageDrawable(getResources().getDrawable(R.drawable.store_pack_blankpic));
        addView(packImage);
        
        double packItemHeight = screenWidth * 1.16;
        // With screenWidth 1000, packItemHeight is 1160 and packHeight is 1160 - 820 - 135 = 205.
        double packHeight = (int)packItemHeight - layoutWidth - blankSpaceWidth2*1.5;
        
        //Pack Title cont
        packTitleHolder = new RelativeLayout(context);
        // It has no margin or rule, so the band sits at the tile's top-left, full width and
        // packHeight tall.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
        		screenWidth, 
        		(int)packHeight
        );
        packTitleHolder.setLayoutParams(params2);
        packTitleHolder.setGravity(Gravity.CENTER);
        addView(packTitleHolder);
        
        //Pack Title
        packTitle = new AutoResizeTextView(context);
        // The title takes 90% of the width and 80% of the band height, which is 900 by 164 when
        // screenWidth is 1000.
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
        		(int)(screenWidth * 0.9), 
        		(int)(packHeight * 0.8)
        );
        packTitle.setLayoutParams(params3);
        packTitle.setTextColor(Color.BLACK);
        packTitle.setTypeface(App.boldTF);
        packTitle.setGravity(Gravity.CENTER);
        packTitle.setSingleLine(true);
        packTitle.setEllipsize(null);
        packTitle.setMaxLines(1);
        packTitleHolder.addView(packTitle);
        
        //Level Icon
        int levelIconWidth = screenWidth/5;
        rankImage = new ImageView(context);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
        		levelIconWidth, 
        		levelIconWidth
        );
        // The badge is inset by a quarter of its width from the right edge and from the 1160 tile
        // height: left 1000 - 250 = 750, top 1160 - 250 = 910.
        int levelLeft = (int)( (double) screenWidth - (double) levelIconWidth*1.25);
        int levelTop = (int)( packItemHeight - (double) levelIconWidth*1.25); 
        params4.leftMargin = levelLeft;
        params4.topMargin = levelTop;
        rankImage.setLayoutParams(params4);
        rankImage.setImageDrawable(getResources().getDrawable(R.drawable.rank_level));
        addView(rankImage);
        
        //Level Icon Text
        packRank = new TextView(context);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
        		levelIconWidth,
        		levelIconWidth
        );
        // Same size and offsets as rankImage, so the rank text is centred over the badge icon.
        params5.leftMargin = levelLeft;
        params5.topMargin = levelTop;
        packRank.setLayoutParams(params5);
        packRank.setTextColor(Color.WHITE);
        packRank.setGravity(Gravity.CENTER);
        // The text size is half the badge width in raw pixels (100 px for a 200 px badge), so it
        // scales with the screen and ignores the user's font scale.
        packRank.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(levelIconWidth/2));
        packRank.setTypeface(App.boldTF);
        addView(packRank);
        
        //Pack price text
        packPrice = new TextView(context);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(
        		screenWidth,
        		(int)packHeight
        );
        // Starts at y = screenWidth (1000 in the example) and is as tall as the title band.
        params6.topMargin = screenWidth;
        packPrice.setLayoutParams(params6);
        packPrice.setTextColor(Color.BLACK);
        packPrice.setGravity(Gravity.CENTER);
        packPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(levelIconWidth/2));
        packPrice.setTypeface(App.boldTF);
        packPrice.setText(R.string.free);
        packPrice.setBackgroundColor(getResources().getColor(R.color.packpricebackground));
        // INVISIBLE keeps the label's layout space; setPackPriceVisible and setPackPriceInVisible
        // toggle it.
        packPrice.setVisibility(View.INVISIBLE);
        addView(packPrice);
	}

	public PackItem(Context context, int width, int height) {
        this(context, null, width, height);
    }

    public void setTitle(String title) {
    	packTitle.setText(title);
    }

    public void setTitleColour(int colour) {
        packTitle.setTextColor(colour);
    }

    public void setPackImage(int resId) {
    	packImage.setImageResource(resId);
	}

    public void setPackID(int packID) {
        _packID = packID;
    }

    public int getPackID() {
        return _packID;
    }

	/**
	 * Changes only the badge text; setLevelTick and setLevelLock swap the icon under it.
	 */
	public void setLevel(String string) {
		packRank.setText(string);
	}
	
	public void setLevelTick() {
		rankImage.setImageDrawable(getResources().getDrawable(R.drawable.rank_tick));
	}
	
	public void setLevelLock() {
		rankImage.setImageDrawable(getResources().getDrawable(R.drawable.rank_level_lock));
	}
	
	/**
	 * Hides both the badge icon and its text, and no method in this class shows them again.
	 */
	public void hideLevel() {
		rankImage.setVisibility(View.INVISIBLE);
		packRank.setVisibility(View.INVISIBLE);
	}

	public Boolean getIsDownloaded() {
		return isDownloaded;
	}

	public void setIsDownloaded(Boolean isDownloaded) {
		this.isDownloaded = isDownloaded;
	}

	public int getItemPosition() {
		return this.itemPosition;
	}
	
	public void setItemPosition(int itemPosition) {
		this.itemPosition = itemPosition;
	}
	
	public void setPackTitleHolderColorWhite() {
		packTitleHolder.setBackgroundColor(Color.WHITE);
	}
	
	public void setPackPriceVisible() {
		packPrice.setVisibility(View.VISIBLE);
	}
	
	public void setPackPriceInVisible() {
		packPrice.setVisibility(View.INVISIBLE);
	}
	
	public void setPackTitleTextColorWhite() {
		packTitle.setTextColor(Color.WHITE);
	}
	
	public void setPackTitleTextColorBlack() {
		packTitle.setTextColor(Color.BLACK);
	}
	
	public void setPackImageBitmap(Bitmap bitmap) {
		packImage.setImageBitmap(bitmap);
	}
	
	/**
	 * The bytes go to GifImageView as GIF data, and animation starts right away.
	 */
	public void setPackImageBytes(byte[] bytes) {
		packImage.setBytes(bytes);
		packImage.startAnimation();
	}
	
	public void setPackImageDrawable(Drawable drawable) {
		packImage.setImageDrawable(drawable);
	}
	
	public void setPrice(String price) {
	}


	public void setPriceCoinImage(boolean imageCoin) {
	}
}
