package gui;

import data.Bag;
import data.Board9;
import data.BoardEvent;
import data.BoardEventFoundWord;
import data.BoardEventInsertLetter;
import data.BoardEventMoveLetter;
import data.BoardEventNewLevel;
import data.BoardEventSelectLetter;
import data.BoardEventTwistLetters;
import data.BoardListener;
import data.Game;
import data.Letter;
import data.Location;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JComponent;

/**<p>This class contains all information needed to show
data of the <code>Board9</code> object. The painting
method calls the method of the board data to know which letters
are present in the bags.</p>
@see data.Board9
 */
public final class BoardUI9 extends BoardUI implements ActionListener, MouseListener, BoardListener { 

  private final Board9 ivBoard9;                // board demo

  private       JButton ivButtonValidate        = null;   // button validate
  private       JButton ivButtonHelp            = null;   // button help
  private       JButton ivButtonHint            = null;   // button hint
  private       String  ivMessage               = null;   // board message
  JComponent            ivComponentMessage      = null;   // panel message

  private       JComponent ivHelpUI             = null;   // help UI

  // board data

  private final Rectangle[]        ivRefLettersBounds = new Rectangle[Board9.MAXREFERENCELETTERS];
  private final Rectangle[][]      ivTmpLettersBounds = new Rectangle[Board9.MAXWORDS][Board9.MAXTEMPORARYLETTERS];

  // animation

  private static BoardEventMoveLetter BOARDEVENTMOVELETTER  = null; // null if no moving letter
  private static BoardEventInsertLetter BOARDEVENTINSERTLETTER = null; // null if no inserting letter
  private static BoardEventTwistLetters BOARDEVENTTWISTLETTERS = null; // null if no twisting
  private static BoardEventFoundWord BOARDEVENTFOUNDWORD    = null; // null if no foundword
  private static int                GAMEOVER            = -1; // gamebonus, -1 if not game over
  private static int                ANIMSTEP            = 0;  // current animation step
  private static int                ANIMSTEPS           = 0;  // number of animation steps

  /**<p>Set shared resources and create UI components.</p>
  @param pBoard9 board for the demo
  */
  public BoardUI9(Board9 pBoard9) {
    super(pBoard9, Skin.getIcon("BoardUI9Icon").getImage());
    this.ivBoard9 = pBoard9;
    initComponents();
  }

  /**<p>This method is called by components. If parameter is the
  "help" button, help visibility is inverted. If parameter is the
  "validate" button, we play a validate action. If parameter is
  the "hint" button, we ask the board for a hint.</p>
  @param pEvent action event of a button clic
  */
  public void actionPerformed(ActionEvent pEvent) {
    Skin.playSound("ClipButtonAction");

    if (pEvent.getSource() == getButtonValidate())
      getBoard9().validate();
    else if (pEvent.getSource() == getButtonHelp())
      getHelpUI().setVisible(!getHelpUI().isVisible());
    else if (pEvent.getSource() == getButtonHint())
      getBoard9().hint();

    requestFocus();
  }

  /**<p>This method is called by the board after any action.
  Here, we use this method to see events and so give details
  of the action.</p>
  @param pEvent board event indicating the action
  @see data.BoardEvent
  */
  public void boardChanged(BoardEvent pEvent) {
    // reset message
    setMessage(" ");

    // identify event and interpret consequences
    if (pEvent instanceof BoardEventNewLevel)
      boardEventNewLevel((BoardEventNewLevel) pEvent);
    else if (pEvent instanceof BoardEventMoveLetter)
      boardEventMoveLetter((BoardEventMoveLetter) pEvent);
    else if (pEvent instanceof BoardEventInsertLetter)
      boardEventInsertLetter((BoardEventInsertLetter) pEvent);
    else if (pEvent instanceof BoardEventTwistLetters)
      ; // useless in demo
    else if (pEvent instanceof BoardEventFoundWord)
      boardEventFoundWord((BoardEventFoundWord) pEvent);
    else if (pEvent instanceof BoardEventSelectLetter) {
      // select letter demo : repaint board
      repaint();
    }
  }

  /**<p>If the action was "found word", we update the "validate"
  button depending on board readiness and play "found word"
  sound unless the word is "0".</p>
  @param pEvent "found word" board event
  */
  private void boardEventFoundWord(BoardEventFoundWord pEvent) {
    // update validate button
    getButtonValidate().setEnabled(getBoard().isReady());
    
    // animation
    BOARDEVENTFOUNDWORD = pEvent;
    // BOARDEVENTFOUNDWORD is only set while this call runs and is cleared straight after, so a
    // paint can see it only from inside the call.
    getSet(pEvent.getBag());
    // The word "0" gets no sound. Any other word plays the found-word clip.
    if (!pEvent.getWord().equals("0"))
      Skin.playSound("ClipFoundWord");
    BOARDEVENTFOUNDWORD = null;
  }

  /**<p>Event insert letter : play some animations. The letter
  travels from the center of an offboard location to the toLocation.</p>
  @param pEvent "insert letter" board event
  */
  private void boardEventInsertLetter(BoardEventInsertLetter pEvent) {
		// animation
    BOARDEVENTINSERTLETTER = pEvent;
    Skin.playSound("ClipInsertLetter");
		ANIMSTEPS = 19;
		// Every step repaints the whole board at once and then sleeps what is left of a 10 ms
		// slot, so the insert animation takes at least about 190 ms for its 19 steps. While it
		// runs, paintComponent reads the static event and step counters set here.
		for (ANIMSTEP = 1; ANIMSTEP <= ANIMSTEPS; ANIMSTEP++) {
      long time1 = System.currentTimeMillis();

	    // paintImmediately is used because a queued repaint would only run after this loop
	    // returns, which is too late for the animation to show.
	    paintImmediately(0, 0, getWidth(), getHeight());

      long time2 = System.currentTimeMillis();
      try {
        // Math.max keeps the sleep at zero or more when painting took longer than the slot, since
        // sleep rejects a negative time.
        Thread.currentThread().sleep(Math.max(0, 10-(time2-time1)));
      }
      catch(Exception ignored) {}
    }
    // The event is cleared before the final repaint so the resting board is drawn without the
    // travelling letter.
    BOARDEVENTINSERTLETTER = null;
    repaint();
  }

  /**<p>Event move letter : play some animations. The letter
  shrinks in the fromLocation.</p>
  @param pEvent "move letter" board event
  */
  private void boardEventMoveLetter(BoardEventMoveLetter pEvent) {
		// animation
    BOARDEVENTMOVELETTER  = pEvent;
    Skin.playSound("ClipMoveLetter");
		ANIMSTEPS = 10;
		// There are 10 steps of about 20 ms each, so the shrink lasts at least about 200 ms.
		for (ANIMSTEP = 1; ANIMSTEP <= ANIMSTEPS; ANIMSTEP++) {
      long time1 = System.currentTimeMillis();

	    paintImmediately(0, 0, getWidth(), getHeight());

      long time2 = System.currentTimeMillis();
      try {
        Thread.currentThread().sleep(Math.max(0, 20-(time2-time1)));
      }
      catch(Exception ignored) {}
    }
    // The event is cleared before the final repaint so the resting board is drawn without the
    // shrinking letter.
    BOARDEVENTMOVELETTER  = null;
    repaint();
  }

  /**<p>Event new level : update "validate" button depending on
  board readiness and display the level.</p>
  @param pEvent "new level" board event
  */
  private void boardEventNewLevel(BoardEventNewLevel pEvent) {
    // update validate button
    getButtonValidate().setEnabled(getBoard().isReady());
    // display level
    setMessage(ResMgr.translate("BOARDUI-LEVEL")+pEvent.getLevel());
  }

  protected void doGameOver(int pBonus, int pTime) {
    // Any value other than -1 switches paintComponent to game-over mode. A bonus of -1 would look
    // the same as "not game over".
    GAMEOVER = pBonus;
    // The no-bonus message is shown only when both the bonus and the time are zero.
    if (pBonus == 0 && pTime == 0)
      setMessage(ResMgr.translate("BOARDUI-NOBONUS"));
    else
      setMessage(ResMgr.translate("BOARDUI-BONUS")+pBonus
      +" + "+ResMgr.translate("BOARDUI-TIME")+pTime);

    // animation : game over

    ANIMSTEPS = 10;
    // The message is toggled 10 times, 400 ms apart, so the blinking lasts about 4 seconds and
    // blocks the calling thread. Because drawGameOver skips odd steps, the letters are shown on
    // every second frame.
    for (ANIMSTEP = 1; ANIMSTEP <= ANIMSTEPS; ANIMSTEP++) {
		  getComponentMessage().setVisible(!getComponentMessage().isVisible());
	    paintImmediately(0, 0, getWidth(), getHeight());
      try {
        Thread.currentThread().sleep(400);
      }
      catch(Exception ignored) {}
    }

    // gaming is really over
    getComponentMessage().setVisible(true);
    try {
      Thread.currentThread().sleep(1000);
    }
    catch(Exception ignored) {}
    // Clearing GAMEOVER back to -1 brings back normal letter drawing on the next repaint.
    GAMEOVER = -1;
    repaint();
  }

  /**<p>Paints the board background.</p>
  @param pGraphics frame's graphics to draw on
  */
  private void drawBackground(Graphics pGraphics) {
    pGraphics.drawImage(getImage(), 0, 0, null);
  }

  /**<p>Paints the game over by making blink the temporary
  bags.</p>
  @param pGraphics frame's graphics to draw on
  */
  private void drawGameOver(Graphics pGraphics) {
    // make temporary bags blink

    if (ANIMSTEP % 2 == 1) return;

    for (int i = 0; i < getTmpLettersBounds().length; i++) {
      for (int j = 0; j < getTmpLettersBounds()[i].length; j++) {
        // Bag type 3 is looked up against the temporary-bag bounds, as getLetterBounds also does.
        Letter aLetter = getBoard().getLetter(Bag.RANDOM, i, j);
        if (aLetter == null) continue;
        drawLetter(pGraphics, aLetter);
	    }
	  }
	}

  /**<p>Draw animation for letter inserting. The letter travels
  from the center of the offboard area to the center of its
  location.</p>
  @param pGraphics frame's graphics to draw on
  */
  private void drawInsertingLetter(Graphics pGraphics) {
    Letter aLetter = BOARDEVENTINSERTLETTER.getLetter();
    Location tl = BOARDEVENTINSERTLETTER.getToLocation();

	  Image anImage = Skin.getLetterPurple(aLetter.getIntValue());

    // The start point is the centre of the offboard area and the end point is the centre of the
    // target slot.
    Point startPoint = new Point((int) getOffboardBounds().getCenterX(), (int) getOffboardBounds().getCenterY());
	  Point endPoint = new Point((int) getLetterBounds(tl).getCenterX(), (int) getLetterBounds(tl).getCenterY());

	  // The step is multiplied before dividing so integer division does not lose the motion. For
	  // example, with a distance of 190 at step 1 of 19, 190*1/19 gives 10.
	  Point runPoint = new Point(
      startPoint.x + ((endPoint.x - startPoint.x)*ANIMSTEP/ANIMSTEPS),
      startPoint.y + ((endPoint.y - startPoint.y)*ANIMSTEP/ANIMSTEPS));

   	// The 24 offset centres the image on the running point, which takes the letter image to be 48
   	// pixels square.
   	if (anImage != null)
       pGraphics.drawImage(anImage, runPoint.x-24, runPoint.y-24, this);
  }

  /**<p>This method builds and draw a letter.</p>
  @param pGraphics frame's graphics to draw on
  @param pLetter letter for which we have to draw something
  */
  private void drawLetter(Graphics pGraphics, Letter pLetter) {
    // select image depending of status

    Image anImage = null;

	  // Letters are drawn green when their location or their whole bag is completed. A selected
	  // letter is always green as well, no matter what.
	  if (pLetter.getLocation().isCompleted() || pLetter.getLocation().getBag().isCompleted())
	    anImage = Skin.getLetterGreen(pLetter.getIntValue());
	  else
	    anImage = Skin.getLetterPurple(pLetter.getIntValue());

    if (pLetter == getBoard().getSelectedLetter())
	    anImage = Skin.getLetterGreen(pLetter.getIntValue());

    Rectangle aBound = getLetterBounds(pLetter);
	 	pGraphics.drawImage(anImage, aBound.x, aBound.y, this);
  }

  /**<p>This method iterates into the bags and draws letters.</p>
  @param pGraphics frame's graphics to draw on
  */
  private void drawLetters(Graphics pGraphics) {
    // draw letters in reference bag

    for (int i = 0; i < getRefLettersBounds().length; i++) {
      Letter aLetter = getBoard().getLetter(Bag.REFERENCE, 0, i);
      if (aLetter == null) continue;
      drawLetter(pGraphics, aLetter);
	  }

    // draw letters in temporary bags

    for (int i = 0; i < getTmpLettersBounds().length; i++) {
      for (int j = 0; j < getTmpLettersBounds()[i].length; j++) {
        Letter aLetter = getBoard().getLetter(Bag.TEMPORARY, i, j);
        if (aLetter == null) continue;
        drawLetter(pGraphics, aLetter);
	    }
	  }
  }

  /**<p>Draw animation for moving letter. The letter shrinks
  step by step in the fromLocation and grows in the toLocation.</p>
  @param pGraphics frame's graphics to draw on
  */
  private void drawMovingLetter(Graphics pGraphics) {
    Letter aLetter = BOARDEVENTMOVELETTER.getLetter();
    Location fl = BOARDEVENTMOVELETTER.getFromLocation();
    Location tl = BOARDEVENTMOVELETTER.getToLocation();

	  Image anImage = Skin.getLetterPurple(aLetter.getIntValue());

    // The image shrinks in the from-location and grows in the to-location.
    Rectangle faBound = getLetterBounds(fl);
    Rectangle taBound = getLetterBounds(tl);

    // The size goes down linearly from 48 towards 0. For example, at step 5 of 10, 48*5/10 gives
    // 24, which is centred in the slot by the offsets below.
    int fal = 48 * (ANIMSTEPS-ANIMSTEP)/ANIMSTEPS;
    int tal = 48 * ANIMSTEP/ANIMSTEPS;

    int fux = faBound.x + (faBound.width-fal)/2;
    int fuy = faBound.y + (faBound.height-fal)/2;
    int tux = taBound.x + (taBound.width-tal)/2;
    int tuy = taBound.y + (taBound.height-tal)/2;

    if (anImage != null) {
	 	  pGraphics.drawImage(anImage, fux, fuy, fal, fal, this);
	 	  pGraphics.drawImage(anImage, tux, tuy, tal, tal, this);
    }
  }

  /**<p>Get running game's board.</p>
  @return running game's board
  */
  protected final Board9 getBoard9() {
    return ivBoard9;
  }

  /**<p>Get button help.</p>
  @return button help
  */
  protected JButton getButtonHelp() {
  	// All three buttons are created lazily and drawn only through their skin icons. They never
  	// take focus, so keyboard focus stays on the board.
  	if (ivButtonHelp == null) {
      ivButtonHelp = new JButton();
  	  ivButtonHelp.setOpaque(false);
      ivButtonHelp.setContentAreaFilled(false);
      ivButtonHelp.setBorderPainted(false);
      ivButtonHelp.setFocusPainted(false);
      ivButtonHelp.setRolloverEnabled(true);
      ivButtonHelp.setRequestFocusEnabled(false);
  	}
  	return ivButtonHelp;
  }

  /**<p>Get button hint.</p>
  @return button hint
  */
  protected JButton getButtonHint() {
  	if (ivButtonHint == null) {
      ivButtonHint = new JButton();
  	  ivButtonHint.setOpaque(false);
      ivButtonHint.setContentAreaFilled(false);
      ivButtonHint.setBorderPainted(false);
      ivButtonHint.setFocusPainted(false);
      ivButtonHint.setRolloverEnabled(true);
      ivButtonHint.setRequestFocusEnabled(false);
  	}
  	return ivButtonHint;
  }

  /**<p>Get help panel, which paints the help image.</p>
  @return help panel
  */
  private JComponent getHelpUI() {
  	if (ivHelpUI == null) {
  	  // The help panel draws only its image and is non-opaque, so whatever lies beneath shows
  	  // through where the image is transparent.
  	  ivHelpUI = new JComponent () {
        public void paint(Graphics pGraphics) {
          pGraphics.drawImage(Skin.getIcon("BoardUI9HelpUIIcon").getImage(), 0, 0, null);
        }
  	  };
  	  ivHelpUI.setOpaque(false);
  	}
  	return ivHelpUI;
  }

  /**<p>Get button validate.</p>
  @return button validate
  */
  protected JButton getButtonValidate() {
  	if (ivButtonValidate == null) {
      ivButtonValidate = new JButton();
  	  ivButtonValidate.setOpaque(false);
      ivButtonValidate.setContentAreaFilled(false);
      ivButtonValidate.setBorderPainted(false);
      ivButtonValidate.setFocusPainted(false);
      ivButtonValidate.setRolloverEnabled(true);
      ivButtonValidate.setRequestFocusEnabled(false);
  	}
  	return ivButtonValidate;
  }

  /**<p>Returns message component.</p>
  @return message component
  */
  public JComponent getComponentMessage() {
    if (ivComponentMessage == null) {
      ivComponentMessage = new JComponent() {
        // The text is centred on the middle of the message component.
        public void paint(Graphics pGraphics) {
          // positioning
          int xc = ivComponentMessage.getWidth() / 2;
          int yc = ivComponentMessage.getHeight() / 2;
          Point aPoint = new Point(xc, yc);

          Skin.drawText(pGraphics, ivComponentMessage, getMessage(), Skin.getTextPolicy("GameUIBoardMessage"), aPoint, 1.0F);
        }
      };
    }
    return ivComponentMessage;
  }

  /**<p>Returns the letter's bounds in a specific location.</p>
  @param pBagType type of the bag
  @param pBranchId id of the branch
  @param pLocationId id of the location
  @return whole area where a letter is put
  */
  protected Rectangle getLetterBounds(int pBagType, int pBranchId, int pLocationId) {
    // If an index is out of range, or a slot is still unset before the skin is applied, an empty
    // rectangle is returned instead of an exception.
    try {
      if (pBagType == Bag.REFERENCE) {
        // letter in referential bag
        return getRefLettersBounds()[pLocationId];
      } else if (pBagType == Bag.TEMPORARY) {
        // letter in temporary bag
        return getTmpLettersBounds()[pBranchId][pLocationId];
      } else if (pBagType == Bag.RANDOM) {
        // letter shown at game over
        return getTmpLettersBounds()[pBranchId][pLocationId];
      } else
        return new Rectangle(0, 0,0,0);
    } catch (Exception e) {
      return new Rectangle(0, 0, 0, 0);
    }
  }

  /**<p>Get the current message.</p>
  @return the current message
  */
  public String getMessage() {
    return ivMessage;
  }

  /**<p>Get bounds of letters in reference bag.
  Key is location id, value is area.</p>
  @return a rectangle matching a location id
  */
  protected final Rectangle[] getRefLettersBounds() {
    return ivRefLettersBounds;
  }

  /**<p>Get bounds of letters in temporary bags.
  First key is bag id, second key is location id, value
  is rectangle.</p>
  @return a rectangle matching two ids
  */
  private Rectangle[][] getTmpLettersBounds() {
    return ivTmpLettersBounds;
  }

  /**<p>Put together all components. Bounds are set when
  the skin is applied.</p>
  */
  private void initComponents() {
	  add(getHelpUI());
	  add(getButtonValidate());
	  add(getComponentMessage());
	  add(getButtonHelp());
	  add(getButtonHint());

    // initialize listeners
    initListeners();
  }

  /**<p>Initiates the listeners. The current class is the
  mouse listener and button action listener.</p>
  */
  private void initListeners() {
    addMouseListener(this);

    getButtonValidate().addActionListener(this);
    getButtonHelp().addActionListener(this);
    getButtonHint().addActionListener(this);
  }

  /**<p>This method is called by Java engine. Not used
  here.</p>
  @param pEvent mouse event description
  */
  public void mouseClicked(MouseEvent pEvent) {
  }

  /**<p>This method is called by Java engine. Not used
  here.</p>
  @param pEvent mouse event description
  */
  public void mouseEntered(MouseEvent pEvent) {
  }

  /**<p>This method is called by Java engine. Not used
  here.</p>
  @param pEvent mouse event description
  */
  public void mouseExited(MouseEvent pEvent) {
  }

  /**<p>This method is called by Java engine. Here,
  a press on the visible help panel hides it. Otherwise
  we determine which location the user pressed and send
  the action to the board object.</p>
  @param pEvent mouse event description
  */
  public void mousePressed(MouseEvent pEvent)  {	
    // Presses go through a series of checks in order: the open help panel takes the first press,
    // then nothing happens unless the game status is PLAYING and the board is not busy.
    if (getBoard() == null) return;

    // pending help

    if (getHelpUI().isVisible() && getHelpUI().getBounds().contains(pEvent.getPoint())) {
      getHelpUI().setVisible(false);
      return;
    }

    // being game over

	  if (getBoard().getGame().getStatus() != Game.PLAYING) return;

    // cannot play while last move is not done

    if (getBoard().isBusy()) return;

    // find the location concerned by the press mouse
	
	  for (int i = 0; i < getRefLettersBounds().length; i++) {
	    // Reference slots are checked before temporary ones, and only the first slot that matches
	    // is acted on. Every bounds entry must be non-null, which updateSkin ensures, or this
	    // throws.
	    if (getRefLettersBounds()[i].contains(pEvent.getPoint())) {
        getBoard9().playAction(getBoard9().getRefBag(), i);
        return;
      }
    }

    for (int i = 0; i < getTmpLettersBounds().length; i++) {
      for (int j = 0; j < getTmpLettersBounds()[i].length; j++) {
   	    if (getTmpLettersBounds()[i][j].contains(pEvent.getPoint())) {
          getBoard9().playAction(getBoard9().getTmpBag(i), j);
          return;
        }
      }
    }
  }

  /**<p>This method is called by Java engine. Not used
  here.</p>
  @param pEvent mouse event description
  */
  public void mouseReleased(MouseEvent pEvent) {
  }

  /**<p>This method is called by Java engine. Shows
  the background, the letters and the running
  animation.</p>
  @param pGraphics frame's graphics to draw on
  */
  public void paintComponent(Graphics pGraphics) {
    // background
    drawBackground(pGraphics);

    // Without a board only the background is drawn.
    if (getBoard() == null)
      return;

    // During game over only the blinking temporary letters are drawn, and no move or insert
    // animation is shown.
    if (GAMEOVER != -1) {
      drawGameOver(pGraphics);
      return;
    } else {
      // letters
      drawLetters(pGraphics);
    }

	  // when game over made, animation is done
	  if (GAMEOVER == -1) {
	    // animation : moving letter from fl to tl
  	  if (BOARDEVENTMOVELETTER != null)
		    drawMovingLetter(pGraphics);
      // animation : inserting letter from offboard to tl
      else if (BOARDEVENTINSERTLETTER != null)
        drawInsertingLetter(pGraphics);
      // animation : twisting letters in temporary bag
      else if (BOARDEVENTTWISTLETTERS != null)
        ; // nothing to do
      // animation : found word
      else if (BOARDEVENTFOUNDWORD != null)
        ; // nothing to do
    }
  }
    
  /**<p>This method initializes the demo panel. Pending help
  page is removed and message area is initialized.</p>
  */
  protected void reset() {
    // help
    getHelpUI().setVisible(false);

    // message
    setMessage(" ");

    // will show everything
    setVisible(true);
  }
    
  /**<p>Put a message in the message area.</p>
  @param pString message to show
  */
  private void setMessage(String pString) {
    // Passing null here throws. Setting the same message again skips the repaint.
    if (pString.equals(ivMessage)) return;

    ivMessage = pString;
    getComponentMessage().repaint();
  }

  /**<p>This method is called when skin changes. So we read
  skin data and apply it to all UI items.</p>
  */
  protected void updateSkin() {
    // BoardUI
    setBounds(Skin.getBounds("GameUIBoard"));

    // BoardUI9Message
    getComponentMessage().setBounds(Skin.getBounds("BoardUI9Message"));

    // BoardUI9HelpUI
    getHelpUI().setBounds(Skin.getBounds("BoardUI9HelpUI"));

    // BoardUI9Validate
    getButtonValidate().setBounds(Skin.getBounds("BoardUI9Validate"));
	  getButtonValidate().setIcon(Skin.getIcon("BoardUIValidateIcon"));
	  getButtonValidate().setPressedIcon(Skin.getIcon("BoardUIValidatePressedIcon"));
	  getButtonValidate().setRolloverIcon(Skin.getIcon("BoardUIValidateRolloverIcon"));
	  getButtonValidate().setDisabledIcon(Skin.getIcon("BoardUIValidateDisabledIcon"));

    // BoardUI9Help
    getButtonHelp().setBounds(Skin.getBounds("BoardUI9Help"));
	  getButtonHelp().setIcon(Skin.getIcon("BoardUIHelpIcon"));
	  getButtonHelp().setPressedIcon(Skin.getIcon("BoardUIHelpPressedIcon"));
	  getButtonHelp().setRolloverIcon(Skin.getIcon("BoardUIHelpRolloverIcon"));

    // BoardUI9Hint
    getButtonHint().setBounds(Skin.getBounds("BoardUI9Hint"));
	  getButtonHint().setIcon(Skin.getIcon("BoardUIMiniHintIcon"));
	  getButtonHint().setPressedIcon(Skin.getIcon("BoardUIMiniHintPressedIcon"));
	  getButtonHint().setRolloverIcon(Skin.getIcon("BoardUIMiniHintRolloverIcon"));

    // BoardUI9Ref
    for (int i = 0; i < getRefLettersBounds().length; i++)
      getRefLettersBounds()[i] = Skin.getBounds("BoardUI9Ref"+i);

    // BoardUI9Tmp
    for (int i = 0; i < getTmpLettersBounds().length; i++) {
      // The bounds keys take the form "BoardUI9Tmp<bag>-<slot>". For example, bag 2, slot 4 reads
      // "BoardUI9Tmp2-4", giving 45 keys in total for the 5 by 9 grid.
      for (int j = 0; j < getTmpLettersBounds()[i].length; j++)
        getTmpLettersBounds()[i][j] = Skin.getBounds("BoardUI9Tmp"+i+"-"+j);
	  }
  }

}
