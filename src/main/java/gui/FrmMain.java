/*
 * Builds and runs the game's main window. The constructor shows a splash window, blocks for about
 * two seconds, then builds the UI and disposes the splash. Building the UI loads security state,
 * configuration and the skin list, then installs a lazily created GameUI in an undecorated 800x600
 * frame centred on screen (at (112, 84) on a 1024x768 screen). Full-screen support is probed once
 * during that build, and the device found is kept in a static field that switchFullScreen and
 * displayURL both read. exitGame saves the configuration, may open the registration page, then
 * ends the JVM.
 */
package gui;

import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

public final class FrmMain extends javax.swing.JFrame implements Controler {

  /** 游戏图形用户接口. */
  private GameUI ivGameUI;

  /** 所有已经定义的皮肤. */
  private static Object[] cvSkinHeaders;
  
  /** 图形设备. */
  private static GraphicsDevice cvGraphicsDevice;

  /** 类构建器. */
  public FrmMain() {
    /** 动态生成启动窗体. */
    WinSplash iWinSplash = new WinSplash(); iWinSplash.show();
    try {
      // Thread.yield and Thread.sleep are static, so they act on the current thread whatever the
      // instance expression is.
      Thread.currentThread().yield();
    } catch(Exception e) {
    }
    /** 启动窗体展示2秒钟. */
    try {
      // Blocks the constructing thread for 2000 ms while the splash stays on screen; an
      // interruption is swallowed.
      Thread.currentThread().sleep(2000);
    } catch(Exception e) {
    }
    /** 初始化GUI. */
    try {
      // Any exception escaping the UI build is reported here, so the splash below is still
      // disposed.
      initComponents();
    } catch(Exception e) {
      /** 报告未预料的异常情况. */
      Errors.reportError(e);
    }
    /** 释放启动窗体资源并且启动软件框架. */
    iWinSplash.dispose(); iWinSplash = null;
  }

  /** 打开网页. */
  public void displayURL(String aURL) {
    /** 如果当前是全屏模式, 那么就需要切换回窗口模式. */
    if (cvGraphicsDevice != null) {
      // Full screen is dropped before the browser opens, so this window is not covering the whole
      // display when the page appears.
      if (cvGraphicsDevice.getFullScreenWindow() != null) {
        cvGraphicsDevice.setFullScreenWindow(null);
      }
    }
    /** 打开网页. */
    BrowserControl.displayURL(aURL);
  }

  /** 退出游戏. */
  public void exitGame() {
    /** 保存配置信息. */
    try {
      // A failed save is only reported, so the registration check and the exit below still run.
      Config.save();
    } catch(Exception e) {
      /** 报告未预料的异常情况. */
      Errors.reportError(e);
    }
    /** 如果软件尚未注册, 那么就打开注册的网页. */
    if (Security.isRegistered() == false) {
      try {
        // Goes through displayURL, so full-screen mode is also left first on this path.
        displayURL(ResMgr.getRegisterURL().toString());
      } catch(Exception e) {
        /** 报告未预料的异常情况. */
        Errors.reportError(e);
      }
    }
    /** 退出软件框架. */
    System.exit(0);
  }

  /** 返回当前游戏界面. */
  public GameUI getGameUI() {
    // Created on the first call with this frame passed in; every later call returns the same
    // panel.
    if (ivGameUI== null) {
      ivGameUI = new GameUI(this);
    }
    return(ivGameUI);
  }

  /** 返回所有已经定义的皮肤. */
  public static Object[] getSkinHeaders() {
    // Still null if the skin listing failed or if initComponents has not run yet.
    return(cvSkinHeaders);
  }

  /** 初始化主要用户接口. */
  private void initComponents() throws Exception {
    /** 读取安全信息. */
    try {
      // A load failure is only reported, and the status check below still runs.
      Security.load();
    } catch(Exception e) {
      /** 报告未预料的异常情况. */
      Errors.reportError(e);
    }
    /** 如果不是期望的密钥组合, 那么就彻底的失败并且退出. */
    if (Security.getStatus() == 0) {
      /** 默认情况终止操作系统程序. */
      System.exit(-2);
    }
    /** 读取或者生成运行时参数配置信息. */
    try {
      // If the stored configuration cannot be read, a default configuration is generated instead.
      Config.load();
    } catch(Exception e) {
      /** 根据缺省参数生成配置信息. */
      Config.generate();
    }
    /** 列举所有的外观皮肤. */
    try {
      // If listing throws, the field keeps its old value (null on first start), and the skin load
      // below then fails and is reported.
      cvSkinHeaders = ResMgr.listSkins();
    } catch(Exception e) {
      /** 报告未预料的异常情况. */
      Errors.reportError(e);
    }
    /** 确认使用的皮肤. */
    try {
      // Always takes the first skin header; a null or empty list makes this throw, which is
      // reported, and no skin is loaded.
      Skin.loadSkin(((SkinHeader)getSkinHeaders()[0]).getFileName());
    } catch(Exception e) {
      /** 报告未预料的异常情况. */
      Errors.reportError(e);
    }
    /** 设置JFrame属性. */
    setName("FrmMain");
    setTitle(Security.getGame());
    // Must run before the frame becomes displayable, because Swing rejects setUndecorated on a
    // displayable frame.
    setUndecorated(true);
    /** 设置JFrame的图标. */
    setIconImage(ResMgr.getIconFromResources("ProgramIcon.gif").getImage());
    /** 设置JFrame图形用户接口. */
    setContentPane(getGameUI());
    /** 设置JFrame位置. */
    setBounds(
      (int)(Toolkit.getDefaultToolkit().getScreenSize().getWidth() - 800) / 2,
      (int)(Toolkit.getDefaultToolkit().getScreenSize().getHeight() - 600) / 2,
      800, 600
    );
    /** 判断是否允许进入全屏模式. */
    if (testFullScreen() == true) {
      // A value of -1 (no full screen) is reset to 0 (windowed) when a capable device exists; any
      // other stored value is kept.
      getGameUI().getButtonFullscreen().setEnabled(true);
      /** 确定离开桌面显示器的程序窗口化配置信息. */
      if (Config.getFullscreen() == -1) {
        Config.setFullscreen(0);
      }
    } else {
      getGameUI().getButtonFullscreen().setEnabled(false);
      /** 确定进入全屏模式的全屏化配置信息. */
      if (Config.getFullscreen() != -1) {
        // Without a capable device the setting is forced to -1 so it cannot ask for full screen.
        Config.setFullscreen(-1);
      }
    }
    /** 显示JFrame界面. */
    show();
  }

  /** 启动游戏. */
  public static void main(String args[]) {
    // The constructor does all the work, so no reference to the frame is kept.
    new FrmMain();
  }

  /** 切换全屏和窗口模式. */
  public void switchFullScreen() {
    // Does nothing unless testFullScreen has found a capable device.
    if (cvGraphicsDevice == null) return;
    // Toggles on whether any window is currently full screen on that device.
    if (cvGraphicsDevice.getFullScreenWindow() != null) {
      /** 退出全屏模式回到桌面模式. */
      cvGraphicsDevice.setFullScreenWindow(null);
      /** 确定离开桌面显示器的程序窗口化配置信息. */
      Config.setFullscreen(0);
    } else {
      /** 进入全屏模式直接操纵桌面显示器. */
      cvGraphicsDevice.setFullScreenWindow(this);
      // If display changes are unsupported, the window stays full screen in the current mode and
      // the setting is not changed to +1.
      if (cvGraphicsDevice.isDisplayChangeSupported()) {
        /** 选择合适的显示模式并且配置显示模式. */
        int i;
        DisplayMode iDisplayMode = null;
        DisplayMode iDisplayModes[] = cvGraphicsDevice.getDisplayModes();
        // Keeps the deepest 800x600 mode, with ties going to the first one listed; modes
        // 800x600x16, 800x600x32 and 1024x768x32 give 800x600x32.
        for (i = 0; i < iDisplayModes.length; i++) {
          /** 挑选800x600中色深最大的显示模式. */
          DisplayMode iDisplayMode2 = iDisplayModes[i];
          if (
            (iDisplayMode2.getWidth() == 800) &&
            (iDisplayMode2.getHeight() == 600)
          ) {
            if (iDisplayMode == null) {
              iDisplayMode = iDisplayMode2;
            } else if (iDisplayMode2.getBitDepth() > iDisplayMode.getBitDepth()) {
              iDisplayMode = iDisplayMode2;
            }
          }
        }
        // With no 800x600 mode the window stays full screen in the current mode and the setting is
        // left unchanged.
        if (iDisplayMode != null) {
          /** 设置显示模式数据. */
          cvGraphicsDevice.setDisplayMode(iDisplayMode);
          /** 确定进入全屏模式的全屏化配置信息. */
          Config.setFullscreen(+1);
        }
      } else {
        /** 显示不允许改变显示模式, 放弃显示模式的调整. */
        return;
      }
    }
  }

  /** 测试是否支持全屏模式. */
  private boolean testFullScreen() {
    boolean iFullScreen = false;
    GraphicsEnvironment iGraphicsEnvironment =
      GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] iGraphicsDevices = iGraphicsEnvironment.getScreenDevices();
    /** 找到全屏显卡设备. */
    cvGraphicsDevice = null;
    // Takes the first screen device, in system order, that supports full screen, replacing any
    // device found earlier.
    int i; for (i = 0; i < iGraphicsDevices.length; i++) {
      if (iGraphicsDevices[i].isFullScreenSupported() == true) {
        cvGraphicsDevice = iGraphicsDevices[i];
        break;
      }
    }
    /** 看看是否得到适配全屏接口的显卡设备. */
    if (cvGraphicsDevice != null) {
      /** 支持JFrame应用全屏模式. */
      iFullScreen = true;
    } else {
      /** 不支持JFrame应用全屏模式. */
      iFullScreen = false;
    }
    return(iFullScreen);
  }

}
