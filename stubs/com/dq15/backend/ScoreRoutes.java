// Part of the backend stand-in (see BackendServer): the score lists, hot and World Cup tabs, the filter, follows and score settings.
package com.dq15.backend;

class ScoreRoutes {

    static void register(BackendServer s) {
    }
}
