/*
 * Turns an enumeration/chronology XML string into a flat index string of thirteen "code=value;"
 * slots in fixed order from a to m. Enumeration children may fill slots a–h and Chronology
 * children slots i–m, matched on their trimmed code attribute. The single instance keeps no state
 * between calls.
 */
package util;

import java.io.StringReader;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class EnumChronoToIndexString {
	private static EnumChronoToIndexString enumchrono =null;
	private EnumChronoToIndexString() {
	 
	}
	public static EnumChronoToIndexString getInstance() {
	 
			if(enumchrono==null) {
				enumchrono= new EnumChronoToIndexString();
			}
	 
		return enumchrono;
	 
	}
	/**
	 * Every slot is always present, so an empty or unmatched code leaves "x=;". For example, input
	 * with Enumeration code="a" text "12" and Chronology code="i" text "7" gives
	 * "a=12;b=;c=;d=;e=;f=;g=;h=;i=7;j=;k=;l=;m=;". If parsing throws, the stack trace is printed
	 * and "" is returned, because disp is only assigned after both loops.
	 */
	public  String generateEnumChronoToIndexString(String enumChron) {
		String disp = "";
		try{
			SAXBuilder sax = new SAXBuilder();
			// Turning off external general and parameter entities stops the parser from fetching
			// outside content named in the input.
			sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc = sax.build(new StringReader(enumChron));
			Element root = doc.getRootElement();
			List lst = root.getChildren("Enumeration");
			List chronlst = root.getChildren("Chronology");
			String aEntry = "a=;";
			String bEntry = "b=;";
			String cEntry = "c=;";
			String dEntry = "d=;";
			String eEntry = "e=;";
			String fEntry = "f=;";
			String gEntry = "g=;";
			String hEntry = "h=;";
			
			String iEntry = "i=;";
			String jEntry = "j=;";
			String kEntry = "k=;";
			String lEntry = "l=;";
			String mEntry = "m=;";
			
			// A later element with the same code overwrites an earlier one. Values that are blank
			// after trimming are ignored, but kept values are appended untrimmed.
			for(int i=0; i<lst.size(); i++){
				String code = "";
				String val = "";
				Element ele = (Element)lst.get(i);
				code = ele.getAttributeValue("code");
				val = ele.getText();
				if(code!=null && code.trim().equals("a")){
					if(val!=null && !val.trim().equals("")){//a=V.41;
						aEntry = "a=" + val + ";";
					}
				}
				else if(code!=null && code.trim().equals("b")){
					if(val!=null && !val.trim().equals("")){//b=N.1;
						bEntry = "b=" + val + ";";
					}
				}
				else if(code!=null && code.trim().equals("c")){
					if(val!=null && !val.trim().equals("")){//c=iss.1;
						cEntry = "c=" + val + ";";
					}
				}
				else if(code!=null && code.trim().equals("d")){
					if(val!=null && !val.trim().equals("")){//d=art.1;
						dEntry = "d=" + val + ";";
					}
				}else if(code!=null && code.trim().equals("e")){
					if(val!=null && !val.trim().equals("")){//e=sect1;
						eEntry = "e=" + val + ";";
					}
				}else if(code!=null && code.trim().equals("f")){
					if(val!=null && !val.trim().equals("")){//f=sect1;
						 fEntry = "f=" + val + ";";
					}
				}else if(code!=null && code.trim().equals("g")){
					if(val!=null && !val.trim().equals("")){
						 gEntry = "g=" + val + ";";
					}
				}
				else if(code!=null && code.trim().equals("h")){
					if(val!=null && !val.trim().equals("")){
						hEntry = "h=" + val + ";";
					}
				}
			}// end first for loop
			// Chronology elements are read separately, so a code such as "a" on a Chronology
			// element, or "i" on an Enumeration element, is ignored.
			for(int i=0; i<chronlst.size(); i++){
				String code = "";
				String val = "";
				Element ele = (Element)chronlst.get(i);
				code = ele.getAttributeValue("code");
				val = ele.getText();
				if(code!=null && code.trim().equals("i")){
					if(val!=null && !val.trim().equals("")){
						iEntry = "i=" + val + ";";
					}
				}
				else if(code!=null && code.trim().equals("j")){
					if(val!=null && !val.trim().equals("")){
						jEntry = "j=" + val + ";";
					}
				}
				
				else if(code!=null && code.trim().equals("k")){
					if(val!=null && !val.trim().equals("")){
						kEntry = "k=" + val + ";";
					}
				}
				else if(code!=null && code.trim().equals("l")){
					if(val!=null && !val.trim().equals("")){
						lEntry = "l=" + val + ";";
					}
				}else if(code!=null && code.trim().equals("m")){
					if(val!=null && !val.trim().equals("")){
						mEntry = "m=" + val + ";";
					}
				}
			}//end second for loop
			disp = aEntry + bEntry + cEntry + dEntry + eEntry + fEntry + gEntry + hEntry+iEntry+jEntry+kEntry+lEntry+mEntry;
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return disp;
	}
	 
}
