/*
 * Reads the sample record file with Converter and compares the leader and a text dump of the
 * fields. Each field prints on its own line as its tag, then " $", code and data for each
 * subfield. The last assertion repeats the parse on the trimmed text.
 */
package dradevio.marccomponent.conversion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import dradevio.marccomponent.marcmodel.CatalogMaterialDescription;
import dradevio.marccomponent.marcmodel.Field;
import dradevio.marccomponent.marcmodel.SubField;

public class ConverterTest {

	private String fields(CatalogMaterialDescription cmd) {
		String text = "";
		Field[] fld = cmd.getFields();
		for (int i = 0; i < fld.length; i++) {
			text += fld[i].getTag();
			SubField[] sfld = fld[i].getSubFields();
			for (int j = 0; j < sfld.length; j++) {
				text += " $" + sfld[j].getIdentifier() + sfld[j].getData();
			}
			text += "\n";
		}
		return text;
	}

	@Test
	public void readsLeaderControlAndDataFields() throws Exception {
		String marc = new String(Files.readAllBytes(Paths.get("examples/record.mrc")), "UTF-8");
		CatalogMaterialDescription cmd = new Converter().getMarcModelFromMarc(marc);
		assertEquals("00215nam a2200073 a 4500", cmd.fld.getLeader());
		// Field 001 shows only its tag, because Converter gives fields whose tags start with "00"
		// no subfields.
		String expected = "001\n100 $aRanganathan, S. R.\n245 $aThe five laws of library science $cS. R. Ranganathan.\n"
				+ "260 $aMadras : $bMadras Library Association, $c1931.\n";
		assertEquals(expected, fields(cmd));
		// getField and getSubField return the first match, here the date of publication.
		assertEquals("1931.", cmd.getField("260").getSubField('c').getData());
		// the record as DupeCheck reads it back: trimmed of its terminators
		assertEquals(expected, fields(new Converter().getMarcModelFromMarc(marc.trim())));
	}
}
