package dradevio.marccomponent.conversion;

import dradevio.marccomponent.marcmodel.CatalogMaterialDescription;
import dradevio.marccomponent.marcmodel.Field;
import dradevio.marccomponent.marcmodel.SubField;

/**
 * Reads one MARC record in the ISO 2709 exchange form: a 24-character leader, a directory of
 * 12-character entries (tag 3, length 4, start 5) ended by the field terminator, then the fields.
 * Lengths and starts count characters of the string; the record terminator may be missing.
 */
public class Converter{
	public static final char FIELD_TERMINATOR=(char)0x1E;
	public static final char SUBFIELD_DELIMITER=(char)0x1F;

	public CatalogMaterialDescription getMarcModelFromMarc(String marc){
		CatalogMaterialDescription cmd=new CatalogMaterialDescription();
		String leader=marc.substring(0,24);
		cmd.fld.setLeader(leader);
		int baseAddress=Integer.parseInt(leader.substring(12,17).trim());
		for(int i=24;i+12<=marc.length() && marc.charAt(i)!=FIELD_TERMINATOR;i+=12){
			String tag=marc.substring(i,i+3);
			int length=Integer.parseInt(marc.substring(i+3,i+7));
			int start=baseAddress+Integer.parseInt(marc.substring(i+7,i+12));
			String data=marc.substring(start,Math.min(start+length,marc.length()));
			if(data.indexOf(FIELD_TERMINATOR)!=-1){
				data=data.substring(0,data.indexOf(FIELD_TERMINATOR));
			}
			Field field=new Field(tag);
			// a control field (001-009) is its data alone
			if(!tag.startsWith("00")){
				String[] parts=data.split(String.valueOf(SUBFIELD_DELIMITER));
				// parts[0] holds the two indicators
				for(int j=1;j<parts.length;j++){
					if(parts[j].length()>0)
						field.addSubField(new SubField(parts[j].charAt(0),parts[j].substring(1)));
				}
			}
			cmd.fld.addField(field);
		}
		return cmd;
	}
}
