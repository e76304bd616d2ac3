// Stand-in for the Fyber FairBid ads SDK: user settings (no ad is fetched, so consent changes nothing).
package com.fyber.fairbid.user;

import android.content.Context;

public class UserInfo {
    public static void setGdprConsent(boolean gdprConsent, Context context) {
    }
}
