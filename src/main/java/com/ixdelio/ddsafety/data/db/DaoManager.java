/*
 * Keeps a single lazily opened greenDAO session for the current application context; both methods
 * synchronize on the one instance, so init and the first open cannot interleave.
 */
package com.ixdelio.ddsafety.data.db;

import android.content.Context;

/**
 * Holds the one greenDAO session of the app's team cache database. init(Context) must come before
 * getDaoSession(); the database is opened on first use.
 */
public class DaoManager {
    private static final String DB_NAME = "ddsafety.db";

    private static final DaoManager manager = new DaoManager();

    private Context context;
    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return manager;
    }

    /**
     * Keeps the application context. Another application (a new app instance in the same VM, as
     * under a test host) drops the session opened for the old one.
     */
    public synchronized void init(Context context) {
        // Contexts are compared by identity after mapping to the application context, so calling
        // init again from different activities of one app keeps the open session.
        Context app = context.getApplicationContext();
        if (app != this.context) {
            this.context = app;
            daoSession = null;
        }
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // DevOpenHelper drops and recreates every table on a schema version change, so cached
            // rows do not survive an upgrade.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
