// Stand-in for FlycoTabLayout 2.1.2 (com.flyco.tablayout), not served by any registry: only the members this app calls.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
