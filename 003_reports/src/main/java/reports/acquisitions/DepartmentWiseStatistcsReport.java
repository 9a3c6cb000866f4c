/*
 * Produces a comma-separated report of acquisition orders per department for the logged-in library
 * between two dates, with an option to split each department's rows by order year. The "..."
 * button picks a save path into the text field, and Generate chooses one of two SQL queries by the
 * checkbox. Both queries go to a shared routine that runs on a SwingWorker. That routine binds the
 * library id from StaticValues and the two dates, then writes a header plus one line per result
 * row to the path in the text field. When the worker ends, the progress bar stops, and an error
 * dialog appears if the worker returned an exception.
 */
package reports.acquisitions;

import java.io.File;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;

import reports.utility.StaticValues;
import reports.utility.database.ConnectionPoolFactory;

import tools.DateField;

public class DepartmentWiseStatistcsReport extends javax.swing.JInternalFrame {
    
    /** Creates new form DepartmentWiseStatistcsReport */
    public DepartmentWiseStatistcsReport() {
        initComponents();
        // The fixed size set after pack in initComponents replaces the packed size.
        this.setSize(636,380);
    }
   
    private void initComponents() {
        jPanel3 = new javax.swing.JPanel();
        chbYearWise = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        tfFrom = new DateField();
        jLabel2 = new javax.swing.JLabel();
        tfTo = new DateField();
        jPanel4 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jProgressBar1 = new javax.swing.JProgressBar();
        jPanel1 = new javax.swing.JPanel();
        bnGenerate = new javax.swing.JButton();
        bnClose = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Department wise statistics report");
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS));

        chbYearWise.setText("Year wise split");
        jPanel3.add(chbYearWise);

        getContentPane().add(jPanel3);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("From");
        // Default constraints give each component the next free column, so label, field, label and
        // field line up in one row.
        jPanel2.add(jLabel1, new java.awt.GridBagConstraints());

        jPanel2.add(tfFrom, new java.awt.GridBagConstraints());

        jLabel2.setText("To");
        jPanel2.add(jLabel2, new java.awt.GridBagConstraints());

        jPanel2.add(tfTo, new java.awt.GridBagConstraints());

        getContentPane().add(jPanel2);

        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.setLayout(new java.awt.GridBagLayout());

        jLabel3.setText("Generate report to file");
        jPanel4.add(jLabel3, new java.awt.GridBagConstraints());

        jTextField1.setColumns(15);
        jPanel4.add(jTextField1, new java.awt.GridBagConstraints());

        jButton1.setText("...");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel4.add(jButton1, new java.awt.GridBagConstraints());

        // Puts the progress bar on a second row spanning the three columns of label, path field
        // and browse button.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel4.add(jProgressBar1, gridBagConstraints1);

        getContentPane().add(jPanel4);

        bnGenerate.setMnemonic('g');
        bnGenerate.setText("Generate report");
        bnGenerate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bnGenerateActionPerformed(evt);
            }
        });

        jPanel1.add(bnGenerate);

        bnClose.setMnemonic('e');
        bnClose.setText("Close");
        bnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Close disposes this internal frame; a worker that is already running carries on.
                dispose();
            }
        });
        jPanel1.add(bnClose);

        getContentPane().add(jPanel1);

        pack();
    }
    
   
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser jfc = new JFileChooser();
        jfc.setDialogType(JFileChooser.SAVE_DIALOG);
        jfc.setFileFilter(new FileFilter(){
            public boolean  accept(java.io.File file) {
                // Directories are accepted so the user can browse folders; any file whose name
                // contains ".csv" anywhere is shown, for example "a.csv.bak".
                if(file.isDirectory() || file.getName().indexOf(".csv")!=-1) return true;
                return false;
            }
            public String  getDescription() {
                return ".csv(Comma separated value) files";
            }
        });
        if (jfc.showDialog(this,"Save to") != JFileChooser.APPROVE_OPTION) return;
        // The path is copied into the text field, and generate reads that field, so a path typed
        // by hand works too.
        selectedFile = jfc.getSelectedFile();
        jTextField1.setText(selectedFile.getAbsolutePath());
    }
   
    private void bnGenerateActionPerformed(java.awt.event.ActionEvent evt) {
        // The checkbox is read at click time to pick between the yearly and the plain query.
        if (chbYearWise.isSelected()) generateYearWiseReport();
        else generateReport();
    }
    
    public void generateReport() {
        // One row per department that has orders in range: titles count the orders, and copies and
        // amount are summed; BETWEEN includes both end dates.
        generate("Department,Titles,Copies,Amount",
                "select d.department_name, count(o.order_id), sum(o.no_of_copies), sum(o.amount)"
                + " from acq_order o, department d where d.library_id=o.library_id and d.department_id=o.department_id"
                + " and o.library_id=? and o.order_date between ? and ?"
                + " group by d.department_id, d.department_name order by d.department_name");
    }
    public void generateYearWiseReport() {
        // Grouping and sorting by ordinal 2 use the extracted year, so a department with orders in
        // two years gives two rows ordered by name, then year.
        generate("Department,Year,Titles,Copies,Amount",
                "select d.department_name, cast(extract(year from o.order_date) as integer), count(o.order_id),"
                + " sum(o.no_of_copies), sum(o.amount)"
                + " from acq_order o, department d where d.library_id=o.library_id and d.department_id=o.department_id"
                + " and o.library_id=? and o.order_date between ? and ?"
                + " group by d.department_id, d.department_name, 2 order by d.department_name, 2");
    }

    /**
     * Writes the header, then a row for each row of the query, for the login library and the
     * orders from From to To, to the file that the text field names.
     */
    private void generate(final String header, final String sql) {
        // Shows busy until done() clears it, whether the worker succeeds or fails.
        jProgressBar1.setIndeterminate(true);
        new SwingWorker() {
            protected Object  doInBackground() {
                // The pooled connection is handed back in the finally block on both the success
                // and the failure path.
                Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
                PreparedStatement stat = null;
                try {
                    stat = con.prepareStatement(sql);
                    // The library id is stored as text and parsed here; a non-numeric value throws
                    // and is reported through the returned exception.
                    stat.setInt(1, Integer.parseInt(StaticValues.getInstance().getLoginLibraryId()));
                    stat.setDate(2, new java.sql.Date(tfFrom.getDate().getTime()));
                    stat.setDate(3, new java.sql.Date(tfTo.getDate().getTime()));
                    ResultSet rs = stat.executeQuery();
                    // Creates the named file or truncates an existing one; a path that cannot be
                    // opened throws and ends the run before any row is written.
                    PrintWriter pw = new PrintWriter(jTextField1.getText());
                    pw.println(header);
                    // The column count comes from the result metadata, so the same loop serves the
                    // four-column and the five-column query.
                    int columns = rs.getMetaData().getColumnCount();
                    while (rs.next()) {
                        // Joins all columns with commas, for example "Physics,12,30,4500.00"; a
                        // SQL NULL is written as the text null.
                        String row = rs.getString(1);
                        for (int i = 2; i <= columns; i++) {
                            row += "," + rs.getString(i);
                        }
                        pw.println(row);
                    }
                    pw.close();
                } catch (Exception exp) {
                    exp.printStackTrace();
                    // Returning the exception instead of throwing it lets done() tell failure
                    // (non-null) from success (null).
                    return exp;
                } finally {
                    try {
                        if (stat != null) stat.close();
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                    // Runs after the statement is closed, even if closing it failed.
                    ConnectionPoolFactory.getInstance().getConnectionPool().freeConnection(con);
                }
                return null;
            }
            // Runs on the event dispatch thread after doInBackground, so it may update the
            // progress bar and show dialogs.
            protected void done() {
                jProgressBar1.setIndeterminate(false);
                try {
                    // get() returns the value of doInBackground, so any non-null result means the
                    // file was not fully written.
                    if (get() != null) JOptionPane.showMessageDialog(DepartmentWiseStatistcsReport.this,
                            "The report could not be generated, please check the dates and the file", "Report Error", JOptionPane.ERROR_MESSAGE);
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }
        }.execute();
    }
    
    // Variables declaration 
    private javax.swing.JButton bnClose;
    private javax.swing.JButton bnGenerate;
    private javax.swing.JCheckBox chbYearWise;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JProgressBar jProgressBar1;
    private javax.swing.JTextField jTextField1;
    private tools.DateField tfFrom;
    private tools.DateField tfTo;
    /**
     * Set only by the file chooser; report generation reads the text field instead.
     */
    private File selectedFile;
    // End of variables declaration
    
}
