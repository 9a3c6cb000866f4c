/*
 * Seeds libraries, a patron, departments and acquisition orders over plain JDBC before all tests
 * and deletes them afterwards. Each test then drives the real LoginFrame on the Swing event
 * thread: it finds components by type and layout order or by button text, types into them and
 * clicks. Meanwhile the test thread waits for dialogs, the desktop and the report's CSV file.
 * Clicks that open a modal dialog are queued with invokeLater, which leaves the test thread free
 * to answer that dialog. Every window is disposed after each test.
 */
package reports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import reports.acquisitions.DepartmentWiseStatistcsReport;
import tools.DateField;

/**
 * Drives the windows under an X display, against the database dradevio1 that .ci/run prepares;
 * the rows it adds are those of libraries 9101 and 9102.
 */
public class LoginFrameTest {

    /**
     * Turns yyyy-mm-dd text into the SQL date that the order rows store.
     */
    private static Date day(String date) {
        return Date.valueOf(date);
    }

    @BeforeAll
    static void addRows() throws Exception {
        // Clears rows of 9101 and 9102 left by an earlier run that stopped before its cleanup, so
        // only the rows below exist for those libraries.
        removeRows();
        insert("library", new Object[][] {{9101, "Test Library A"}, {9102, "Test Library B"}});
        insert("patron", new Object[][] {{9101, "tester", "secret"}});
        insert("department", new Object[][] {{9101, 1, "Physics"}, {9101, 2, "Chemistry"}, {9102, 1, "Physics"}});
        // Values go in the table's column order. The expected reports read the third value as the
        // department number and the last two as copies and amount.
        insert("acq_order", new Object[][] {
            {9101, 1, 1, day("2023-01-01"), 2, new BigDecimal("100.00")},
            {9101, 2, 1, day("2024-02-01"), 1, new BigDecimal("50.00")},
            {9101, 3, 2, day("2023-06-01"), 3, new BigDecimal("30.00")},
            {9101, 4, 2, day("2024-12-31"), 1, new BigDecimal("20.00")},
            {9101, 5, 1, day("2025-01-05"), 5, new BigDecimal("500.00")},
            {9102, 1, 1, day("2023-05-01"), 7, new BigDecimal("70.00")}});
    }

    @AfterAll
    static void removeRows() throws Exception {
        Connection con = connect();
        // library goes last, after the tables whose rows carry a library id of their own.
        for (String table : new String[] {"acq_order", "department", "patron", "library"}) {
            PreparedStatement st = con.prepareStatement("delete from " + table + " where library_id in (?, ?)");
            st.setInt(1, 9101);
            st.setInt(2, 9102);
            st.executeUpdate();
        }
        con.close();
    }

    private static Connection connect() throws Exception {
        // Connects straight to PostgreSQL rather than through Hibernate, so seeding and cleanup do
        // not depend on the code under test.
        return DriverManager.getConnection("jdbc:postgresql://localhost:5432/dradevio1", "postgres", "PASSWORD");
    }

    private static void insert(String table, Object[][] rows) throws Exception {
        Connection con = connect();
        for (Object[] row : rows) {
            // One placeholder per value: a row of 3 values repeats ", ?" twice and gives values
            // (?, ?, ?).
            PreparedStatement st = con.prepareStatement("insert into " + table + " values (?"
                    + ", ?".repeat(row.length - 1) + ")");
            // JDBC parameters count from 1; setObject lets the driver choose the SQL type from
            // each Java value.
            for (int i = 0; i < row.length; i++) st.setObject(i + 1, row[i]);
            st.executeUpdate();
        }
        con.close();
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Disposing on the event thread and waiting for it keeps waitForWindow in the next test
        // from finding this test's frames or dialogs.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    /** The components of the type under the container, menus included, in their order. */
    private static List<Component> all(Container c, Class type) {
        List<Component> found = new ArrayList<>();
        // A JMenu keeps its items in its popup menu, not among its own children, so
        // getMenuComponents is needed to reach menu items.
        Component[] children = c instanceof JMenu ? ((JMenu)c).getMenuComponents() : c.getComponents();
        for (Component child : children) {
            if (type.isInstance(child)) found.add(child);
            // Depth-first, parent before children, so get(0) is the first match in layout order.
            if (child instanceof Container) found.addAll(all((Container)child, type));
        }
        return found;
    }

    private static AbstractButton button(Container c, String text) {
        for (Component b : all(c, AbstractButton.class)) {
            if (text.equals(((AbstractButton)b).getText())) return (AbstractButton)b;
        }
        throw new AssertionError("no button " + text);
    }

    private static Window waitForWindow(Class type) throws Exception {
        // Polls up to 200 times at 100 ms, about 20 seconds, for a showing window of the type;
        // hidden or disposed windows do not count.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) return w;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private LoginFrame loginFrame;

    private void openLogin() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            loginFrame = new LoginFrame();
            loginFrame.setVisible(true);
        });
    }

    /** Types the user id and password for Test Library A and clicks Login. */
    private void login(String userId, String password) throws Exception {
        openLogin();
        // A JPasswordField is also a JTextField, so the user id field must come before it in
        // layout order for get(0) to reach it.
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox)all(loginFrame, JComboBox.class).get(0)).setSelectedItem("Test Library A");
            ((JTextField)all(loginFrame, JTextField.class).get(0)).setText(userId);
            ((JPasswordField)all(loginFrame, JPasswordField.class).get(0)).setText(password);
        });
        // The click is queued rather than awaited because a modal dialog opened by the login would
        // block invokeAndWait until closed; message() closes it.
        SwingUtilities.invokeLater(() -> button(loginFrame, "Login").doClick());
    }

    /** The message of the dialog that the login shows; clicks its OK. */
    private String message() throws Exception {
        JDialog dialog = (JDialog)waitForWindow(JDialog.class);
        String text = ((JOptionPane)all(dialog, JOptionPane.class).get(0)).getMessage().toString();
        SwingUtilities.invokeAndWait(() -> button(dialog, "OK").doClick());
        return text;
    }

    private String[] fields() throws Exception {
        String[] text = new String[2];
        SwingUtilities.invokeAndWait(() -> {
            text[0] = ((JTextField)all(loginFrame, JTextField.class).get(0)).getText();
            text[1] = new String(((JPasswordField)all(loginFrame, JPasswordField.class).get(0)).getPassword());
        });
        return text;
    }

    @Test
    public void listsTheLibraries() throws Exception {
        openLogin();
        // The combo may list other libraries of the database too, so the test only asks that both
        // seeded names be among them.
        JComboBox combo = (JComboBox)all(loginFrame, JComboBox.class).get(0);
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < combo.getItemCount(); i++) names.add(combo.getItemAt(i));
        assertTrue(names.containsAll(Arrays.asList("Test Library A", "Test Library B")), names.toString());
    }

    @Test
    public void wrongPasswordAndUnknownUserAreTold() throws Exception {
        login("tester", "wrong");
        assertEquals("check the user id and password once again", message());
        login("nobody", "secret");
        assertEquals("There is no patron with this User Id", message());
        // Gives the login handler time to finish after the dialog closes; a failed login is
        // expected to leave both fields empty.
        Thread.sleep(200);
        assertEquals(Arrays.asList("", ""), Arrays.asList(fields()));
    }

    @Test
    public void cancelClearsTheFields() throws Exception {
        openLogin();
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField)all(loginFrame, JTextField.class).get(0)).setText("tester");
            ((JPasswordField)all(loginFrame, JPasswordField.class).get(0)).setText("secret");
            // Clicked in the same event-thread task as the typing, so fields() reads them only
            // after Cancel has run.
            button(loginFrame, "Cancel").doClick();
        });
        assertEquals(Arrays.asList("", ""), Arrays.asList(fields()));
    }

    /** Logs in and opens the report from the desktop's menu. */
    private DepartmentWiseStatistcsReport openReport() throws Exception {
        login("tester", "secret");
        DeskTopFrame desktop = (DeskTopFrame)waitForWindow(DeskTopFrame.class);
        // Array holder, since the lambda can store its result only through a captured reference,
        // not into a local variable.
        DepartmentWiseStatistcsReport[] report = new DepartmentWiseStatistcsReport[1];
        SwingUtilities.invokeAndWait(() -> {
            // The report comes from the desktop's first menu, found by item text, and is looked up
            // among the desktop's components in the same event-thread task.
            button(desktop.getJMenuBar().getMenu(0), "Department wise statistics report").doClick();
            report[0] = (DepartmentWiseStatistcsReport)all(desktop, DepartmentWiseStatistcsReport.class).get(0);
        });
        return report[0];
    }

    /** Logs in, opens the report and generates it to a new file. */
    private List<String> report(boolean yearWise) throws Exception {
        // Deleted at once, so the file's existence later shows that the report wrote it.
        File csv = File.createTempFile("departments", ".csv");
        csv.delete();
        DepartmentWiseStatistcsReport[] report = {openReport()};
        SwingUtilities.invokeAndWait(() -> {
            List<Component> dates = all(report[0], DateField.class);
            ((DateField)dates.get(0)).setText("01/01/2023");
            ((DateField)dates.get(1)).setText("31/12/2024");
            // DateField extends JTextField, so the date fields are skipped and only the other text
            // field gets the output path.
            for (Component field : all(report[0], JTextField.class)) {
                if (!(field instanceof DateField)) ((JTextField)field).setText(csv.getPath());
            }
            button(report[0], "Year wise split").setSelected(yearWise);
            button(report[0], "Generate report").doClick();
        });
        // Waits up to about 20 seconds until the file holds a header and at least one row; the
        // extra 200 ms lets the writer finish.
        for (int i = 0; i < 200 && !(csv.exists() && Files.readAllLines(csv.toPath()).size() > 1); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(200);
        SwingUtilities.invokeAndWait(() -> button(report[0], "Close").doClick());
        assertTrue(report[0].isClosed());
        return Files.readAllLines(csv.toPath());
    }

    @Test
    public void goodLoginOpensTheDesktopAndItsReportCountsPerDepartment() throws Exception {
        // Between 01/01/2023 and 31/12/2024, Physics orders 1 and 2 give 2 titles, 2+1 copies and
        // 100.00+50.00, and Chemistry orders 3 and 4 give 3+1 copies and 30.00+20.00. Order 5,
        // dated 2025, and library 9102's row stay out.
        assertEquals(Arrays.asList("Department,Titles,Copies,Amount", "Chemistry,2,4,50.00", "Physics,2,3,150.00"),
                report(false));
    }

    @Test
    public void yearWiseReportCountsPerDepartmentAndYear() throws Exception {
        // Each department-year holds one order; for example, Chemistry 2024 is order 4 alone, 1
        // copy and 20.00, dated on the last day of the range.
        assertEquals(Arrays.asList("Department,Year,Titles,Copies,Amount", "Chemistry,2023,1,3,30.00",
                "Chemistry,2024,1,1,20.00", "Physics,2023,1,2,100.00", "Physics,2024,1,1,50.00"), report(true));
    }

    @Test
    public void cancellingTheFileChooserThrowsNothing() throws Exception {
        List<Throwable> thrown = new ArrayList<>();
        // Exceptions thrown on the event thread reach the default uncaught handler, so collecting
        // them there shows whether cancelling the chooser threw.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            DepartmentWiseStatistcsReport report = openReport();
            // Queued, because the modal chooser would block invokeAndWait.
            SwingUtilities.invokeLater(() -> button(report, "...").doClick());
            JDialog chooser = (JDialog)waitForWindow(JDialog.class);
            SwingUtilities.invokeAndWait(() -> button(chooser, "Cancel").doClick());
            // An empty task waits until the events queued by Cancel have run, so anything they
            // throw is collected before the handler is reset.
            SwingUtilities.invokeAndWait(() -> {});
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        assertEquals(new ArrayList<Throwable>(), thrown);
    }
}
