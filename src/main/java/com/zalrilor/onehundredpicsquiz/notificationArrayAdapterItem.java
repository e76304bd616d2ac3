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
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            listItem = inflater.inflate(layoutResourceId, parent, false);
        }
        notificationObject notification = data[position];
        ((ImageView)listItem.findViewById(R.id.fromicon)).setImageDrawable(null);
        ((ImageView)listItem.findViewById(R.id.packicon)).setImageDrawable(null);
        if(notification.itemFromFid.equals("0")){
            File newDir = App.getContext().getExternalFilesDir(null);
            newDir = new File(newDir, "packs");
            File newDir2 = new File(newDir, Integer.toString(1));
            newDir2 = new File(newDir2, "pack@2x.png");
            Boolean encrypted = true;
            if(!newDir2.exists()){
                newDir = App.getContext().getDir("packs", 0);
                newDir2 = new File(newDir, Integer.toString(1));
                newDir2 = new File(newDir2, "pack@2x.png");
                encrypted = false;
            }
            ImageView fromicon = (ImageView)listItem.findViewById(R.id.fromicon);
            if(encrypted) {
                try {
                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, key);
                    FileInputStream fis = new FileInputStream(newDir2);
                    byte[] fileData = new byte[(int) newDir2.length()];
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
                fromicon.setImageBitmap(Helper.getRoundedImage(BitmapFactory.decodeFile(newDir2.getPath())));
            }
        }
        TextView message = (TextView)listItem.findViewById(R.id.message);
        message.setTypeface(App.regularTF);
        message.setText(notification.itemMessage);
        if(notification.itemPackId>0){
            File packImagesDir = App.getContext().getDir("packimages", 0);
            packImagesDir = new File(packImagesDir, notification.itemPackId + ".png");
            ImageView packicon = (ImageView)listItem.findViewById(R.id.packicon);
            if(packImagesDir.exists()) {
                packicon.setImageBitmap(BitmapFactory.decodeFile(packImagesDir.getPath()));
            }
        }
        return listItem;
    }


}
