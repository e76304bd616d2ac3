// Stand-in for Ionic Portals: the view that hosts a portal, named by its app:portalId attribute (shows nothing).
package io.ionic.portals;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PortalView extends FrameLayout {

    public PortalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Like the real view, inflation fails when no portal is registered under the id.
        PortalManager.getPortal(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "portalId"));
    }
}
