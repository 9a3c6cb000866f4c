/*
 * Connects to a local PostgreSQL database through DBConnection, reads the sample MARC record with
 * Converter and sends DupeCheck's log to standard output. isCatalogueRecordExisted returns a
 * status, then the record id and the library id. On "notexisted" the record is inserted into both
 * catalogue tables and checked again. The final result is printed and logged.
 */
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;

import dradevio.marccomponent.conversion.Converter;
import dradevio.marccomponent.marcmodel.CatalogMaterialDescription;
import dradevio.marccomponent.persistence.DBConnection;
import dradevio.marccomponent.persistence.DupeCheck;

/**
 * Checks the sample record against the catalogue, adds it when it is not there (as record 1 of
 * library 1, material type 1, bibliographic level 1), checks it again and logs the result.
 */
public class DupeCheckExample {

	public static void main(String[] args) throws Exception {
		// getDBconnection returns null when no connection can be had, so the first statement below
		// would then throw NullPointerException.
		Connection con = DBConnection.getInstance().getDBconnection("localhost", "5432", "dradevio1", "postgres", "PASSWORD", true);
		String marc = new String(Files.readAllBytes(Paths.get("examples/record.mrc")), "UTF-8");
		CatalogMaterialDescription cmd = new Converter().getMarcModelFromMarc(marc);
		// writeToLogFile writes to this static writer, so it must be set first; autoflush pushes
		// each println out at once.
		DupeCheck.pw = new PrintWriter(System.out, true);

		String[] result = DupeCheck.getInstance().isCatalogueRecordExisted(cmd, con, "1", "1");
		System.out.println(result[0]);
		if (result[0].equals("notexisted")) {
			PreparedStatement st = con.prepareStatement("insert into cataloguerecord values (?, ?, ?, ?)");
			// All four columns get 1: record, library, material type and bibliographic level.
			for (int i = 1; i <= 4; i++) {
				st.setInt(i, 1);
			}
			st.executeUpdate();
			st = con.prepareStatement("insert into searchable_cataloguerecord values (?, ?, ?, ?)");
			st.setInt(1, 1);
			st.setInt(2, 1);
			// The searchable title is 245 $a; a record without that field or subfield throws
			// NullPointerException here.
			st.setString(3, cmd.getField("245").getSubField('a').getData());
			st.setString(4, marc);
			st.executeUpdate();
			// The record is checked again, so result now carries the ids of the rows just stored.
			result = DupeCheck.getInstance().isCatalogueRecordExisted(cmd, con, "1", "1");
		}
		System.out.println(result[0] + " as record " + result[1] + " of library " + result[2]);
		DupeCheck.getInstance().writeToLogFile(cmd, result);
		con.close();
	}
}
