// Stand-in for EasyProtector (com.lahm.library), not served by any registry: only the members this app calls.
package com.lahm.library;

public interface VirtualCheckCallback {
    void findSuspect();
}
