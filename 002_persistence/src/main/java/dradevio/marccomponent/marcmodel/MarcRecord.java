package dradevio.marccomponent.marcmodel;

import java.util.Vector;

/**
 * The leader and the fields of one MARC record, in the order of the record.
 */
public class MarcRecord{
	private String leader="";
	private Vector fields=new Vector(1,1);

	public String getLeader(){
		return leader;
	}

	public void setLeader(String leader){
		this.leader=leader;
	}

	public void addField(Field field){
		fields.addElement(field);
	}

	public Vector getFields(){
		return fields;
	}
}
