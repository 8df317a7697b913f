/*
 * Help panel that shows a page in a read-only editor pane inside a scroll pane whose scroll bars
 * are never drawn. The hidden vertical scroll bar is still driven: the mouse wheel moves it 100
 * pixels per notch, and the Up and Down buttons move it 100 pixels per press and play a click
 * sound. The panel has no layout manager, so every position comes from updateSkin, which reads
 * bounds and icons from Skin under keys that start with "HelpUI". paintComponent draws the skin's
 * background image. Each child is created on first use by its getter, so the getters can be called
 * in any order.
 */
package gui;

import java.net.URL;

public final class HelpUI extends javax.swing.JPanel {

  /** 向上移动滚动条的方向变量. */
  private static final int UP = +1;

  /** 向下移动滚动条的方向变量. */
  private static final int DOWN = -1;

  /** 退出帮助按钮. */
  private javax.swing.JButton ivButtonExit;

  /** 滚动条向上移动按钮. */
  private javax.swing.JButton ivButtonUp;

  /** 滚动条向下移动按钮. */
  private javax.swing.JButton ivButtonDown;

  /** 帮助页面所使用的滚动面板. */
  private javax.swing.JScrollPane ivScrollPane;

  /** 帮助页面所使用的编辑面板. */
  private javax.swing.JEditorPane ivEditorPane;

  /** 类构造器. */
  public HelpUI() {
    // Null layout and no double buffering; children have zero size until updateSkin gives them
    // bounds.
    super(null, false);
    initComponents();
  }

  /** 按照给定的网址展示帮助页面. */
  public void display(URL aPage) throws Exception {
    // If setPage throws, the exception reaches the caller and the panel's visibility is not
    // changed.
    getEditorPane().setPage(aPage);
    /** 使得打开的帮助界面成为焦点所在. */
    setVisible(true);
  }

  /** 返回向下移动按钮. */
  protected javax.swing.JButton getButtonDown() {
    // Created once and then reused; the button is transparent, with no border or focus ring, so
    // only the skin icons show, and rollover lets the rollover icon appear.
    if(ivButtonDown == null) {
      ivButtonDown = new javax.swing.JButton();
      /** 设置背景属性. */
      ivButtonDown.setOpaque(false);
      /** 设置展示属性. */
      ivButtonDown.setContentAreaFilled(false);
      /** 设置边界属性. */
      ivButtonDown.setBorderPainted(false);
      /** 设置反馈属性. */
      ivButtonDown.setFocusPainted(false);
      /** 启用外来因素可用性. */
      ivButtonDown.setRolloverEnabled(true);
      /** 不拓展组件焦点. */
      ivButtonDown.setRequestFocusEnabled(false);
    }
    return(ivButtonDown);
  }

  /** 返回退出帮助按钮. */
  protected javax.swing.JButton getButtonExit() {
    // Set up the same way as the Down button: transparent, borderless, rollover on, and it takes
    // no focus when clicked.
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

  /** 返回滚动条向上移动按钮. */
  protected javax.swing.JButton getButtonUp() {
    // Set up the same way as the Down button: transparent, borderless, rollover on, and it takes
    // no focus when clicked.
    if(ivButtonUp == null) {
      ivButtonUp = new javax.swing.JButton();
      /** 设置背景属性. */
      ivButtonUp.setOpaque(false);
      /** 设置展示属性. */
      ivButtonUp.setContentAreaFilled(false);
      /** 设置边界属性. */
      ivButtonUp.setBorderPainted(false);
      /** 设置反馈属性. */
      ivButtonUp.setFocusPainted(false);
      /** 启用外来因素可用性. */
      ivButtonUp.setRolloverEnabled(true);
      /** 不拓展组件焦点. */
      ivButtonUp.setRequestFocusEnabled(false);
    }
    return(ivButtonUp);
  }

  /** 返回帮助页面所使用的编辑面板. */
  protected javax.swing.JEditorPane getEditorPane() {
    // Read-only, so the user cannot edit the help text.
    if(ivEditorPane == null) {
      ivEditorPane = new javax.swing.JEditorPane();
      /** 禁止在编辑面板上直接编辑文本. */
      ivEditorPane.setEditable(false);
    }
    return(ivEditorPane);
  }

  /** 返回帮助页面所使用的滚动面板. */
  protected javax.swing.JScrollPane getScrollPane() {
    // Both scroll bars are hidden, but the vertical bar's model still holds the scroll offset that
    // the listeners change.
    if(ivScrollPane == null) {
      ivScrollPane = new javax.swing.JScrollPane();
      /** 设置边界属性. */
      ivScrollPane.setBorder(null);
      /** 设置水平配置策略为“从不显示”. */
      ivScrollPane.setHorizontalScrollBarPolicy(
        javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
      );
      /** 设置垂直配置策略为“从不显示”. */
      ivScrollPane.setVerticalScrollBarPolicy(
        javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER
      );
      /** 不拓展组件焦点. */
      ivScrollPane.setRequestFocusEnabled(false);
      /** 设置视角观察区域. */
      ivScrollPane.setViewportView(getEditorPane());
    }
    return(ivScrollPane);
  }

  /**
   * Swing paints earlier-added children on top, so the buttons stay above the scroll pane where
   * they overlap.
   */
  private void initComponents() {
    /** 加入按钮组件. */
    add(getButtonExit());
    add(getButtonUp());
    add(getButtonDown());
    /** 加入滚动轴组件. */
    add(getScrollPane());
    /** 设置相关的事件处理程序. */
    initListeners();
    /** 启用外来因素可用性. */
    enableEvents(
      java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK
    );
    /** 启用外来因素可用性. */
    enableEvents(
      java.awt.AWTEvent.MOUSE_EVENT_MASK
    );
  }

  /** 设置所有的事件处理程序. */
  private void initListeners() {
    /** 支持在帮助面板上滚动鼠标车轮. */
    addMouseWheelListener(new java.awt.event.MouseWheelListener() {
      /** 鼠标车轮事件处理程序. */
      public void mouseWheelMoved(java.awt.event.MouseWheelEvent aMouseWheelEvent) {
        // Wheel handler for wheel events over the panel itself.
        int iPreviousMin =
          getScrollPane().getVerticalScrollBar().getValue();
        // The step is 100 pixels per notch: a rotation of 2 moves down 200, and -1 moves up 100.
        // The scroll bar keeps the result within its range.
        int iMoveForward = 100 * aMouseWheelEvent.getWheelRotation();
        getScrollPane().getVerticalScrollBar().setValue(
          iPreviousMin + iMoveForward
        );
      }
    });
    /** 支持在滚动面板上滚动鼠标车轮. */
    getScrollPane().addMouseWheelListener(new java.awt.event.MouseWheelListener() {
      /** 鼠标车轮事件处理程序. */
      public void mouseWheelMoved(java.awt.event.MouseWheelEvent aMouseWheelEvent) {
        // AWT delivers a wheel event to the deepest component that has wheel listeners, so the
        // same 100-pixel step is registered on the scroll pane too.
        int iPreviousMin =
          getScrollPane().getVerticalScrollBar().getValue();
        int iMoveForward = 100 * aMouseWheelEvent.getWheelRotation();
        getScrollPane().getVerticalScrollBar().setValue(
          iPreviousMin + iMoveForward
        );
      }
    });
    /** 滚动条向上移动帮助页面上的信息数据. */
    getButtonUp().addActionListener(new java.awt.event.ActionListener() {
      // Scrolls up 100 pixels per press; from 50 the value becomes -50, which the scroll bar holds
      // at its minimum of 0.
      public void actionPerformed(java.awt.event.ActionEvent aActionEvent) {
        /** 按钮撞击声效. */
        Skin.playSound("ClipButtonAction");
        /** 执行向上滚动操作. */
        int iPreviousMin =
          getScrollPane().getVerticalScrollBar().getValue();
        getScrollPane().getVerticalScrollBar().setValue(
          iPreviousMin - 100
        );
      }
    });
    /** 滚动条向下移动帮助页面上的信息数据. */
    getButtonDown().addActionListener(new java.awt.event.ActionListener() {
      // Scrolls down 100 pixels per press; the scroll bar caps the value at its maximum minus the
      // visible extent.
      public void actionPerformed(java.awt.event.ActionEvent aActionEvent) {
        /** 按钮撞击声效. */
        Skin.playSound("ClipButtonAction");
        /** 执行向下滚动操作. */
        int iPreviousMin =
          getScrollPane().getVerticalScrollBar().getValue();
        getScrollPane().getVerticalScrollBar().setValue(
          iPreviousMin + 100
        );
      }
    });
  }

  /** 绘制外观. */
  public void paintComponent(java.awt.Graphics aGraphics) {
    // The background is only the skin image, drawn at the origin at its own size; the superclass
    // painting is not called.
    aGraphics.drawImage(
      Skin.getIcon("HelpUIIcon").getImage(), 0, 0, null
    );
  }

  /** 更新外观. */
  protected void updateSkin() {
    /** 调整HelpUI的位置. */
    setBounds(Skin.getBounds("HelpUI"));
    /** 调整HelpUIExit的位置. */
    getButtonExit().setBounds(Skin.getBounds("HelpUIExit"));
    /** 设置ivButtonExit按钮在常规状态下的按钮外观. */
    getButtonExit().setIcon(
      Skin.getIcon("HelpUIExitIcon")
    );
    /** 设置ivButtonExit按钮在按下状态下的按钮外观. */
    getButtonExit().setPressedIcon(
      Skin.getIcon("HelpUIExitPressedIcon")
    );
    /** 设置ivButtonExit按钮在滑入状态下的按钮外观. */
    getButtonExit().setRolloverIcon(
      Skin.getIcon("HelpUIExitRolloverIcon")
    );
    /** 调整HelpUIUp的位置. */
    getButtonUp().setBounds(Skin.getBounds("HelpUIUp"));
    /** 设置ivButtonUp按钮在常规状态下的按钮外观. */
    getButtonUp().setIcon(
      Skin.getIcon("HelpUIUpIcon")
    );
    /** 设置ivButtonUp按钮在按下状态下的按钮外观. */
    getButtonUp().setPressedIcon(
      Skin.getIcon("HelpUIUpPressedIcon")
    );
    /** 设置ivButtonUp按钮在滑入状态下的按钮外观. */
    getButtonUp().setRolloverIcon(
      Skin.getIcon("HelpUIUpRolloverIcon")
    );
    /** 调整HelpUIDown的位置. */
    getButtonDown().setBounds(Skin.getBounds("HelpUIDown"));
    /** 设置ivButtonDown按钮在常规状态下的按钮外观. */
    getButtonDown().setIcon(
      Skin.getIcon("HelpUIDownIcon")
    );
    /** 设置ivButtonDown按钮在按下状态下的按钮外观. */
    getButtonDown().setPressedIcon(
      Skin.getIcon("HelpUIDownPressedIcon")
    );
    /** 设置ivButtonDown按钮在滑入状态下的按钮外观. */
    getButtonDown().setRolloverIcon(
      Skin.getIcon("HelpUIDownRolloverIcon")
    );
    /** 调整HelpUIScrollPane的位置. */
    getScrollPane().setBounds(Skin.getBounds("HelpUIScrollPane"));
  }

}
