/*
 * Fills leaderboard rows from an array of leaderboardObject: each row gets a background, rank,
 * name, avatar, a strip of pack icons and a score computed from the entry's pack progress. The
 * entry flagged as the player gets the player colours, while the others get alternating row
 * colours and black text. Every view the row shows is set again on each call, so recycled rows
 * carry nothing over.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class leaderboardArrayAdapterItem extends ArrayAdapter<leaderboardObject> {

    Context mContext;
    int layoutResourceId;
    /**
     * The backing array, also given to the superclass; getView reads it by index.
     */
    leaderboardObject data[] = null;

    public leaderboardArrayAdapterItem(Context mContext, int layoutResourceId,
                                       leaderboardObject[] data) {
        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        if (row == null) {
            // Inflation casts the context to Activity, so the adapter must be created with one.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
        }

        leaderboardObject newObject = data[position];

        LinearLayout rowlayout = (LinearLayout) row.findViewById(R.id.rowlayout);
        // isPlayer is a Boolean unboxed here; the player's row gets its own colour, and other rows
        // alternate by position, with 0, 2, 4 using the even colour.
        if (!newObject.isPlayer) {
            if (position%2==0) {
                rowlayout.setBackgroundColor(App.getContext().getResources().getColor(R.color.leaderboardevenrow));
            } else {
                rowlayout.setBackgroundColor(App.getContext().getResources().getColor(R.color.leaderboardoddrow));
            }
        } else {
            rowlayout.setBackgroundColor(App.getContext().getResources().getColor(R.color.leaderboardrowplayer));
        }

        //rank
        TextView rank = (TextView) row.findViewById(R.id.rank);
        rank.setTypeface(App.boldTF);
        rank.setText(newObject.ranknum);
        // Text colour is reset for other players, as a recycled row may have shown the player.
        if (newObject.isPlayer) {
            rank.setTextColor(App.getContext().getResources().getColor(R.color.leaderboardrankplayer));
        } else {
            rank.setTextColor(Color.BLACK);
        }

        //player name
        TextView playername = (TextView) row.findViewById(R.id.playername);
        playername.setTypeface(App.boldTF);
        playername.setText(newObject.playerName);
        if (newObject.isPlayer) {
            playername.setTextColor(App.getContext().getResources().getColor(R.color.leaderboardrankplayer));
        } else {
            playername.setTextColor(Color.BLACK);
        }

        //player icon
        File root = App.getContext().getDir("images", Context.MODE_PRIVATE);
        File avatarFile = new File(root, newObject.socialId + ".png");

        ImageView playericon = (ImageView) row.findViewById(R.id.playericon);
        if (avatarFile.exists()) {
            Bitmap b = BitmapFactory.decodeFile(avatarFile.getPath());
            b = Helper.getRoundedImage(b);
            playericon.setImageBitmap(b);
        } else {
            // Clearing the image stops a recycled row from showing another entry's avatar.
            playericon.setImageDrawable(null);
        }

        //score & packs
        LinearLayout packslayout = (LinearLayout) row.findViewById(R.id.packslayout);
        // Old icons are removed first; otherwise a recycled row would keep the previous entry's
        // pack icons and add more to them.
        packslayout.removeAllViews();

        int completedLevels = 0;
        int subLevels = 0;

        ArrayList<FriendPack> friendPacks = newObject.friendPackItems;

        // Pack icons are added only for pack ids present in App.packData.
        for (int i = 0; i < friendPacks.size(); i++) {
            FriendPack item = friendPacks.get(i);

            //score
            completedLevels += (item.getLevel() - 1);
            subLevels += item.getSubLevel();

            //packs icons
            int packId = item.getPackId();
            if (App.packData.containsKey(String.valueOf(packId))) {
                packslayout.addView(new LeaderboardPackItem(App.getContext(), packId));
            }
        }

        //score: each completed level counts 5, plus the sub-levels
        TextView playerscore = (TextView) row.findViewById(R.id.playerscore);
        playerscore.setTypeface(App.regularTF);
        // Packs at level 3 with sub-level 2 and at level 1 with sub-level 4 give (2 + 0) * 5 + (2
        // + 4) = 16.
        playerscore.setText(String.valueOf(completedLevels * 5 + subLevels));
        if (newObject.isPlayer) {
            playerscore.setTextColor(App.getContext().getResources().getColor(R.color.leaderboardrankplayer));
        } else {
            playerscore.setTextColor(Color.BLACK);
        }

        return row;
    }
}
