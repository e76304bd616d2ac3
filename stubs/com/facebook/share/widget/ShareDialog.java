// Stand-in for the Facebook SDK: the share dialog (nothing is shared).
package com.facebook.share.widget;

import android.app.Activity;

public class ShareDialog {
    public ShareDialog(Activity activity) {
    }
}
