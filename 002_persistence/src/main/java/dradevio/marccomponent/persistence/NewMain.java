package dradevio.marccomponent.persistence;

import java.sql.Connection;

public class NewMain{
	public static void main(String args[]){
		try{

		String mrac="";

		String mrac1="";


		Connection con=DBConnection.getInstance().getDBconnection("localhost","5432","dradevio1","postgres","PASSWORD",true);
		if(con==null){
			System.out.println("connection failure");
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
