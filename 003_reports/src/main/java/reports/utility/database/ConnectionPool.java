package reports.utility.database;

import java.sql.Connection;

import org.hibernate.engine.jdbc.connections.spi.ConnectionProvider;

/**
 * Hands out connections from the pool that Hibernate keeps for hibernate.cfg.xml's database.
 */
public class ConnectionPool {
    private ConnectionProvider connectionProvider;

    public ConnectionPool(ConnectionProvider connectionProvider) {
        this.connectionProvider = connectionProvider;
    }

    /**
     * A connection of the pool, or null when none can be had.
     */
    public Connection getConnection() {
        try {
            return connectionProvider.getConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Gives a connection from getConnection back to the pool.
     */
    public void freeConnection(Connection con) {
        try {
            connectionProvider.closeConnection(con);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
