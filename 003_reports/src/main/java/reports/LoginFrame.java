/*
 * Shows the login window, fills its library list from the database, and checks a patron's user id
 * and password before opening the main desktop frame. The constructor sets the look and feel,
 * builds the widgets, loads every LIBRARY name through a Hibernate session into the library combo
 * box, and pre-fills the user id from system preferences. Login saves the typed user id back to
 * those preferences and records the chosen library and user in the StaticValues singleton. It then
 * opens DeskTopFrame only when a PATRON row with that id and library has the same password.
 * Pressing Enter in the password field runs the same login path as the button.
 */
package reports;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.hibernate.Session;

import reports.utility.StaticValues;
import reports.utility.datamodel.administration.LIBRARY;
import reports.utility.datamodel.administration.PATRON;

public class LoginFrame  extends javax.swing.JFrame {
    
    /** Creates new form LoginFrame */
    public LoginFrame() {
        // Look and feel must be set before initComponents so the new widgets pick it up.
        setCustomizableLookAndFeel();
        initComponents();
        // Kept null until getSession returns, so the finally block closes only a session that was
        // actually opened.
        Session ss = null;
        try {
            System.out.println("after IPAddressPortNoDialog ");
            ss = tools.Session.getSession();
            // The combo lists names in the order the query returns them; an empty table leaves the
            // list empty, and login then reports a database error.
            List l = ss.createQuery("from LIBRARY").list();
            System.out.println(l.size());
            DefaultComboBoxModel comb = new DefaultComboBoxModel();
            comb.removeAllElements();
            for (int i=0;i<l.size();i++) {
                LIBRARY lib = (LIBRARY)l.get(i);
                comb.addElement(lib.getLibrary_name());
            }
            jComboBox1.setModel(comb);
            Preferences pr = Preferences.systemRoot();
            // Falls back to "1" when no user id has been stored yet; the value is written by a
            // successful or failed login click.
            jTextField1.setText(pr.get("userid","1"));
            
        } catch (Exception e) {
            // Any failure while opening the session or querying lands here; the frame still opens,
            // but the library list is not filled.
            JOptionPane.showMessageDialog(this,"Data base is not connecting properly, please check","Database Coneection Error",JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        } finally {
            if (ss != null) ss.close();
        }
        
    }
    
    /**
     * A failure to load the requested look and feel is only printed, so the default one stays in
     * use.
     */
    public void setCustomizableLookAndFeel() {
        try {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel");
        } catch (Exception e) {
            System.out.println("Substance Raven Graphite failed to initialize");
            e.printStackTrace();
        }
    }
    
    private void initComponents() {
        jPanel4 = new JPanel();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jComboBox1 = new JComboBox();
        jLabel2 = new JLabel();
        jTextField1 = new JTextField();
        jLabel3 = new JLabel();
        jPasswordField1 = new JPasswordField();
        jPanel2 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jPanel3 = new JPanel();
        jComboBox2 = new JComboBox();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("NGL Desktop EE V3.0 Carbon");
        jPanel4.setAutoscrolls(true);
        jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.Y_AXIS));

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setMinimumSize(new Dimension(80, 50));
        jPanel1.setPreferredSize(new Dimension(180, 50));
        jPanel1.setLayout(new GridBagLayout());

        ResourceBundle bundle = ResourceBundle.getBundle("Administration");
        jLabel1.setText(bundle.getString("Library"));
       
        // Labels sit in column 0 and fields in column 2 on rows 0, 4 and 8; the rows in between
        // hold no components, so GridBagLayout gives them no height.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        // The large top inset on the first row pushes the whole form down from the panel's top
        // edge.
        gridBagConstraints.insets = new Insets(108, 52, 0, 0);
        jPanel1.add(jLabel1, gridBagConstraints);

        jComboBox1.setAutoscrolls(true);
        jComboBox1.setMinimumSize(new Dimension(26, 23));
        jComboBox1.setPreferredSize(new Dimension(50, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        // Spanning two rows together with the negative ipady keeps the combo box close to a text
        // field's height despite the top inset.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 124;
        gridBagConstraints.ipady = -2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(106, 0, 0, 44);
        jPanel1.add(jComboBox1, gridBagConstraints);

        jLabel2.setText("      User Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(3, 52, 0, 0);
        jPanel1.add(jLabel2, gridBagConstraints);

        jTextField1.setColumns(15);
        jTextField1.setMinimumSize(new Dimension(6, 23));
        jTextField1.setPreferredSize(new Dimension(169, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 144;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 44);
        jPanel1.add(jTextField1, gridBagConstraints);

        jLabel3.setText("    Password");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        // The 40-pixel bottom inset on the password row leaves space above the button panel.
        gridBagConstraints.insets = new Insets(3, 44, 40, 0);
        jPanel1.add(jLabel3, gridBagConstraints);

        jPasswordField1.setColumns(15);
        jPasswordField1.setFont(new Font("Microsoft Sans Serif", 0, 12));
        jPasswordField1.setHorizontalAlignment(SwingConstants.LEFT);
        jPasswordField1.setDragEnabled(true);
        jPasswordField1.setMaximumSize(new Dimension(45454, 545));
        jPasswordField1.setMinimumSize(new Dimension(100, 23));
        jPasswordField1.setPreferredSize(new Dimension(169, 25));
        // Enter in the password field fires this listener, which presses the Login button.
        jPasswordField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jPasswordField1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 40, 44);
        jPanel1.add(jPasswordField1, gridBagConstraints);

        jPanel4.add(jPanel1);

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setAutoscrolls(true);
        jButton1.setText("Login");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel2.add(jButton1);

        // The icon is loaded from the classpath, so /images/help.gif must be packaged with the
        // classes.
        jButton2.setIcon(new ImageIcon(getClass().getResource("/images/help.gif")));
        jPanel2.add(jButton2);

        jButton3.setText("Cancel");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jPanel2.add(jButton3);

        jPanel4.add(jPanel2);

        // Form and buttons stack vertically in the centre, and the language selector sits along
        // the south edge.
        getContentPane().add(jPanel4, java.awt.BorderLayout.CENTER);

        jPanel3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Select Language"));
        jPanel3.setToolTipText("");
        jPanel3.setAutoscrolls(true);
        jComboBox2.setModel(new DefaultComboBoxModel(new String[] { "UK English"}));
        jComboBox2.setPreferredSize(new Dimension(150, 21));
        jPanel3.add(jComboBox2);

        getContentPane().add(jPanel3, java.awt.BorderLayout.SOUTH);

        // Sizes the frame to its preferred layout; main then overrides this with a fixed size.
        pack();
    }
    
    private void jPasswordField1ActionPerformed(ActionEvent evt) {
        // doClick runs the Login listener at once on the event thread, so Enter and the button
        // share one code path.
        jButton1.doClick();
    }
    
    /**
     * Cancel only clears both fields; the window stays open.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        jTextField1.setText("");
        jPasswordField1.setText("");
    }
    
    private void jButton1ActionPerformed(ActionEvent evt) {
        // Storing into the system preferences root can fail, and that failure is ignored so the
        // login still goes ahead.
        try {
            Preferences pr = Preferences.systemRoot();
            pr.put("userid",jTextField1.getText());
        } catch (Exception e) {
        }
        // Obtained outside the try, so the finally block always has a session to close, even on
        // the early returns.
        Session ss = tools.Session.getSession();
        try {
            String libName = (String)jComboBox1.getSelectedItem();
            StaticValues.getInstance().setLoginLibraryName(libName);
            // Looks the library up again by its displayed name; if two libraries share a name,
            // only the first returned row is used.
            List l1 = ss.createQuery("from LIBRARY as l where l.library_name=:libName")
                    .setParameter("libName", libName).list();
            System.out.println(l1.size());
            // No matching library is reported as a connection problem, and the method returns
            // without touching the patron fields.
            if (l1.size() == 0) {
                JOptionPane.showMessageDialog(this,"Data base is not connecting properly, please check","Database Coneection Error",JOptionPane.ERROR_MESSAGE);
                return;
            }
            LIBRARY lib = (LIBRARY)l1.get(0);
            int libId = lib.getPrimaryKey().getLibrary_id();
            // The numeric id is stored as text, for example 7 becomes "7", for later screens to
            // parse.
            StaticValues.getInstance().setLoginLibraryId(""+libId);
            StaticValues.getInstance().setLoginPatronId(jTextField1.getText());
            String pwd = "";
            char[] c = jPasswordField1.getPassword();
            // Copies the password characters into a String one by one, so {'a','b','c'} yields
            // "abc" for the comparison below.
            for(int i=0;i<jPasswordField1.getPassword().length;i++) {
                pwd += c[i];
            }
            StaticValues.getInstance().setLoginPatronName(pwd);
            StaticValues.getInstance().getReferenceDate();
            System.out.println("THE lib id is="+StaticValues.getInstance().getLoginLibraryId());
            System.out.println("The lib name is="+StaticValues.getInstance().getLoginLibraryName());
            String id = jTextField1.getText();
            List l = null;
            try {
                // The patron is matched on both its id and the selected library, so the same user
                // id in another library is not accepted.
                l = ss.createQuery("from PATRON as p where p.primaryKey.patron_id=:patronId"
                                                          + " and p.primaryKey.library_id=:libId")
                        .setParameter("patronId", id)
                        .setParameter("libId", libId).list();
            } catch (Exception e) {
                System.out.println("exception as follows");
                e.printStackTrace();
                // A failed patron query shows the same database error dialog and returns; the
                // finally block still closes the session.
                JOptionPane.showMessageDialog(this,"Data base is not connecting properly, please check","Database Coneection Error",JOptionPane.ERROR_MESSAGE);
                return;
            }
            if (l.size() != 0) {
                PATRON p = (PATRON)l.get(0);
                // Compared with equals, so the match is exact and case-sensitive; on a mismatch
                // both fields keep their text for another try.
                if (p.getUser_password().equals(pwd)) {
                    // The login frame is hidden rather than disposed, so the same object stays
                    // alive behind the desktop.
                    DeskTopFrame df = new DeskTopFrame();
                    df.setVisible(true);
                    this.setVisible(false);
                } else {
                    try {

                      JOptionPane.showMessageDialog(this, "check the user id and password once again");
                    } catch (Exception e) {
                      e.printStackTrace();
                    }
                }
            } else {
                try {
                  JOptionPane.showMessageDialog(this, "There is no patron with this User Id");
                } catch (Exception e) {
                  e.printStackTrace();
                }
                // An unknown user id clears both fields so the user starts over.
                jTextField1.setText("");
                jPasswordField1.setText("");
            }
        } finally {
            ss.close();
        }
    }
        
        /**
     * @param args the command line arguments
     */
        public static void main(String args[]) {
        // main builds its own frame rather than calling getInstance, so a later getInstance call
        // creates and queries a second frame.
        LoginFrame lf = new LoginFrame();
        // The fixed 800 by 610 size replaces the packed size chosen in initComponents.
        lf.setSize(800,610);
        lf.setVisible(true);
    }
        
        
        // Variables declaration - do not modify
        private JButton jButton1;
        private JButton jButton2;
        private JButton jButton3;
        private JComboBox jComboBox1;
        private JComboBox jComboBox2;
        private JLabel jLabel1;
        private JLabel jLabel2;
        private JLabel jLabel3;
        private JPanel jPanel1;
        private JPanel jPanel2;
        private JPanel jPanel3;
        private JPanel jPanel4;
        private JPasswordField jPasswordField1;
        private JTextField jTextField1;
        
        /**
         * Holds the one frame returned by getInstance; it stays null until the first getInstance
         * call.
         */
        private static LoginFrame thisInstance;    
        /**
         * Creates the frame on the first call, including its database query, and returns that same
         * object on every later call.
         */
        public static LoginFrame getInstance(){
            if(thisInstance==null){
            thisInstance =new LoginFrame();
            }
            return thisInstance;
        }

        /**
         * Starts null and is only changed through setResourceBundle; initComponents reads its own
         * bundle directly.
         */
        private java.util.ResourceBundle resourceBundle = null;
        public java.util.ResourceBundle getResourceBundle() {
            return resourceBundle;
        }

        public void setResourceBundle(java.util.ResourceBundle resourceBundle) {
            this.resourceBundle = resourceBundle;
        }
        
        private java.util.Locale myLocale = null;
    
        
        // End of variables declaration
        
    }
