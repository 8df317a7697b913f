/*
 * Registration panel with no layout manager. It holds two text fields for Security's user and key,
 * Apply, Help, Web and Exit buttons, a message component and a countdown label. display(n) starts
 * a Swing timer that counts n down once per second in the label; at zero it hides the label and
 * shows the Exit button, so Exit is only reachable after the countdown. updateSkin gives the label
 * the same bounds as the Exit button, so one takes the other's place. setMessage stores the text
 * and repaints MessageComponent, which reads it back through getMessage.
 */
package gui;

import java.awt.Component;

public final class RegisterUI extends javax.swing.JPanel {

  /** 应用软件注册. */
  private javax.swing.JButton ivButtonApply;

  /** 退出软件注册. */
  private javax.swing.JButton ivButtonExit;

  /** 帮助软件注册. */
  private javax.swing.JButton ivButtonHelp;

  /** 链接网址注册. */
  private javax.swing.JButton ivButtonWeb;

  /** 显示数字`秒', 以便用户可以等待相对合适的时间之后再退出. */
  private javax.swing.JLabel ivLabelExit;

  /** 显示软件注册信息. */
  Component ivComponentMessage;

  /** 显示软件注册信息. */
  private String ivMessage;

  /** 软件注册. */
  private javax.swing.JTextField ivText1;

  /** 软件注册. */
  private javax.swing.JTextField ivText2;

  /** 启动倒计时的时钟. */
  private javax.swing.Timer ivTimer;

  /** 带计时的软件注册(时钟dx=1000毫秒). */
  private int ivTimerTime;

  /** 类构造器. */
  public RegisterUI() {
    // Null layout; every child stays at zero size until updateSkin runs.
    super(null, false);
    initComponents();
  }

  /** 显示软件注册对话框. */
  protected void display(int aTimerTime) {
    /** 如果注册对话框已经显示, 就直接退出. */
    if (isVisible() == true) {
      // While the panel is visible, a new call leaves the running countdown alone and ignores its
      // argument.
      return;
    }
    /** 请求停止用户注册界面的更新, 然后设置新的时钟锁定数字. */
    if (ivTimer != null) {
      if (ivTimer.isRunning() == true) {
        // Stops the previous timer so two timers never decrement the same counter.
        ivTimer.stop();
      }
    }
    // Also writes the number into the label, so display(10) shows "10" at once.
    setTimerTime(aTimerTime);
    /** 配置用户注册界面中的时钟, 让用户可以对比等待的时间之后, 再退出软件. */
    ivTimer = new javax.swing.Timer(1000, new java.awt.event.ActionListener() {
      // Swing fires this on the event thread every 1000 ms. Starting from 3, the label reads 2, 1,
      // then 0, and at 0 it is swapped for Exit. A start of 0 or less still waits one tick, then
      // drops to -1 or below and swaps.
      public void actionPerformed(java.awt.event.ActionEvent aActionEvent) {
        /** 更新时钟锁定时间. */
        setTimerTime(getTimerTime() - 1);
        // Tested with <= so a negative starting value also ends the countdown.
        if (getTimerTime() <= 0) {
          /** 如果已经到达锁定时间, 就停止时钟. */
          ivTimer.stop();
          /** 停止时钟的倒计时刷新, 恢复退出命令按钮界面. */
          getLabelExit().setVisible(false);
          getButtonExit().setVisible(true);
        }
      }
    });
    /** 设置用户注册信息. */
    getText1().setText(Security.getUser());
    // Both fields are reloaded from Security on each display, discarding anything typed earlier.
    getText2().setText(Security.getKey());
    /** 清除提示信息. */
    setMessage(null);
    /** 设置用户界面的计时(或者退出)图标状态. */
    getLabelExit().setVisible(true);
    // Exit stays hidden until the timer reaches zero.
    getButtonExit().setVisible(false);
    /** 启动时钟. */
    ivTimer.start();
    /** 显示软件注册对话框. */
    setVisible(true);
  }

  /** 返回应用软件注册. */
  protected javax.swing.JButton getButtonApply() {
    // Created once and then reused; transparent, borderless and focusless, with rollover enabled
    // so skin icons change on hover.
    if(ivButtonApply == null) {
      ivButtonApply = new javax.swing.JButton();
      /** 设置背景属性. */
      ivButtonApply.setOpaque(false);
      /** 设置展示属性. */
      ivButtonApply.setContentAreaFilled(false);
      /** 设置边界属性. */
      ivButtonApply.setBorderPainted(false);
      /** 设置反馈属性. */
      ivButtonApply.setFocusPainted(false);
      /** 启用外来因素可用性. */
      ivButtonApply.setRolloverEnabled(true);
      /** 不拓展组件焦点. */
      ivButtonApply.setRequestFocusEnabled(false);
    }
    return(ivButtonApply);
  }

  /** 返回退出软件注册. */
  protected javax.swing.JButton getButtonExit() {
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

  /** 返回帮助软件注册. */
  protected javax.swing.JButton getButtonHelp() {
    if(ivButtonHelp == null) {
      ivButtonHelp = new javax.swing.JButton();
      /** 设置背景属性. */
      ivButtonHelp.setOpaque(false);
      /** 设置展示属性. */
      ivButtonHelp.setContentAreaFilled(false);
      /** 设置边界属性. */
      ivButtonHelp.setBorderPainted(false);
      /** 设置反馈属性. */
      ivButtonHelp.setFocusPainted(false);
      /** 启用外来因素可用性. */
      ivButtonHelp.setRolloverEnabled(true);
      /** 不拓展组件焦点. */
      ivButtonHelp.setRequestFocusEnabled(false);
    }
    return(ivButtonHelp);
  }

  /** 返回链接网址注册. */
  protected javax.swing.JButton getButtonWeb() {
    if(ivButtonWeb == null) {
      ivButtonWeb = new javax.swing.JButton();
      /** 设置背景属性. */
      ivButtonWeb.setOpaque(false);
      /** 设置展示属性. */
      ivButtonWeb.setContentAreaFilled(false);
      /** 设置边界属性. */
      ivButtonWeb.setBorderPainted(false);
      /** 设置反馈属性. */
      ivButtonWeb.setFocusPainted(false);
      /** 启用外来因素可用性. */
      ivButtonWeb.setRolloverEnabled(true);
      /** 不拓展组件焦点. */
      ivButtonWeb.setRequestFocusEnabled(false);
    }
    return(ivButtonWeb);
  }

  /** 返回提示信息组件. */
  protected Component getComponentMessage() {
    if(ivComponentMessage == null) {
      // The component gets this panel as its owner, and reads the message and its own size through
      // it.
      ivComponentMessage = new MessageComponent(this);
    }
    return(ivComponentMessage);
  }

  /** 返回显示数字`秒'的标签. */
  public javax.swing.JLabel getLabelExit() {
    // The label text is the counter, written by setTimerTime; its colour and font are set in
    // updateSkin.
    if(ivLabelExit== null) {
      ivLabelExit = new javax.swing.JLabel();
      /** 设置水平对齐属性. */
      ivLabelExit.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      /** 设置垂直对齐属性. */
      ivLabelExit.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
      /** 设置背景属性. */
      ivLabelExit.setOpaque(false);
      /** 不拓展组件焦点. */
      ivLabelExit.setRequestFocusEnabled(false);
    }
    return(ivLabelExit);
  }

  /** 返回软件注册的提示信息. */
  protected String getMessage() {
    // Null means MessageComponent draws nothing.
    return(ivMessage);
  }

  /** 返回软件注册. */
  protected javax.swing.JTextField getText1() {
    if(ivText1 == null) {
      // The starting text comes from Security.getUser when the field is created; display refreshes
      // it each time.
      ivText1 = new javax.swing.JTextField(Security.getUser());
      /** 设置背景属性. */
      ivText1.setOpaque(false);
      /** 设置字体属性. */
      ivText1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 16));
      ivText1.setForeground(java.awt.Color.orange);
      ivText1.setCaretColor(java.awt.Color.white);
      /** 设置水平对齐属性. */
      ivText1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
      /** 设置边界属性. */
      ivText1.setBorder(null);
    }
    return(ivText1);
  }

  /** 返回软件注册. */
  protected javax.swing.JTextField getText2() {
    if(ivText2 == null) {
      // The starting text comes from Security.getKey when the field is created; display refreshes
      // it each time.
      ivText2 = new javax.swing.JTextField(Security.getKey());
      /** 设置背景属性. */
      ivText2.setOpaque(false);
      /** 设置字体属性. */
      ivText2.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 16));
      ivText2.setForeground(java.awt.Color.orange);
      ivText2.setCaretColor(java.awt.Color.white);
      /** 设置水平对齐属性. */
      ivText2.setHorizontalAlignment(javax.swing.JTextField.CENTER);
      /** 设置边界属性. */
      ivText2.setBorder(null);
    }
    return(ivText2);
  }

  /** 软件注册的时钟锁定时间. */
  private int getTimerTime() {
    return(ivTimerTime);
  }

  /**
   * Exit is added first and the label last, so where their shared bounds overlap, the button is
   * painted above the label.
   */
  private void initComponents() {
    /** 加入按钮组件. */
    add(getButtonExit());
    add(getButtonApply());
    add(getButtonHelp());
    add(getButtonWeb());
    /** 加入提示信息组件. */
    add(getComponentMessage());
    /** 加入软件注册文本域. */
    add(getText1());
    add(getText2());
    /** 加入数字`秒'的标签. */
    add(getLabelExit());
    /** 启用外来因素可用性. */
    enableEvents(
      java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK
    );
  }

  /** 绘制外观. */
  public void paintComponent(java.awt.Graphics aGraphics) {
    aGraphics.drawImage(
      Skin.getIcon("RegisterUIIcon").getImage(), 0, 0, null
    );
  }

  /** 设置软件注册的提示信息. */
  protected void setMessage(String aMessage) {
    ivMessage = aMessage;
    // Only the message component is repainted, not the whole panel.
    getComponentMessage().repaint();
  }

  /** 软件注册的时钟锁定时间. */
  private void setTimerTime(int aTimerTime) {
    ivTimerTime = aTimerTime;
    // The label shows the raw counter, so 5 appears as "5" and a negative start appears as a
    // negative number.
    getLabelExit().setText(String.valueOf(ivTimerTime));
  }

  /** 更新外观. */
  protected void updateSkin() {
    /** 调整RegisterUI的位置. */
    setBounds(Skin.getBounds("RegisterUI"));
    /** 调整RegisterUIApply的位置. */
    getButtonApply().setBounds(Skin.getBounds("RegisterUIApply"));
    /** 设置ivButtonApply按钮在常规状态下的按钮外观. */
    getButtonApply().setIcon(
      Skin.getIcon("RegisterUIApplyIcon")
    );
    /** 设置ivButtonApply按钮在按下状态下的按钮外观. */
    getButtonApply().setPressedIcon(
      Skin.getIcon("RegisterUIApplyPressedIcon")
    );
    /** 设置ivButtonApply按钮在滑入状态下的按钮外观. */
    getButtonApply().setRolloverIcon(
      Skin.getIcon("RegisterUIApplyRolloverIcon")
    );
    /** 调整RegisterUIExit的位置. */
    getButtonExit().setBounds(Skin.getBounds("RegisterUIExit"));
    /** 设置ivButtonExit按钮在常规状态下的按钮外观. */
    getButtonExit().setIcon(
      Skin.getIcon("RegisterUIExitIcon")
    );
    /** 设置ivButtonExit按钮在按下状态下的按钮外观. */
    getButtonExit().setPressedIcon(
      Skin.getIcon("RegisterUIExitPressedIcon")
    );
    /** 设置ivButtonExit按钮在滑入状态下的按钮外观. */
    getButtonExit().setRolloverIcon(
      Skin.getIcon("RegisterUIExitRolloverIcon")
    );
    /** 调整RegisterUIHelp的位置. */
    getButtonHelp().setBounds(Skin.getBounds("RegisterUIHelp"));
    /** 设置ivButtonHelp按钮在常规状态下的按钮外观. */
    getButtonHelp().setIcon(
      Skin.getIcon("RegisterUIHelpIcon")
    );
    /** 设置ivButtonHelp按钮在按下状态下的按钮外观. */
    getButtonHelp().setPressedIcon(
      Skin.getIcon("RegisterUIHelpPressedIcon")
    );
    /** 设置ivButtonHelp按钮在滑入状态下的按钮外观. */
    getButtonHelp().setRolloverIcon(
      Skin.getIcon("RegisterUIHelpRolloverIcon")
    );
    /** 调整RegisterUIWeb的位置. */
    getButtonWeb().setBounds(Skin.getBounds("RegisterUIWeb"));
    /** 设置ivButtonWeb按钮在常规状态下的按钮外观. */
    getButtonWeb().setIcon(
      Skin.getIcon("RegisterUIWebIcon")
    );
    /** 设置ivButtonWeb按钮在按下状态下的按钮外观. */
    getButtonWeb().setPressedIcon(
      Skin.getIcon("RegisterUIWebPressedIcon")
    );
    /** 设置ivButtonWeb按钮在滑入状态下的按钮外观. */
    getButtonWeb().setRolloverIcon(
      Skin.getIcon("RegisterUIWebRolloverIcon")
    );
    /** 调整RegisterUIMessage的位置. */
    getComponentMessage().setBounds(Skin.getBounds("RegisterUIMessage"));
    /** 调整RegisterUIText1的位置. */
    getText1().setBounds(Skin.getBounds("RegisterUIText1"));
    /** 调整RegisterUIText2的位置. */
    getText2().setBounds(Skin.getBounds("RegisterUIText2"));
    /** 调整RegisterUIExit的位置. */
    getLabelExit().setBounds(Skin.getBounds("RegisterUIExit"));
    /** 设置数字`秒'的前景色. */
    getLabelExit().setForeground(java.awt.Color.white);
    /** 设置数字`秒'的字体. */
    getLabelExit().setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 20));
  }

}
