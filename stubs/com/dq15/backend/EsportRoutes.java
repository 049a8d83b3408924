// Part of the backend stand-in (see BackendServer): e-sports, the data bank, match search and appointments.
package com.dq15.backend;

class EsportRoutes {

    static void register(BackendServer s) {
    }
}
