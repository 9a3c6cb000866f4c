/*
 * Hands out one shared DBConnection through getInstance and opens PostgreSQL connections through
 * DriverManager from host, port, database name, user and password.
 */
package dradevio.marccomponent.persistence;

import java.sql.Connection;
import java.sql.DriverManager;

public class DBConnection{
	private static DBConnection dbConnection=null;

	private DBConnection(){
	}

	public static DBConnection getInstance(){
		if(dbConnection==null){
			dbConnection=new DBConnection();
		}
		return dbConnection;
	}

	/**
	 * A connection to the PostgreSQL database, or null when none can be had.
	 */
	public Connection getDBconnection(String host,String port,String database,String user,String password,boolean autoCommit){
		// Any failure, such as no server listening on the port, is printed and turns into null;
		// DupeCheckTest expects port 1 to give null.
		try{
			Connection con=DriverManager.getConnection("jdbc:postgresql://"+host+":"+port+"/"+database,user,password);
			// With autoCommit true, each statement commits on its own.
			con.setAutoCommit(autoCommit);
			return con;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
}
