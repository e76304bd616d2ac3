// Stand-in for Ionic Portals: the registry of portals by name.
package io.ionic.portals;

import java.util.HashMap;
import java.util.Map;

public class PortalManager {
    private static final Map<String, Portal> portals = new HashMap<>();

    /** Creates the portal called name and registers it, replacing any earlier one. */
    public static Portal newPortal(String name) {
        Portal portal = new Portal();
        portals.put(name, portal);
        return portal;
    }

    public static Portal getPortal(String name) {
        Portal portal = portals.get(name);
        if (portal == null) {
            throw new IllegalStateException("Portal with portalId " + name + " not found in PortalManager");
        }
        return portal;
    }
}
