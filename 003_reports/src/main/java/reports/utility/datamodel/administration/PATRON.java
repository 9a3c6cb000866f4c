/*
 * Maps table patron to an entity keyed by patron id and library id together, and reads the stored
 * user_password.
 */
package reports.utility.datamodel.administration;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "PATRON")
@Table(name = "patron")
public class PATRON {
    @EmbeddedId
    private PATRONPK primaryKey;
    private String user_password;

    public String getUser_password() {
        return user_password;
    }
}
