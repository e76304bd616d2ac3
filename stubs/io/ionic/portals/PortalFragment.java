// Stand-in for Ionic Portals: the fragment that hosts a portal (the web app is not hosted, so it shows nothing).
package io.ionic.portals;

import androidx.fragment.app.Fragment;

public class PortalFragment extends Fragment {

    public PortalFragment(Portal portal) {
    }
}
