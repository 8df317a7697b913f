/*
 * Pause overlay panel with no layout manager. It holds one transparent Exit button, created on
 * first use, and paints the skin's background image. updateSkin sets the panel and button bounds
 * and the button's three icons from Skin keys that start with "PauseUI".
 */
package gui;

public final class PauseUI extends javax.swing.JPanel {

  /** 停顿游戏界面之后回到进行态按钮. */
  private javax.swing.JButton ivButtonExit;

  /** 类构造器. */
  public PauseUI() {
    // Null layout and no double buffering; nothing has a size until updateSkin runs.
    super(null, false);
    initComponents();
  }

  /** 返回停顿游戏界面之后回到进行态按钮. */
  protected javax.swing.JButton getButtonExit() {
    // Created once and then reused; the button is transparent and borderless so only the skin
    // icons show, with rollover enabled.
    if(ivButtonExit == null) {
      ivButtonExit = new javax.swing.JButton();
      /** 设置背景属性. */
      ivButtonExit.setOpaque(false);
      /** 设置展示属性. */
      ivButtonExit.setContentAreaFilled(false);
      /** 设置边界属性. */
      ivButtonExit.setBorderPainted(false);
      /** 设置反馈属性. */
      ivButtonExit.setFocusPainted(false);
      /** 启用外来因素可用性. */
      ivButtonExit.setRolloverEnabled(true);
      /** 不拓展组件焦点. */
      ivButtonExit.setRequestFocusEnabled(false);
    }
    return(ivButtonExit);
  }

  /**
   * Adds the single button and turns on mouse-motion event delivery for the panel.
   */
  private void initComponents() {
    /** 加入按钮组件. */
    add(getButtonExit());
    /** 启用外来因素可用性. */
    enableEvents(
      java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK
    );
  }

  /** 绘制外观. */
  public void paintComponent(java.awt.Graphics aGraphics) {
    aGraphics.drawImage(
      Skin.getIcon("PauseUIIcon").getImage(), 0, 0, null
    );
  }

  /** 更新外观. */
  protected void updateSkin() {
    /** 调整PauseUI的位置. */
    setBounds(Skin.getBounds("PauseUI"));
    /** 调整PauseUIExit的位置. */
    getButtonExit().setBounds(Skin.getBounds("PauseUIExit"));
    /** 设置ivButtonExit按钮在常规状态下的按钮外观. */
    getButtonExit().setIcon(
      Skin.getIcon("PauseUIExitIcon")
    );
    /** 设置ivButtonExit按钮在按下状态下的按钮外观. */
    getButtonExit().setPressedIcon(
      Skin.getIcon("PauseUIExitPressedIcon")
    );
    /** 设置ivButtonExit按钮在滑入状态下的按钮外观. */
    getButtonExit().setRolloverIcon(
      Skin.getIcon("PauseUIExitRolloverIcon")
    );
  }

}
