/*
 * Holds the settings a database connection is built from: two a_2 connection objects, a
 * persistence flag, host, namespace, session id, user agent, a logger and a scheduled executor.
 * Every field is final and set only in the constructor, and the getters return the stored
 * references as they are.
 */
package app.database;

import java.util.concurrent.ScheduledExecutorService;

public class ConnectionConfig {
    /**
     * Read through getPrimaryConnection; kept apart from secondaryConnection, which has its own
     * getter.
     */
    public final com.google.firebase.database.connection.a_2 primaryConnection;
    public final com.google.firebase.database.connection.a_2 secondaryConnection;
    public final boolean persistent;
    public final String host;
    public final String namespace;
    public final String sessionId;
    public final String userAgent;
    public final com.google.firebase.database.logging.Logger logger;
    public final ScheduledExecutorService executor;

    /**
     * The parameter order differs from the field order (logger first, then both connections,
     * executor, flag, then four strings), so positional callers must follow this signature.
     * Nothing is validated; nulls are stored as given.
     */
    public ConnectionConfig(com.google.firebase.database.logging.Logger logger, com.google.firebase.database.connection.a_2 connection, com.google.firebase.database.connection.a_2 connection2, ScheduledExecutorService executorService, boolean persist, String hostName, String nameSpace, String sessionId, String userAgent) {
        this.logger = logger;
        this.primaryConnection = connection;
        this.secondaryConnection = connection2;
        this.executor = executorService;
        this.persistent = persist;
        this.host = hostName;
        this.namespace = nameSpace;
        this.sessionId = sessionId;
        this.userAgent = userAgent;
    }

    public com.google.firebase.database.connection.a_2 getSecondaryConnection() {
        return this.secondaryConnection;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public com.google.firebase.database.connection.a_2 getPrimaryConnection() {
        return this.primaryConnection;
    }

    public String getHost() {
        return this.host;
    }

    public ScheduledExecutorService getExecutor() {
        return this.executor;
    }

    public com.google.firebase.database.logging.Logger getLogger() {
        return this.logger;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public String getNamespace() {
        return this.namespace;
    }

    public boolean isPersistent() {
        return this.persistent;
    }

}
