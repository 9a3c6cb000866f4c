package dradevio.marccomponent.marcmodel;

/**
 * One subfield of a data field: its one-character code and its data.
 */
public class SubField{
	private char identifier;
	private String data;

	public SubField(char identifier,String data){
		this.identifier=identifier;
		this.data=data;
	}

	public char getIdentifier(){
		return identifier;
	}

	public String getData(){
		return data;
	}
}
