package gui;

/**
 * Splash window shown while the program loads. It uses nothing that is loaded after it (Security,
 * Config, Skin): only the program icon of the resources.
 */
public final class WinSplash extends javax.swing.JWindow {

  /** Builds a centred window showing the program icon. */
  public WinSplash() {
    javax.swing.JLabel iLabel =
      new javax.swing.JLabel(ResMgr.getIconFromResources("ProgramIcon.gif"));
    iLabel.setOpaque(true);
    iLabel.setBackground(java.awt.Color.darkGray);
    getContentPane().add(iLabel);
    setSize(320, 200);
    setLocationRelativeTo(null);
  }

}
