package dradevio.marccomponent.marcmodel;

import java.util.Vector;

/**
 * A catalogue record: fld holds its leader and fields.
 */
public class CatalogMaterialDescription{
	public MarcRecord fld=new MarcRecord();

	/**
	 * The first field with this tag, or null.
	 */
	public Field getField(String tag){
		Vector fields=fld.getFields();
		for(int i=0;i<fields.size();i++){
			Field field=(Field)fields.elementAt(i);
			if(field.getTag().equals(tag))
				return field;
		}
		return null;
	}

	public Field[] getFields(){
		Field[] fields=new Field[fld.getFields().size()];
		fld.getFields().copyInto(fields);
		return fields;
	}
}
