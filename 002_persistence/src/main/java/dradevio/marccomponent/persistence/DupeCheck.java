/*
 * Detects whether an incoming MARC catalogue record duplicates a stored one. It fetches stored
 * records whose 245$a title matches ignoring case, then compares a normalised key built from the
 * title, the main entry name and the 260 imprint. isCatalogueRecordExisted runs the query, builds
 * the key for the incoming record and passes each parsed candidate to isMarcModelEquals, which
 * builds the same key for it. writeToLogFile then logs the outcome through the shared static pw
 * and recordNum. One instance is shared through getInstance.
 */
package dradevio.marccomponent.persistence;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import dradevio.marccomponent.conversion.Converter;
import dradevio.marccomponent.marcmodel.CatalogMaterialDescription;
import dradevio.marccomponent.marcmodel.Field;
import dradevio.marccomponent.marcmodel.SubField;

/**
 * This class Check whether any duplicate record exists in cataloguerecord table w.r.t to title245a,
 * any of the main fields 100,110,111 and field 260.
 *
 * in order for 2 catlaogue record to be same the 100,110,111 of the catalogue record
 * should be same and the value of 260 also should be same.
 *
 */

public class DupeCheck{
	/**
	 * Static log writer that must be assigned from outside before writeToLogFile runs; while null,
	 * the println there throws and the exception is only printed.
	 */
	public static PrintWriter pw=null;
	/**
	 * Set to the caller's connection on each check and never closed here, so the caller owns it.
	 */
	Connection con=null;

	public static DupeCheck dupe=null;
	/**
	 * Running count of logged records, incremented once per writeToLogFile call on either branch.
	 */
	public static int recordNum=0;
	private DupeCheck(){
	
	}

	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static DupeCheck getInstance(){
		if(dupe==null){
			try{
				dupe=new DupeCheck();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return dupe;
	}

	/**
	 * Escapes text for an SQL string literal by doubling each single quote, so O'Neil becomes
	 * O''Neil.
	 */
	public String parseString(String str){
		str=str.replaceAll("'", "''");
		return str;
	}


	/**
	 * Returns three elements: [0] is existed, notexisted or error; only on existed do [1] and [2]
	 * hold the matched cataloguerecordid and owner_library_id, otherwise they stay null. A missing
	 * 245 or 245$a throws and yields error.
	 */
	public String[] isCatalogueRecordExisted(CatalogMaterialDescription cmd,Connection conn, String materialtype,String biblevel){
		String[] returnStr=new String[3];
		returnStr[0]="notexisted";
		PreparedStatement st=null;
		ResultSet rs=null;
		try{
			con=conn;
			Field field1=cmd.getField("245");
   		    String title245a=field1.getSubField('a').getData();
			// The title is bound as the LIKE pattern with no added wildcards, so it matches titles
			// equal to it ignoring case unless the title itself contains % or _. The join limits
			// hits to the given material type and bibliographic level.
			String sql="select s.cataloguerecordid,s.owner_library_id,s.wholecataloguerecord from searchable_cataloguerecord s,cataloguerecord c where "+"Upper(title245a) like ? and c.cataloguerecordid=s.cataloguerecordid and "+
			 "c.owner_library_id=s.owner_library_id and c.material_type_id=? "+
			 " and c.bibiliographic_level_id=?";

			st=con.prepareStatement(sql);
			st.setString(1, title245a.toUpperCase());
			// Both ids arrive as strings but are bound as NUMERIC parameters.
			st.setObject(2, materialtype, Types.NUMERIC);
			st.setObject(3, biblevel, Types.NUMERIC);
			rs=st.executeQuery();
			// Holds two entries per row: the {id, library id} pair at even indexes and the stored
			// record text at odd indexes, which the loop below reads in steps of two.
			Vector vec=new Vector(1,1);
			while(rs.next()){
				String[] catstr=new String[2];
				catstr[0]=rs.getString(1);
				catstr[1]=rs.getString(2);
				vec.addElement(catstr);
				vec.addElement(rs.getString(3));

			}
			rs.close();
			st.close();

			Hashtable ht=new Hashtable();
			if(vec.size()>0){

				cmd.fld.getLeader();

				// Each name keeps the last non-blank trimmed $a of its field, because later
				// subfields overwrite earlier ones.
				Field field100=cmd.getField("100");
				Field field110=cmd.getField("110");
				Field field111=cmd.getField("111");

				String person="";
				String corp="";
				String meet="";
				if(field100!=null){
					SubField[] personsf=field100.getSubFields();
					for(int p=0;p<personsf.length;p++){
						SubField subField=personsf[p];

						if(subField.getIdentifier()=='a' && !subField.getData().trim().equals(""))
							 person = subField.getData().trim();

					}
				}

				if(field110!=null){
					SubField[] corpsf=field110.getSubFields();
					for(int p=0;p<corpsf.length;p++){
						SubField subField=corpsf[p];
						if(subField.getIdentifier()=='a' && !subField.getData().trim().equals(""))
							 corp = subField.getData().trim();
					}
				}
				if(field111!=null){
					SubField[] meetsf=field111.getSubFields();
					for(int p=0;p<meetsf.length;p++){
						SubField subField=meetsf[p];
						if(subField.getIdentifier()=='a' && !subField.getData().trim().equals(""))
							 meet = subField.getData().trim();
					}
				}


				// Keys are added only for non-empty values, so a missing part is absent rather
				// than blank. For example, title Java, 100$a Smith and 260$c 2001 give
				// {title2451=JAVA, PNME=SMITH, pubyear=2001}.
				ht.put("title2451",title245a.trim().toUpperCase());
				if(person!=null && !person.trim().equals("")){
						ht.put("PNME",person.trim().toUpperCase());
				}
				if(corp!=null && !corp.trim().equals("")){
							ht.put("CNME",corp.trim().toUpperCase());
				}
				if(meet!=null && !meet.trim().equals("")){
								ht.put("MNME",meet.trim().toUpperCase());
				}


				Field field260=cmd.getField("260");
				String pub="";
				String pubyear="";
				String pplace="";

				if(field260!=null){
					SubField[] pbsf=field260.getSubFields();
					for(int p=0;p<pbsf.length;p++){
						SubField subField=pbsf[p];

						if(subField.getIdentifier()=='a' && !subField.getData().trim().equals(""))
							 pplace = subField.getData().trim();
						if(subField.getIdentifier()=='b' && !subField.getData().trim().equals(""))
							 pub = subField.getData().trim();
						if(subField.getIdentifier()=='c' && !subField.getData().trim().equals(""))
							 pubyear = subField.getData().trim();
					}
				}

				if(pub!=null && !pub.trim().equals("")){
						ht.put("publication",pub.trim().toUpperCase());
				}
				if(pubyear!=null && !pubyear.trim().equals("")){
							ht.put("pubyear",pubyear.trim().toUpperCase());
				}
				if(pplace!=null && !pplace.trim().equals("")){
								ht.put("pubplace",pplace.trim().toUpperCase());
				}

				// Parses each candidate and returns on the first one whose key map equals this
				// one; if none match, the result stays notexisted.
				for(int k=0;k<vec.size();k+=2){
					String isodump=vec.get(k+1).toString().trim();
					if(!isodump.endsWith("")){
						isodump=isodump+"";
					}
					CatalogMaterialDescription cmddata=new Converter().getMarcModelFromMarc(isodump);
					boolean valid=isMarcModelEquals(cmddata,ht);

					if(valid){
						returnStr[0]="existed";

						String[] catstr=(String[])vec.get(k);
						returnStr[1]=catstr[0];
						returnStr[2]=catstr[1];
						return returnStr;
					}else{
						returnStr[0]="notexisted";
					}
				}
				return returnStr;


			}
			else  {
				returnStr[0]="notexisted";
				return returnStr;
			}


		}catch(Exception e){
			e.printStackTrace();
			returnStr[0]="error";
		}finally{
			try{
				if(rs!=null) rs.close();
				if(st!=null) st.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return returnStr;
	}


	/**
	 * When the record was not found, writes every field tag and each subfield as $code followed by
	 * its data; when found, writes only the matching catalogue id from str[1].
	 */
	public void writeToLogFile(CatalogMaterialDescription cmd,String[] str){
		try{
			if(str[0].trim().equals("notexisted")){
				Field[] fld=cmd.getFields();
				pw.println("record number is###################################################"+recordNum++);

				for(int i=0;i<fld.length;i++){

					pw.println(fld[i].getTag());
					SubField[] sfld=fld[i].getSubFields();
					for(int j=0;j<sfld.length;j++){
						pw.println("$"+sfld[j].getIdentifier()+"  "+sfld[j].getData());
					}

				}
			}else{
				pw.println("record number is###################################################"+recordNum++);
				pw.println("catid..."+str[1]);
			}

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same normalised map for a stored record and compares it with Hashtable.equals, so
	 * a key present on one side only makes the records differ, as when just one record has a
	 * 260$b. Returns false if anything throws.
	 */
	public boolean isMarcModelEquals(CatalogMaterialDescription dbcmd,Hashtable htCat){
		boolean eqal=false;

		try{
			Hashtable htdb=new Hashtable();
			Field field1=dbcmd.getField("245");
			String title=field1.getSubField('a').getData();

			dbcmd.fld.getLeader();

			Field field100=dbcmd.getField("100");
			Field field110=dbcmd.getField("110");
			Field field111=dbcmd.getField("111");

			String person="";
			String corp="";
			String meet="";

			htdb.put("title2451",title.trim().toUpperCase());
			if(field100!=null){
				SubField[] personsf=field100.getSubFields();
				for(int p=0;p<personsf.length;p++){
					SubField subField=personsf[p];
					if(subField.getIdentifier()=='a' && !subField.getData().trim().equals(""))
						 person = subField.getData().trim();
				}
			}

			if(field110!=null){
				SubField[] corpsf=field110.getSubFields();
				for(int p=0;p<corpsf.length;p++){
					SubField subField=corpsf[p];
					if(subField.getIdentifier()=='a' && !subField.getData().trim().equals(""))
						 corp = subField.getData().trim();
				}
			}
			if(field111!=null){
				SubField[] meetsf=field111.getSubFields();
				for(int p=0;p<meetsf.length;p++){
					SubField subField=meetsf[p];
					if(subField.getIdentifier()=='a' && !subField.getData().trim().equals(""))
						 meet = subField.getData().trim();
				}
			}
			if(person!=null && !person.trim().equals("")){
					htdb.put("PNME",person.trim().toUpperCase());
			}
			if(corp!=null && !corp.trim().equals("")){
						htdb.put("CNME",corp.trim().toUpperCase());
			}
			if(meet!=null && !meet.trim().equals("")){
							htdb.put("MNME",meet.trim().toUpperCase());
			}

			Field field260=dbcmd.getField("260");

			String pub="";
			String pubyear="";
			String pplace="";

			if(field260!=null){
				SubField[] pbsf=field260.getSubFields();
				for(int p=0;p<pbsf.length;p++){
					SubField subField=pbsf[p];

					if(subField.getIdentifier()=='a' && !subField.getData().trim().equals(""))
						 pplace = subField.getData().trim();
					if(subField.getIdentifier()=='b' && !subField.getData().trim().equals(""))
						 pub = subField.getData().trim();
					if(subField.getIdentifier()=='c' && !subField.getData().trim().equals(""))
						 pubyear = subField.getData().trim();
				}
			}

			if(pub!=null && !pub.trim().equals("")){
					htdb.put("publication",pub.trim().toUpperCase());

			}
			if(pubyear!=null && !pubyear.trim().equals("")){
						htdb.put("pubyear",pubyear.trim().toUpperCase());

			}
			if(pplace!=null && !pplace.trim().equals("")){
							htdb.put("pubplace",pplace.trim().toUpperCase());

			}



			return htdb.equals(htCat);


		}catch(Exception e){
			e.printStackTrace();
		}
		return eqal;
	}


}
