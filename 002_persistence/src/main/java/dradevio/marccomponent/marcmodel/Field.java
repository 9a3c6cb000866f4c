package dradevio.marccomponent.marcmodel;

import java.util.Vector;

/**
 * One field of a MARC record: its tag and, for a data field, its subfields in order.
 */
public class Field{
	private String tag;
	private Vector subFields=new Vector(1,1);

	public Field(String tag){
		this.tag=tag;
	}

	public String getTag(){
		return tag;
	}

	public void addSubField(SubField subField){
		subFields.addElement(subField);
	}

	/**
	 * The first subfield with this code, or null.
	 */
	public SubField getSubField(char identifier){
		for(int i=0;i<subFields.size();i++){
			SubField subField=(SubField)subFields.elementAt(i);
			if(subField.getIdentifier()==identifier)
				return subField;
		}
		return null;
	}

	public SubField[] getSubFields(){
		SubField[] sfld=new SubField[subFields.size()];
		subFields.copyInto(sfld);
		return sfld;
	}
}
