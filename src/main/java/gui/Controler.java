package gui;

/**<p>This interface gives control over the game window.</p>
*/
public interface Controler {

  /**<p>Change window size.</p>
  */
  public void switchFullScreen();

  /**<p>Exit game in a normal way.</p>
  */
  public void exitGame();

  /**<p>Display a document.</p>
  @param pURL URL of the document to show
  */
  public void displayURL(String pURL);

}
