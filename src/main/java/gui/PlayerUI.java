/*
 * Player-name panel with no layout manager. It holds an Apply button and a transparent, centred
 * text field, and paints the skin's background image behind them. updateSkin places both children
 * and sets the button's normal, pressed and rollover icons from Skin keys that start with
 * "PlayerUI". Children are created on first use by their getters.
 */
package gui;

public final class PlayerUI extends javax.swing.JPanel {

  /** 玩家最后确认按钮. */
  private javax.swing.JButton ivButtonApply;

  /** 玩家姓名. */
  private javax.swing.JTextField ivText1;

  /** 类构造器. */
  public PlayerUI() {
    // Null layout; the panel and its children have zero size until updateSkin gives them bounds.
    super(null, false);
    initComponents();
  }

  /** 返回玩家最后确认按钮. */
  protected javax.swing.JButton getButtonApply() {
    // Created once and then reused; the button is transparent, borderless and has no focus ring,
    // so only its skin icons show.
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

  /** 返回玩家姓名. */
  protected javax.swing.JTextField getText1() {
    if(ivText1 == null) {
      // The starting text is read from Config only when the field is first created; later calls
      // return the same field unchanged.
      ivText1 = new javax.swing.JTextField(Config.getPlayer());
      /** 设置背景属性. */
      ivText1.setOpaque(false);
      /** 设置字体属性. */
      ivText1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 30));
      // Orange bold 30-point text with a white caret on a transparent, borderless field, so the
      // skin image shows around the letters.
      ivText1.setForeground(java.awt.Color.orange);
      ivText1.setCaretColor(java.awt.Color.white);
      /** 设置水平对齐属性. */
      ivText1.setHorizontalAlignment(javax.swing.JTextField.CENTER);
      /** 设置边界属性. */
      ivText1.setBorder(null);
    }
    return(ivText1);
  }

  /**
   * The button is added first, so it is painted above the text field where they overlap.
   */
  private void initComponents() {
    /** 加入按钮组件. */
    add(getButtonApply());
    /** 加入文本域组件. */
    add(getText1());
    /** 启用外来因素可用性. */
    enableEvents(
      java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK
    );
  }

  /** 绘制外观. */
  public void paintComponent(java.awt.Graphics aGraphics) {
    aGraphics.drawImage(
      Skin.getIcon("PlayerUIIcon").getImage(), 0, 0, null
    );
  }

  /** 更新外观. */
    protected void updateSkin() {
    /** 调整PlayerUI的位置. */
    setBounds(Skin.getBounds("PlayerUI"));
    /** 调整PlayerUIApply的位置. */
    getButtonApply().setBounds(Skin.getBounds("PlayerUIApply"));
    /** 设置ivButtonApply按钮在常规状态下的按钮外观. */
    getButtonApply().setIcon(
      Skin.getIcon("PlayerUIApplyIcon")
    );
    /** 设置ivButtonApply按钮在按下状态下的按钮外观. */
    getButtonApply().setPressedIcon(
      Skin.getIcon("PlayerUIApplyPressedIcon")
    );
    /** 设置ivButtonApply按钮在滑入状态下的按钮外观. */
    getButtonApply().setRolloverIcon(
      Skin.getIcon("PlayerUIApplyRolloverIcon")
    );
    /** 调整PlayerUIText1的位置. */
    getText1().setBounds(Skin.getBounds("PlayerUIText1"));
  }

}
