// Part of the backend stand-in (see BackendServer): news feeds, comments, the community, the author zone and paid tips.
package com.dq15.backend;

class NewsRoutes {

    static void register(BackendServer s) {
    }
}
