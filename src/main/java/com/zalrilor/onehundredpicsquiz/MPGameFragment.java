/*
 * Fragment for the multiplayer screen. It inflates its own layout and, when created, fetches the
 * portal registered as MP_PORTAL and builds a PortalFragment from it.
 */
package com.zalrilor.onehundredpicsquiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.ionic.portals.Portal;
import io.ionic.portals.PortalFragment;
import io.ionic.portals.PortalManager;

public class MPGameFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot lets the fragment manager add the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_mpgame, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Portal portal = PortalManager.getPortal("MP_PORTAL");
        PortalFragment portalFragment = new PortalFragment(portal);
        FragmentManager fragMan = getChildFragmentManager();
    }

}
