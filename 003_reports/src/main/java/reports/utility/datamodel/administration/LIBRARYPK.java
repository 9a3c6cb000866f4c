/*
 * Embedded key of a library: two keys with the same library_id are equal, and that id is the hash
 * code, so 9101 hashes to 9101.
 */
package reports.utility.datamodel.administration;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class LIBRARYPK implements Serializable {
    private int library_id;

    public int getLibrary_id() {
        return library_id;
    }

    public boolean equals(Object o) {
        return o instanceof LIBRARYPK && ((LIBRARYPK)o).library_id == library_id;
    }

    public int hashCode() {
        return library_id;
    }
}
