/*
 * Composite key of patron id and library id: two keys are equal only when both match, and the hash
 * is the id string's hash plus the library id.
 */
package reports.utility.datamodel.administration;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class PATRONPK implements Serializable {
    private String patron_id;
    private int library_id;

    public boolean equals(Object o) {
        return o instanceof PATRONPK && ((PATRONPK)o).library_id == library_id
                && ((PATRONPK)o).patron_id.equals(patron_id);
    }

    public int hashCode() {
        return patron_id.hashCode() + library_id;
    }
}
