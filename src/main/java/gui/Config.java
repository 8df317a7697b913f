package gui;

import data.Game;

import java.util.ArrayList;
import java.util.List;

/**<p>This class represents configuration. It contains some
static attributes and two methods to load and save
configuration file.</p>
<p>This class is final, this means we must use accessors
for setting and getting attributes.</p>
@see gui.Security
*/
public final class Config {
	
  // extra

  private static final String FILENAME = "config." + Security.getCode();

  // configuration data
  
  private static int 		cvGame;
  private static int 		cvDifficulty;
  private static String cvPlayer;
  private static boolean	cvMusicOn;
  private static boolean  cvSoundsOn;
  private static int      cvFullscreen;

  /**<p>Avoid construction of this class instance.</p>
  */
  private Config() {
  }
  
  /**<p>Generate default configuration. Resets game and
  difficulty, sets default player, turns music and sounds
  on and sets fullscreen status to -1.</p>
  */
  protected static void generate() {
    cvGame        = Game.WORDSTWISTER;
    cvDifficulty  = Game.EASY;
    // The file name is tied to the value from Security.getCode(), so a different code reads a
    // different file.
    cvPlayer      = "Lucky Luke";
    cvMusicOn     = true;
    cvSoundsOn    = true;
    cvFullscreen  = -1;
  }
	
  /**<p>Returns difficulty level of next game.</p>
  @return difficulty of next game
  */
  public static int getDifficulty() {
    return cvDifficulty;
  }
	
  /**<p>Returns window fullscreen status.</p>
  @return window fullscreen status
  */
  public static int getFullscreen() {
    return cvFullscreen;
  }
	
  /**<p>Returns index of next game.</p>
  @return index of next game
  */
  public static int getGame() {
    return cvGame;
  }
	
  /**<p>Returns name of the current player.</p>
  @return name of the current player
  */
  public static String getPlayer() {
    return cvPlayer;
  }
	
  /**<p>Is music playing or not ?</p>
  @return true if music is playing
  */
  public static boolean isMusicOn() {
    return cvMusicOn;
  }
	
  /**<p>Are sounds on or off ?</p>
  @return true if sounds are on
  */
  public static boolean isSoundsOn() {
    return cvSoundsOn;
  }
 
  /**<p>Load configuration file.</p>
  @throws Exception reading the file or one of the conversions fails
  */
  protected static void load() throws Exception {
    // get configuration data
    Object[] data = ResMgr.getFileContentFromSystem(ResMgr.getDirForUser() + FILENAME);

    // extract settings
    setGame((new Integer((String) data[0])).intValue());
    setDifficulty((new Integer((String) data[1])).intValue());
    setPlayer((String) data[2]);
    setMusicOn((new Boolean((String) data[3])).booleanValue());
    setSoundsOn((new Boolean((String) data[4])).booleanValue());
    setFullscreen((new Integer((String) data[5])).intValue());
  }
	
  /**<p>Save configuration file.</p>
  @throws Exception something is wrong (file system)
  */
  protected static void save() throws Exception {
    String fileName = ResMgr.getDirForUser() + FILENAME;
    List list = new ArrayList(6);
    list.add(String.valueOf(getGame()));
    list.add(String.valueOf(getDifficulty()));
    // String.valueOf turns a null player into the text "null", and load then reads it back as that
    // name.
    list.add(String.valueOf(getPlayer()));
    list.add(String.valueOf(isMusicOn()));
    list.add(String.valueOf(isSoundsOn()));
    list.add(String.valueOf(getFullscreen()));
    ResMgr.setFileContentFromSystem(fileName, list);
  }
    
  /**<p>Sets difficulty of the next game.</p>
  @param pDifficulty difficulty level
  */
  public static void setDifficulty(int pDifficulty) {
    cvDifficulty = pDifficulty;
  }
  
  /**<p>Sets the player's preference about the window size.</p>
  @param pFullscreen window size preference
  */
  public static void setFullscreen(int pFullscreen) {
    cvFullscreen = pFullscreen;
  }
	
  /**<p>Sets the index of the next game.</p>
  @param pGame game to set for next game
  */
  public static void setGame(int pGame) {
    cvGame = pGame;
  }
	
  /**<p>Sets music playing or not.</p>
  @param pMusicOn true to play music
  */
  public static void setMusicOn(boolean pMusicOn) {
    cvMusicOn = pMusicOn;
  }
	
  /**<p>Sets name of the player.</p>
  @param pPlayer name of the player
  */
  public static void setPlayer(String pPlayer) {
    cvPlayer = pPlayer;
  }
	
  /**<p>Sets game sounds to be played or not.</p>
  @param pSoundsOn what about sounds ?
  */
  public static void setSoundsOn(boolean pSoundsOn) {
    cvSoundsOn = pSoundsOn;
  }

}
