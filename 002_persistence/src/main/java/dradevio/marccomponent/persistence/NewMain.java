/*
 * Opens a database connection through DBConnection as a connectivity check and prints a message
 * when none is returned.
 */
package dradevio.marccomponent.persistence;

import java.sql.Connection;

public class NewMain{
	public static void main(String args[]){
		try{


		Connection con=DBConnection.getInstance().getDBconnection("localhost","5432","dradevio1","postgres","PASSWORD",true);
		if(con==null){
			System.out.println("connection failure");
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
