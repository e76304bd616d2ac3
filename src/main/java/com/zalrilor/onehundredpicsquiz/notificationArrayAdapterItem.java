/*
 * Fills list rows for notificationObject entries, where each row shows the message text, an
 * optional sender image and an optional pack image. getView reuses a recycled row when it gets
 * one, clears both images, then sets them again from files in app storage. The sender image is
 * drawn only when the sender id is "0". It comes from a pack icon that is AES-decrypted with the
 * constructor's key when found in external storage, and read as a plain image from private storage
 * otherwise.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.security.Key;

import javax.crypto.Cipher;

public class notificationArrayAdapterItem extends ArrayAdapter<notificationObject> {

    Context mContext;
    int layoutResourceId;
    /**
     * getView reads rows from this field rather than from the superclass, so it must stay the same
     * array that was passed to super.
     */
    notificationObject data[] = null;
    Key key;

    public notificationArrayAdapterItem(Context mContext, int layoutResourceId, notificationObject[] data, Key key) {

        super(mContext, layoutResourceId, data);
        this.key = key;
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem = convertView;
        if (convertView == null)
        {
            // Inflation uses an Activity's inflater, so mContext must be an Activity or this cast
            // throws.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            listItem = inflater.inflate(layoutResourceId, parent, false);
        }
        notificationObject notification = data[position];
        ((ImageView)listItem.findViewById(R.id.fromicon)).setImageDrawable(null);
        ((ImageView)listItem.findViewById(R.id.packicon)).setImageDrawable(null);
        if(notification.itemFromFid.equals("0")){
            File packsDir = App.getContext().getExternalFilesDir(null);
            packsDir = new File(packsDir, "packs");
            File packIconFile = new File(packsDir, Integer.toString(1));
            packIconFile = new File(packIconFile, "pack@2x.png");
            Boolean encrypted = true;
            if(!packIconFile.exists()){
                packsDir = App.getContext().getDir("packs", Context.MODE_PRIVATE);
                packIconFile = new File(packsDir, Integer.toString(1));
                packIconFile = new File(packIconFile, "pack@2x.png");
                encrypted = false;
            }
            ImageView fromicon = (ImageView)listItem.findViewById(R.id.fromicon);
            if(encrypted) {
                try {
                    // Any exception while reading, decrypting or decoding is caught, and the
                    // sender image then stays blank.
                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, key);
                    FileInputStream fis = new FileInputStream(packIconFile);
                    byte[] fileData = new byte[(int) packIconFile.length()];
                    try {
                        fis.read(fileData);
                    } finally {
                        fis.close();
                    }
                    byte[] decrypted = cipher.doFinal(fileData);
                    fromicon.setImageBitmap(Helper.getRoundedImage(BitmapFactory.decodeByteArray(decrypted, 0, decrypted.length)));
                }
                catch (Exception e){
                }
            }
            else{
                fromicon.setImageBitmap(Helper.getRoundedImage(BitmapFactory.decodeFile(packIconFile.getPath())));
            }
        }
        TextView message = (TextView)listItem.findViewById(R.id.message);
        message.setTypeface(App.regularTF);
        message.setText(notification.itemMessage);
        // Pack ids of 0 or below get no pack image. For example, id 12 loads packimages/12.png
        // from private storage, and if that file is missing the image stays cleared.
        if(notification.itemPackId>0){
            File packImageFile = App.getContext().getDir("packimages", Context.MODE_PRIVATE);
            packImageFile = new File(packImageFile, notification.itemPackId + ".png");
            ImageView packicon = (ImageView)listItem.findViewById(R.id.packicon);
            if(packImageFile.exists()) {
                packicon.setImageBitmap(BitmapFactory.decodeFile(packImageFile.getPath()));
            }
        }
        return listItem;
    }


}
