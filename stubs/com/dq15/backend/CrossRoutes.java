// Part of the backend stand-in (see BackendServer): share links, web pages, updates, skins, banners, anchor applications and reports.
package com.dq15.backend;

class CrossRoutes {

    static void register(BackendServer s) {
    }
}
