package tools;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;

/**
 * A text field for a date typed as dd/MM/yyyy.
 */
public class DateField extends JTextField {

    public DateField() {
        super(10);
    }

    /**
     * The date typed, or null when the text is no dd/MM/yyyy date.
     */
    public Date getDate() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            format.setLenient(false);
            return format.parse(getText().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
