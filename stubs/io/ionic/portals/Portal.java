// Stand-in for Ionic Portals: a named web app and the context it starts with (the web app is not hosted).
package io.ionic.portals;

import java.util.Map;

public class Portal {
    private Map<String, ?> initialContext;

    Portal() {
    }

    public void setInitialContext(Map<String, ?> initialContext) {
        this.initialContext = initialContext;
    }

    public Map<String, ?> getInitialContext() {
        return initialContext;
    }
}
