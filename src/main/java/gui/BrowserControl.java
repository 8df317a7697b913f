package gui;

/**<p>This class opens documents in the system's browser.</p>
*/
public final class BrowserControl {

  /** <p>Lock constructor.</p>
  */
  private BrowserControl() {
  }

  /** <p>Starts the browser on a URL as a separate process and returns at once: the command named
  by the BROWSER environment variable when it is set, else the platform's own opener.</p>
  @param pURL URL of the document to show
  */
  public static void displayURL(String pURL) {
    String browser = System.getenv("BROWSER");
    String os = System.getProperty("os.name").toLowerCase();
    String[] command;
    if (browser != null && browser.length() > 0) {
      command = new String[] {browser, pURL};
    } else if (os.startsWith("windows")) {
      command = new String[] {"rundll32", "url.dll,FileProtocolHandler", pURL};
    } else if (os.startsWith("mac")) {
      command = new String[] {"open", pURL};
    } else {
      command = new String[] {"xdg-open", pURL};
    }
    try {
      new ProcessBuilder(command).inheritIO().start();
    } catch (Exception e) {
      // No browser could be started: the page is not shown.
      System.err.println(e.toString());
    }
  }

}
