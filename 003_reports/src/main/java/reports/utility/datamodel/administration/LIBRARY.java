/*
 * Maps each row of table library to an entity whose key is the embedded library_id of LIBRARYPK,
 * with the name given through a getter.
 */
package reports.utility.datamodel.administration;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "LIBRARY")
@Table(name = "library")
public class LIBRARY {
    @EmbeddedId
    private LIBRARYPK primaryKey;
    private String library_name;

    public LIBRARYPK getPrimaryKey() {
        return primaryKey;
    }

    public String getLibrary_name() {
        return library_name;
    }
}
