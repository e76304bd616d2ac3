/*
 * Turns a list of APack entries into grid cells for a RecyclerView. Each cell is sized from the
 * parent's height and shows one of three states: not owned (a coin price or a free badge), owned
 * with progress (a number or a four-step reward bar), or owned without progress.
 * onCreateViewHolder stores the parent height in itemHeight, and onBindViewHolder derives every
 * size from it, so binding relies on a holder having been created first. Each holder caches its
 * child views and default styling, and forwards taps and long presses to the one listener set
 * through SetOnItemClickListener. Pack images load with Picasso from the app-private packimages
 * directory; two private helpers look for pack artwork in external or internal storage.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrilor.onehundredpicsquiz.Crashlytics;
import com.felipecsl.gifimageview.library.GifImageView;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder> {
    /**
     * Log tag used by the adapter and by every holder it creates.
     */
    private static String TAG = "MyRecyclerViewAdapter";
    /**
     * The constructor assigns the caller's list itself, not a copy, so later changes to that list
     * appear only after the caller notifies the adapter.
     */
    List<APack> data = Collections.emptyList();
    private LayoutInflater inflater;
    /**
     * One listener shared by all holders; while it is null, taps are logged and otherwise ignored.
     */
    OnItemClickListener mItemClickListener;
    /**
     * Height of the parent captured in onCreateViewHolder; all cell, header and progress-bar sizes
     * in onBindViewHolder come from it. If the parent has not been laid out yet, getHeight returns
     * 0 and every computed size becomes 0 or negative.
     */
    int itemHeight;

    /**
     * Looks up a cell's child views once per inflated view, so rebinding a recycled cell does not
     * search the view hierarchy again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener
    {
        RelativeLayout packItemLayout;
        RelativeLayout packStandardHeaderLayout,packHighlightHeaderLayout;
        TextView packTitle;
        TextView packHighlightTitle,packHighlightCaption;
        RelativeLayout packCoinsLayout;
        TextView packCoinsText;
        RelativeLayout packFreeLayout;
        TextView packFreeText;
        RelativeLayout packProgressLayout;
        RelativeLayout packProgressTextLayout;
        TextView packProgressText;
        int packId;
        GifImageView packImage;
        /**
         * Captured from the freshly inflated layout, before any binding changes them, so an
         * unowned pack can restore the title colour and header background that an owned pack left
         * on a recycled cell.
         */
        ColorStateList defaultTitleColors;
        Drawable defaultHeaderBackground;
        /**
         * Original badge text, restored for free packs after a recycled cell showed a
         * special-offer text.
         */
        CharSequence defaultFreeText;

        /**
         * Reward bar: the four numbered ImageViews are step markers, the four TextViews are their
         * level labels, and the 12/23/34/45 views are the connectors between neighbouring markers.
         */
        RelativeLayout packRewardProgressLayout;
        ImageView rewardprogressbaractiveImageview12,rewardprogressbaractiveImageview23,rewardprogressbaractiveImageview34,rewardprogressbaractiveImageview45;
        ImageView rewardprogressbar1Imageview,rewardprogressbar2Imageview,rewardprogressbar3Imageview,rewardprogressbar4Imageview;
        TextView rewardprogressbar1Textview,rewardprogressbar2Textview,rewardprogressbar3Textview,rewardprogressbar4Textview;

        public MyViewHolder(View itemView) {
            super(itemView);
            packItemLayout=itemView.findViewById(R.id.packitemlayout);
            packStandardHeaderLayout=itemView.findViewById(R.id.packstandardtitlelayout);
            packHighlightHeaderLayout=itemView.findViewById(R.id.packhightlighttitlelayout);
            packTitle=itemView.findViewById(R.id.packtitle);
            packTitle.setTypeface(App.boldTF);
            defaultTitleColors=packTitle.getTextColors();
            defaultHeaderBackground=packStandardHeaderLayout.getBackground();
            packHighlightTitle=itemView.findViewById(R.id.packhighlighttitle);
            packHighlightTitle.setTypeface(App.boldTF);
            packHighlightCaption=itemView.findViewById(R.id.packhighlightcaption);
            packHighlightCaption.setTypeface(App.boldTF);
            packCoinsLayout=itemView.findViewById(R.id.coinlayout);
            packCoinsText=itemView.findViewById(R.id.cointext);
            packCoinsText.setTypeface(App.boldTF);
            packFreeLayout=itemView.findViewById(R.id.freelayout);
            packFreeText=itemView.findViewById(R.id.freetext);
            packFreeText.setTypeface(App.regularTF);
            defaultFreeText=packFreeText.getText();
            packProgressLayout=itemView.findViewById(R.id.progresslayout);
            packProgressTextLayout=itemView.findViewById(R.id.progresstextlayout);
            packProgressText=itemView.findViewById(R.id.progresstext);
            packProgressText.setTypeface(App.boldTF);
            packImage=itemView.findViewById(R.id.packimage);


            packRewardProgressLayout=itemView.findViewById(R.id.rewardprogresslayout);
            rewardprogressbaractiveImageview12=itemView.findViewById(R.id.rewardprogressbaractiveimageview12);
            rewardprogressbaractiveImageview23=itemView.findViewById(R.id.rewardprogressbaractiveimageview23);
            rewardprogressbaractiveImageview34=itemView.findViewById(R.id.rewardprogressbaractiveimageview34);
            rewardprogressbaractiveImageview45=itemView.findViewById(R.id.rewardprogressbaractiveimageview45);
            rewardprogressbar1Imageview=itemView.findViewById(R.id.rewardprogressbar1imageview);
            rewardprogressbar2Imageview=itemView.findViewById(R.id.rewardprogressbar2imageview);
            rewardprogressbar3Imageview=itemView.findViewById(R.id.rewardprogressbar3imageview);
            rewardprogressbar4Imageview=itemView.findViewById(R.id.rewardprogressbar4imageview);
            rewardprogressbar1Textview=itemView.findViewById(R.id.rewardprogressbar1textview);
            rewardprogressbar1Textview.setTypeface(App.boldTF);
            rewardprogressbar2Textview=itemView.findViewById(R.id.rewardprogressbar2textview);
            rewardprogressbar2Textview.setTypeface(App.boldTF);
            rewardprogressbar3Textview=itemView.findViewById(R.id.rewardprogressbar3textview);
            rewardprogressbar3Textview.setTypeface(App.boldTF);
            rewardprogressbar4Textview=itemView.findViewById(R.id.rewardprogressbar4textview);
            rewardprogressbar4Textview.setTypeface(App.boldTF);

            // The holder handles both gestures itself, so it can report its own adapter position
            // to the listener.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View view) {
            Log.d(TAG, "onClick | MyRecyclerViewAdaptor");

            // Passes the holder's current position; nothing happens when no listener has been set.
            if (mItemClickListener != null) mItemClickListener.onItemClick(view, getPosition());
        }

        // called when the item is long pressed
        @Override
        public boolean onLongClick(View view) {
            Log.d(TAG, "OnLongClick | MyRecyclerViewAdaptor");

            // Returning true consumes the long press, so Android does not also deliver a normal
            // click for the same touch.
            if (mItemClickListener != null) mItemClickListener.onItemLongClick(view, getPosition());
            return true;
        }

    }

    public MyRecyclerViewAdapter(Context context, List<APack> data){
        // One inflater, built from the given context, is reused for every cell.
        inflater= LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder | Index: "+viewType);
        // Every holder creation overwrites the shared itemHeight, so all cells take the height of
        // the most recent parent.
        this.itemHeight=parent.getHeight();
        // Passing the parent without attaching lets the root's layout attributes resolve, while
        // RecyclerView itself adds the view.
        View view = inflater.inflate(R.layout.view_pack_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder | Index: "+position);

        Context context=holder.packImage.getContext();
        // The position must lie inside data, or get throws IndexOutOfBoundsException.
        APack currentPack = data.get(position);


        int packholderwidth,packholderheight;

        packholderheight=this.itemHeight;
        // The image area is 85% of the cell height. Example: itemHeight 400 gives packholderwidth
        // 340.
        packholderwidth=(int)(packholderheight*0.85);

        // The header gets the remaining strip: 400 - 340 = 60. Both header heights are always
        // equal.
        int packHighlightHeaderHeight=packholderheight-packholderwidth;
        int packStandardHeaderHeight=packholderheight-packholderwidth;

        // highlighted packs take a double-width slot
        int packitemwidth;
        packitemwidth=packholderwidth;
        // A pack flagged as new or free today spans two standard widths plus a 20 px gap: 340 * 2
        // + 20 = 700.
        if(currentPack.highlightFree == true || currentPack.highlightNew == true){
            packitemwidth=packitemwidth*2+20;
        }

        // This cast requires packItemLayout to sit inside a GridLayout; any other parent throws
        // ClassCastException.
        GridLayout.LayoutParams packItemParams=(GridLayout.LayoutParams)holder.packItemLayout.getLayoutParams();
        packItemParams.width=packitemwidth;
        holder.packItemLayout.setLayoutParams(packItemParams);
        // Standard cell: the title header sits on top, and the image is pushed down by the header
        // height, so header and image together fill itemHeight (60 + 340 = 400).
        if(currentPack.highlightFree == false && currentPack.highlightNew == false){
            holder.packHighlightHeaderLayout.setVisibility(View.INVISIBLE);
            holder.packStandardHeaderLayout.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams packTitleParams=new RelativeLayout.LayoutParams(packitemwidth,packStandardHeaderHeight);
            holder.packTitle.setLayoutParams(packTitleParams);
            holder.packTitle.setText(String.valueOf(currentPack.packTitle));

            RelativeLayout.LayoutParams packImageParams=new RelativeLayout.LayoutParams(packitemwidth,packholderwidth);
            packImageParams.topMargin=packStandardHeaderHeight;
            holder.packImage.setLayoutParams(packImageParams);

        }else{
            // Highlighted cell: the image takes the full height with no top margin, and the header
            // lies over its top strip.
            RelativeLayout.LayoutParams packHighlightHeaderParams=new RelativeLayout.LayoutParams(packitemwidth,packHighlightHeaderHeight);
            holder.packHighlightHeaderLayout.setLayoutParams(packHighlightHeaderParams);
            holder.packHighlightHeaderLayout.setVisibility(View.VISIBLE);
            holder.packStandardHeaderLayout.setVisibility(View.INVISIBLE);

            // The title is right-aligned in the right half of the header. The caption has no
            // alignment rule, so it stays at the left half; with width 700, each is 350.
            RelativeLayout.LayoutParams packHighlightTitleParams=new RelativeLayout.LayoutParams(packitemwidth/2,packHighlightHeaderHeight);
            packHighlightTitleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.packHighlightTitle.setLayoutParams(packHighlightTitleParams);
            holder.packHighlightTitle.setText(String.valueOf(currentPack.packTitle));

            RelativeLayout.LayoutParams packHighlightCaptionParams=new RelativeLayout.LayoutParams(packitemwidth/2,packHighlightHeaderHeight);
            holder.packHighlightCaption.setLayoutParams(packHighlightCaptionParams);
            // If both flags are set, the FREE TODAY check runs last and wins. At least one flag is
            // true in this branch, so the caption is always set.
            if(currentPack.highlightNew == true){
                holder.packHighlightCaption.setText("NEW");
            }
            if(currentPack.highlightFree == true){
                holder.packHighlightCaption.setText("FREE TODAY");
            }



            RelativeLayout.LayoutParams packImageParams=new RelativeLayout.LayoutParams(packitemwidth,packholderheight);
            holder.packImage.setLayoutParams(packImageParams);

        }

        // The free badge is bottom-aligned and as tall as the standard header (60 in the example).
        RelativeLayout.LayoutParams packFreeLayoutParams=new RelativeLayout.LayoutParams(packitemwidth,packStandardHeaderHeight);
        packFreeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        holder.packFreeLayout.setLayoutParams(packFreeLayoutParams);

        // The progress bar is 1.5 header heights tall, 90 in the example; topMargin 400 - 90 - 10
        // = 300 leaves it ending 10 px above the cell bottom.
        int barheight=(int)(packStandardHeaderHeight*1.5);
        RelativeLayout.LayoutParams packProgressLayoutParams=new RelativeLayout.LayoutParams(packitemwidth,barheight);
        int progressMargin=10;
        packProgressLayoutParams.topMargin=(this.itemHeight-barheight-progressMargin);
        holder.packProgressLayout.setLayoutParams(packProgressLayoutParams);



        // A square progress-number box, barheight on each side, placed against the right edge with
        // the same 10 px margin.
        RelativeLayout.LayoutParams packTextProgressLayoutParams=new RelativeLayout.LayoutParams(barheight,barheight);
        packTextProgressLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        packTextProgressLayoutParams.rightMargin=progressMargin;
        holder.packProgressTextLayout.setLayoutParams(packTextProgressLayoutParams);




        // Not owned. The default title colour and header background are restored because a
        // recycled holder may still carry owned styling.
        if(currentPack.owned == 0){
            holder.packTitle.setTextColor(holder.defaultTitleColors);
            holder.packStandardHeaderLayout.setBackground(holder.defaultHeaderBackground);
            holder.packProgressLayout.setVisibility(View.INVISIBLE);
            holder.packRewardProgressLayout.setVisibility(View.INVISIBLE);

            // purchaseType 1 shows a coin price and 0 marks a free pack; any other value changes
            // neither the price text nor the badge.
            if(currentPack.purchaseType == 1){
                holder.packCoinsText.setText(String.valueOf(currentPack.coins));
                if(currentPack.specialOffer == true){
                    // A special offer replaces the badge text, which the free-pack path later
                    // resets to defaultFreeText.
                    holder.packFreeText.setText(currentPack.specialOfferText);
                    holder.packFreeLayout.setVisibility(View.VISIBLE);

                }else{
                    holder.packFreeLayout.setVisibility(View.INVISIBLE);
                }

            }else if(currentPack.purchaseType == 0){
                // A pack highlighted as free already says FREE TODAY in its header, so the badge
                // stays hidden. Otherwise the badge shows the default text.
                if(currentPack.highlightFree == false){
                    holder.packFreeText.setText(holder.defaultFreeText);
                    holder.packFreeLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.packFreeLayout.setVisibility(View.INVISIBLE);
                }

            }

        }else{
            // Owned packs with progress above 0 come here. When progress is 0 or less, only owned
            // > 0 gets the later styling; a negative owned value with no progress changes nothing.
            if(currentPack.progress > 0){
                Log.d(TAG,"Progress: "+currentPack.progress+" | Level: "+currentPack.level+" | SLevel: "+currentPack.level);
                holder.packTitle.setTextColor(Color.BLACK);
                holder.packStandardHeaderLayout.setBackgroundResource(R.drawable.view_pack_item_title_pip_frame);

                holder.packProgressText.setText(String.valueOf(currentPack.progress));
                holder.packProgressLayout.setVisibility(View.VISIBLE);
                holder.packFreeLayout.setVisibility(View.INVISIBLE);
                // With rewards enabled, the numeric progress box shown just above is hidden again
                // and the reward bar takes its place.
                if(App.progressRewardEnabled) {
                    holder.packProgressLayout.setVisibility(View.INVISIBLE);
                    holder.packRewardProgressLayout.setVisibility(View.VISIBLE);
                    // subLevel sets how many of the four markers are lit.
                    int progresslevel=currentPack.subLevel;

                    // first of the four level numbers shown on the reward bar
                    int level=(currentPack.level-1)*5;
                    holder.rewardprogressbar1Textview.setText(String.valueOf(level+1));
                    holder.rewardprogressbar2Textview.setText(String.valueOf(level+2));
                    holder.rewardprogressbar3Textview.setText(String.valueOf(level+3));
                    holder.rewardprogressbar4Textview.setText(String.valueOf(level+4));


                    // subLevel n lights markers 1 to n and the connectors between lit markers.
                    // Example: 3 lights markers 1-3 and connectors 12 and 23. None of these
                    // branches shows connector 45. Values outside 0 to 4 keep the images from the
                    // previous binding.
                    if(progresslevel == 0){
                        holder.rewardprogressbar1Imageview.setImageResource(R.drawable.giftprogressinactive);
                        holder.rewardprogressbar2Imageview.setImageResource(R.drawable.giftprogressinactive);
                        holder.rewardprogressbar3Imageview.setImageResource(R.drawable.giftprogressinactive);
                        holder.rewardprogressbar4Imageview.setImageResource(R.drawable.giftprogressinactive);
                        holder.rewardprogressbaractiveImageview12.setVisibility(View.INVISIBLE);
                        holder.rewardprogressbaractiveImageview23.setVisibility(View.INVISIBLE);
                        holder.rewardprogressbaractiveImageview34.setVisibility(View.INVISIBLE);
                        holder.rewardprogressbaractiveImageview45.setVisibility(View.INVISIBLE);

                    }else if(progresslevel == 1){
                        holder.rewardprogressbar1Imageview.setImageResource(R.drawable.giftprogressactive);
                        holder.rewardprogressbar2Imageview.setImageResource(R.drawable.giftprogressinactive);
                        holder.rewardprogressbar3Imageview.setImageResource(R.drawable.giftprogressinactive);
                        holder.rewardprogressbar4Imageview.setImageResource(R.drawable.giftprogressinactive);
                        holder.rewardprogressbaractiveImageview12.setVisibility(View.INVISIBLE);
                        holder.rewardprogressbaractiveImageview23.setVisibility(View.INVISIBLE);
                        holder.rewardprogressbaractiveImageview34.setVisibility(View.INVISIBLE);
                        holder.rewardprogressbaractiveImageview45.setVisibility(View.INVISIBLE);

                    }
                    if(progresslevel == 2){
                        holder.rewardprogressbar1Imageview.setImageResource(R.drawable.giftprogressactive);
                        holder.rewardprogressbar2Imageview.setImageResource(R.drawable.giftprogressactive);
                        holder.rewardprogressbar3Imageview.setImageResource(R.drawable.giftprogressinactive);
                        holder.rewardprogressbar4Imageview.setImageResource(R.drawable.giftprogressinactive);
                        holder.rewardprogressbaractiveImageview12.setVisibility(View.VISIBLE);
                        holder.rewardprogressbaractiveImageview23.setVisibility(View.INVISIBLE);
                        holder.rewardprogressbaractiveImageview34.setVisibility(View.INVISIBLE);
                        holder.rewardprogressbaractiveImageview45.setVisibility(View.INVISIBLE);

                    }
                    if(progresslevel == 3){
                        holder.rewardprogressbar1Imageview.setImageResource(R.drawable.giftprogressactive);
                        holder.rewardprogressbar2Imageview.setImageResource(R.drawable.giftprogressactive);
                        holder.rewardprogressbar3Imageview.setImageResource(R.drawable.giftprogressactive);
                        holder.rewardprogressbar4Imageview.setImageResource(R.drawable.giftprogressinactive);
                        holder.rewardprogressbaractiveImageview12.setVisibility(View.VISIBLE);
                        holder.rewardprogressbaractiveImageview23.setVisibility(View.VISIBLE);
                        holder.rewardprogressbaractiveImageview34.setVisibility(View.INVISIBLE);
                        holder.rewardprogressbaractiveImageview45.setVisibility(View.INVISIBLE);

                    }if(progresslevel == 4){
                        holder.rewardprogressbar1Imageview.setImageResource(R.drawable.giftprogressactive);
                        holder.rewardprogressbar2Imageview.setImageResource(R.drawable.giftprogressactive);
                        holder.rewardprogressbar3Imageview.setImageResource(R.drawable.giftprogressactive);
                        holder.rewardprogressbar4Imageview.setImageResource(R.drawable.giftprogressactive);
                        holder.rewardprogressbaractiveImageview12.setVisibility(View.VISIBLE);
                        holder.rewardprogressbaractiveImageview23.setVisibility(View.VISIBLE);
                        holder.rewardprogressbaractiveImageview34.setVisibility(View.VISIBLE);
                        holder.rewardprogressbaractiveImageview45.setVisibility(View.INVISIBLE);

                    }
                }



            }else if(currentPack.owned > 0){
                holder.packTitle.setTextColor(Color.BLACK);
                holder.packStandardHeaderLayout.setBackgroundResource(R.drawable.view_pack_item_title_pip_frame);

                holder.packProgressLayout.setVisibility(View.INVISIBLE);
                holder.packRewardProgressLayout.setVisibility(View.INVISIBLE);
                if(currentPack.purchaseType == 1){
                    holder.packCoinsText.setText(String.valueOf(currentPack.coins));
                    if(currentPack.specialOffer == true){
                        holder.packFreeText.setText(currentPack.specialOfferText);
                        holder.packFreeLayout.setVisibility(View.VISIBLE);

                    }else{
                        holder.packFreeLayout.setVisibility(View.INVISIBLE);
                    }

                }else if(currentPack.purchaseType == 0){
                    if(currentPack.highlightFree == false){
                        holder.packFreeText.setText(holder.defaultFreeText);
                        holder.packFreeLayout.setVisibility(View.VISIBLE);
                    }else{
                        holder.packFreeLayout.setVisibility(View.INVISIBLE);
                    }

                }

            }
        }

        // Packs not yet downloaded are dimmed to 70% opacity. Alpha is set back to 1 otherwise
        // because holders are reused.
        if(currentPack.downloaded == false){
            holder.packItemLayout.setAlpha(.7f);
        }else{
            holder.packItemLayout.setAlpha(1f);
        }

        Log.d(TAG, "onBindViewHolder | Load Pack Image for ID: "+currentPack.packId);



        File dir;
        // getDir creates the private directory if it is missing; the image is expected at
        // packimages/<packId>.png.
        dir = context.getDir("packimages",Context.MODE_PRIVATE);
        File image=new File(dir,currentPack.packId+".png");
        Uri imageUri=android.net.Uri.fromFile(image);
        Log.d(TAG, "onBindViewHolder | Image URI: "+imageUri.getPath());

        // Picasso shows the blank placeholder while loading and cancels any earlier request still
        // running for this recycled image view.
        Picasso.get()
                .load(imageUri)
                .placeholder(R.drawable.store_pack_blankpic)
                .into(holder.packImage);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever the list order changes.
        return position;
    }

    // allows clicks events to be caught
    public void SetOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;

    }

    // implemented by the listener to respond to item clicks
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    private Bitmap bitmapForPackID(Context context, int packId){

        Bitmap bitmap;
        Boolean packExternal=true;
        bitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.store_pack_blankpic);
        File packFile;
        int mode=Context.MODE_PRIVATE;

        File externalPath = context.getExternalFilesDir(null);
        File extPackPath=new File(externalPath, "packs");
        extPackPath=new File(extPackPath,Integer.toString(packId));
        packFile=new File(extPackPath,"pack@2x.png");
        // packExternal stays true only when the external copy exists. That flag alone decides
        // whether the file is decrypted.
        if(packFile.exists()==false){
            packExternal=false;
            File dir;
            dir=context.getDir("packs",mode);
            dir=new File(dir,Integer.toString(packId));
            packFile=new File(dir,"pack@2x.png");
        }

        File dir;
        dir=context.getDir("packimages",mode);
        File image=new File(dir,packId+".png");

        if(packFile.exists()){
            if(packExternal == true){
                Log.d(TAG, "bitmapForPackID | File Exists: "+packFile.getAbsolutePath()+" | IsExternal: "+packExternal);
                try {
                    // external pack images are stored encrypted
                    FileInputStream fis;
                    fis = new FileInputStream(packFile);
                    CipherInputStream cis;
                    // Decrypts while the stream is read, using the shared App.decipher instance;
                    // the buffered stream feeds BitmapFactory directly, so no decrypted file is
                    // written.
                    cis = new CipherInputStream(fis, App.decipher);
                    InputStream bufIs = new BufferedInputStream(cis);
                    bitmap = BitmapFactory.decodeStream(bufIs);
                    cis.close();
                    fis.close();

                } catch (Exception ignored) {
                    // On any failure the placeholder decoded at the start is returned.
                    Log.d("PackItem-setPackID","PackID: "+packId);
                }
            }else{
                if(packFile.exists()){
                    bitmap = BitmapFactory.decodeFile(packFile.getPath());
                }
            }

        }else if( image.exists()){
            bitmap = BitmapFactory.decodeFile(image.getPath());
        }

        return bitmap;
    }


    /**
     * Same lookup as bitmapForPackID, but for pack.gif and packimages/<id>.gif, returning the raw
     * file bytes. It returns null when no file exists or reading or decryption fails.
     */
    private byte[] bytesForPackID(Context context, int packId){

        byte[] bytes=null;
        Boolean packExternal=true;
        File packFile;
        int mode=Context.MODE_PRIVATE;

        File externalPath = context.getExternalFilesDir(null);
        File extPackPath=new File(externalPath, "packs");
        extPackPath=new File(extPackPath,Integer.toString(packId));
        packFile=new File(extPackPath,"pack.gif");
        if(packFile.exists()==false){
            packExternal=false;
            File dir;
            dir=context.getDir("packs",mode);
            dir=new File(dir,Integer.toString(packId));
            packFile=new File(dir,"pack.gif");
        }

        File dir;
        dir=context.getDir("packimages",mode);
        File image=new File(dir,packId+".gif");
        if(packFile.exists()){
            Crashlytics.log(Log.INFO, TAG, "bytesForPackID | Found GIF Pack Image [PackCache]: "+packFile.getAbsolutePath());
            if(packExternal == true){

                try {
                    Crashlytics.log(Log.INFO, TAG, "bytesForPackID | Decrypt BM");
                    Cipher cipher= null;
                    // Each call builds a new AES/ECB/PKCS5Padding cipher keyed with App.key and
                    // decrypts the whole file in one doFinal, so the encrypted and decrypted
                    // copies sit in memory together.
                    cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, App.key);
                    FileInputStream fis;
                    fis = new FileInputStream(packFile);
                    // The buffer is sized from the file length cast to int and filled by one read
                    // call.
                    byte[] encryptedBytes = new byte[(int) packFile.length()];
                    fis.read(encryptedBytes);
                    fis.close();
                    // Padding is removed here, so the result is shorter than the encrypted file.
                    bytes = cipher.doFinal(encryptedBytes);
                } catch (Exception ignored) {
                    // bytes stays null, so callers get null for a file that could not be
                    // decrypted.
                    Crashlytics.log(Log.INFO, TAG, "bytesForPackID | Decrypt BM Error");
                }

            }else{
                if(packFile.exists()){
                    try {
                        FileInputStream fis;
                        fis = new FileInputStream(packFile);
                        // A plain internal copy is returned as stored, with no decryption.
                        bytes = new byte[(int) packFile.length()];
                        fis.read(bytes);
                        fis.close();
                    } catch (Exception e) {
                        Crashlytics.log(Log.INFO, TAG, "bytesForPackID | Get Image bytes error");
                    }
                }
            }

        }else if( image.exists()){
            Crashlytics.log(Log.INFO, TAG, "bytesForPackID | Found GIF Pack Image [ImageCache]: "+image.getAbsolutePath());
            try {
                FileInputStream fis;
                fis = new FileInputStream(image);
                bytes = new byte[(int) image.length()];
                fis.read(bytes);
                fis.close();
            } catch (Exception e) {
                Crashlytics.log(Log.INFO, TAG, "bytesForPackID | Get Image bytes error");
            }
        }

        return bytes;
    }

    /**
     * Returns false for null, or for an Activity that is destroyed or finishing; any other
     * context, such as an application context, counts as usable.
     */
    public static boolean isValidContextForGlide(Context context) {
        if(context == null)return false;
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }


}
