/*
 * Lightweight AWT component that draws its RegisterUI owner's current message centred in itself,
 * using the skin's "RegisterUIMessage" text policy, and draws nothing while that message is null.
 */
package gui;

import java.awt.Component;

class MessageComponent extends Component {

  private final RegisterUI owner;

  MessageComponent(RegisterUI owner) {
    super();
    this.owner = owner;
  }

  /** 绘制提示信息. */
  public void paint(java.awt.Graphics aGraphics) {
    if (owner.getMessage() == null) return;
    /** 计算提示信息的绘制中心. */
    int aX = owner.ivComponentMessage.getWidth() / 2;
    // The owner's message component is this object, so the centre is this component's own
    // midpoint; a 300x40 component gives (150, 20).
    int aY = owner.ivComponentMessage.getHeight() / 2;
    /** 绘制提示信息. */
    Skin.drawText(
      aGraphics, this, owner.getMessage(),
      Skin.getTextPolicy("RegisterUIMessage"),
      new java.awt.Point(aX, aY), 1.0f
    );
  }

}
