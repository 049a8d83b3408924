/*
 * Lazily builds a DaoMaster over a writable database and then a DaoSession from it; getSession
 * goes through getMaster. close clears the session, closes the database and nulls both, so the
 * next call reopens them.
 */
package com.yb.ballworld.baselib.manager;

import com.yb.ballworld.baselib.entity.DaoMaster;
import com.yb.ballworld.baselib.entity.DaoSession;
import com.yb.ballworld.baselib.utils.AppUtils;

/**
 * Holds the app's one greenDAO session over the database file "ballworld.db", opened on first use.
 */
public class DaoManager {
    private static final String DB_NAME = "ballworld.db";

    /**
     * volatile so the double-checked null test sees a fully built instance.
     */
    private static volatile DaoManager instance;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public synchronized DaoMaster getMaster() {
        if (daoMaster == null) {
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // rises, so stored rows are lost on upgrade.
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(AppUtils.getContext(), DB_NAME);
            daoMaster = new DaoMaster(helper.getWritableDb());
        }
        return daoMaster;
    }

    public synchronized DaoSession getSession() {
        if (daoSession == null) {
            daoSession = getMaster().newSession();
        }
        return daoSession;
    }

    /** Closes the database; the next getSession opens it again. */
    public synchronized void close() {
        if (daoSession != null) {
            // Clears the session's cached entities before the database under it is closed.
            daoSession.clear();
            daoSession = null;
        }
        if (daoMaster != null) {
            daoMaster.getDatabase().close();
            daoMaster = null;
        }
    }
}
