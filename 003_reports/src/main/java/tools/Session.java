/*
 * Builds the factory under the class lock on the first getSessionFactory call and keeps it in a
 * static field for later calls; each getSession opens a new Hibernate session, which the caller
 * then closes.
 */
package tools;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Opens Hibernate sessions from the one SessionFactory that hibernate.cfg.xml configures.
 */
public class Session {
    private static SessionFactory sessionFactory = null;

    public static synchronized SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            sessionFactory = new Configuration().configure().buildSessionFactory();
        }
        return sessionFactory;
    }

    public static org.hibernate.Session getSession() {
        return getSessionFactory().openSession();
    }
}
