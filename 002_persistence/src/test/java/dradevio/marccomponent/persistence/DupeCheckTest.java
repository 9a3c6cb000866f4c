/*
 * Stores the sample record in both catalogue tables once for the class, checks DupeCheck against
 * it and deletes it after all tests. removeRecord runs first as well, so rows of library 9001 left
 * by an earlier run are cleared and each run starts from the same rows.
 */
package dradevio.marccomponent.persistence;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dradevio.marccomponent.conversion.Converter;
import dradevio.marccomponent.marcmodel.CatalogMaterialDescription;

/**
 * Runs against the database dradevio1 that .ci/run prepares; the record it stores is record 9001
 * of library 9001, material type 901, bibliographic level 902.
 */
public class DupeCheckTest {
	/**
	 * Set once in storeRecord and shared by every test, including the one that swaps DupeCheck's
	 * static writer.
	 */
	static Connection con;
	static String marc;

	@BeforeAll
	static void storeRecord() throws Exception {
		con = DBConnection.getInstance().getDBconnection("localhost", "5432", "dradevio1", "postgres", "PASSWORD", true);
		marc = new String(Files.readAllBytes(Paths.get("examples/record.mrc")), "UTF-8");
		removeRecord();
		PreparedStatement st = con.prepareStatement("insert into cataloguerecord values (?, ?, ?, ?)");
		st.setInt(1, 9001);
		st.setInt(2, 9001);
		st.setInt(3, 901);
		st.setInt(4, 902);
		st.executeUpdate();
		st = con.prepareStatement("insert into searchable_cataloguerecord values (?, ?, ?, ?)");
		st.setInt(1, 9001);
		st.setInt(2, 9001);
		st.setString(3, "The five laws of library science");
		// The full record text is stored, so the stored copy is the same MARC string the tests
		// parse.
		st.setString(4, marc);
		st.executeUpdate();
	}

	@AfterAll
	static void removeRecord() throws Exception {
		String[] tables = {"searchable_cataloguerecord", "cataloguerecord"};
		for (int i = 0; i < tables.length; i++) {
			// Rows are deleted only by owner_library_id 9001, so rows of other libraries are left
			// alone.
			PreparedStatement st = con.prepareStatement("delete from " + tables[i] + " where owner_library_id=?");
			st.setInt(1, 9001);
			st.executeUpdate();
		}
	}

	private String[] check(String record) {
		CatalogMaterialDescription cmd = new Converter().getMarcModelFromMarc(record);
		// Material type 901 and bibliographic level 902 match the stored row.
		return DupeCheck.getInstance().isCatalogueRecordExisted(cmd, con, "901", "902");
	}

	@Test
	public void newMainConnects() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			NewMain.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// NewMain must print nothing.
		assertEquals("", printed.toString());
		assertNotNull(con);
		assertNull(DBConnection.getInstance().getDBconnection("localhost", "1", "dradevio1", "postgres", "PASSWORD", true));
	}

	@Test
	public void findsTheStoredRecordAndNoRecordThatDiffersInAuthorOrPublication() {
		// The result is the status, then record id 9001 and library id 9001.
		assertArrayEquals(new String[] {"existed", "9001", "9001"}, check(marc));
		// Changing only the author, or only the date in 260 $c, is enough to make the record count
		// as absent.
		assertEquals("notexisted", check(marc.replace("Ranganathan, S. R.", "Ranganathan, S. K."))[0]);
		assertEquals("notexisted", check(marc.replace("1931.", "1957."))[0]);
	}

	@Test
	public void reportsAnErrorAndNotAbsenceWhenTheCheckFails() {
		// Renaming the directory entry of field 245 to 246 leaves the record with no 245. The
		// check then reports "error" instead of "notexisted".
		assertEquals("error", check(marc.replace("245005700035", "246005700035"))[0]);
	}

	@Test
	public void logsTheRecordNotFoundAndTheIdOfTheOneFound() {
		StringWriter log = new StringWriter();
		// pw is static, so this redirection also changes where any later log writes go.
		DupeCheck.pw = new PrintWriter(log, true);
		CatalogMaterialDescription cmd = new Converter().getMarcModelFromMarc(marc);
		DupeCheck.getInstance().writeToLogFile(cmd, new String[] {"existed", "9001", "9001"});
		DupeCheck.getInstance().writeToLogFile(cmd, new String[] {"notexisted", null, null});
		String text = log.toString();
		// A found record is logged by its id; a missing one is logged field by field, with "$"
		// code, two spaces and data on each line.
		assertTrue(text.contains("catid...9001\n"), text);
		assertTrue(text.contains("245\n$a  The five laws of library science\n$c  S. R. Ranganathan.\n260\n"), text);
	}
}
