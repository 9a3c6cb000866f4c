/*
 * Builds a frame whose centre is a JDesktopPane, with a single Acquisitions menu. Each choice of
 * its one item creates a new DepartmentWiseStatistcsReport, adds it to the desktop and shows it.
 * Closing the frame ends the program.
 */
package reports;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import reports.acquisitions.DepartmentWiseStatistcsReport;

/**
 * The window that a good login opens: the reports open inside its desktop.
 */
public class DeskTopFrame extends JFrame {

    public DeskTopFrame() {
        // The size is set after the components are built, so the frame opens at 800 by 610 pixels
        // instead of a packed size.
        initComponents();
        setSize(800, 610);
    }

    private void initComponents() {
        desktopPane = new JDesktopPane();
        jMenuBar1 = new JMenuBar();
        mnAcquisitions = new JMenu();
        miDepartmentWiseStatistics = new JMenuItem();

        // EXIT_ON_CLOSE ends the JVM, so any reports still open close with the frame.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Desktop");
        getContentPane().add(desktopPane, java.awt.BorderLayout.CENTER);

        mnAcquisitions.setText("Acquisitions");
        miDepartmentWiseStatistics.setText("Department wise statistics report");
        miDepartmentWiseStatistics.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                miDepartmentWiseStatisticsActionPerformed(evt);
            }
        });
        mnAcquisitions.add(miDepartmentWiseStatistics);
        jMenuBar1.add(mnAcquisitions);
        setJMenuBar(jMenuBar1);
    }

    private void miDepartmentWiseStatisticsActionPerformed(java.awt.event.ActionEvent evt) {
        // A new report is made on every choice, and earlier ones stay open on the desktop beside
        // it.
        DepartmentWiseStatistcsReport report = new DepartmentWiseStatistcsReport();
        desktopPane.add(report);
        report.setVisible(true);
    }

    private JDesktopPane desktopPane;
    private JMenuBar jMenuBar1;
    private JMenu mnAcquisitions;
    private JMenuItem miDepartmentWiseStatistics;
}
