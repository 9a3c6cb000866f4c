/*
 * Gives one shared ConnectionPool, built on first request from the ConnectionProvider inside the
 * SessionFactory of tools.Session, so pooled connections and Hibernate sessions share one source.
 * Both getters are synchronized, so concurrent first calls still make only one factory and one
 * pool.
 */
package reports.utility.database;

import org.hibernate.engine.jdbc.connections.spi.ConnectionProvider;
import org.hibernate.engine.spi.SessionFactoryImplementor;

public class ConnectionPoolFactory {
    private static ConnectionPoolFactory thisInstance;
    private ConnectionPool connectionPool;

    private ConnectionPoolFactory() {
    }

    public static synchronized ConnectionPoolFactory getInstance() {
        if (thisInstance == null) {
            thisInstance = new ConnectionPoolFactory();
        }
        return thisInstance;
    }

    public synchronized ConnectionPool getConnectionPool() {
        if (connectionPool == null) {
            SessionFactoryImplementor sf = (SessionFactoryImplementor)tools.Session.getSessionFactory();
            connectionPool = new ConnectionPool(sf.getServiceRegistry().getService(ConnectionProvider.class));
        }
        return connectionPool;
    }
}
