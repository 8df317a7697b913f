package gui;

import data.Bag;
import data.Board6;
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

/**
 * The board UI to display and interact a Board 6.
 */
public final class BoardUI6
    extends BoardUI
    implements ActionListener, MouseListener, BoardListener
{
	/** The Board6 to display/interact with using this UI. */
    private final Board6 ivBoard6;
    /** Buttons required by this UI. */
    private JButton ivButtonHint0;
    private JButton ivButtonHint1;
    private JButton ivButtonHint2;
    private JButton ivButtonValidate;
    private JButton ivButtonHelp;

    /** The message to display. */
	private String ivMessage = null;
	
	/** The UI component in charge of displaying messages. */
	JComponent ivComponentMessage;

	/** The UI component displaying a short help on keywords and usage. */
	private JComponent ivHelpUI;

    /** An array containing the bounds for the letters in the reference bags. */
    private final Rectangle[][] ivRefLettersBounds = new Rectangle[Board6.MAXWORDS][Board6.MAXREFERENCELETTERS];
    /** An array containing the bounds for the letters in the temporary bags. */
    private final Rectangle[][] ivTmpLettersBounds = new Rectangle[Board6.MAXWORDS][Board6.MAXTEMPORARYLETTERS];

    /** The current move letter event. This field is set to an object when a 
	 * move letter event has been received and is currently being animated,
	 * and is set back to null after the event has been processed. 
	 */
	private static BoardEventMoveLetter BOARDEVENTMOVELETTER = null;
    /** The current insert letter event. This field is set to an object when an
     * insert letter event has been received and is currently being animated,
     * and is set back to null after the event has been processed. 
     */
	private static BoardEventInsertLetter BOARDEVENTINSERTLETTER = null;
    /** The current twist letters event. This field is never set by this UI
     * since twist letters events are not animated.
     */
	private static BoardEventTwistLetters BOARDEVENTTWISTLETTERS = null;
    /** The current found word event. This field is set to an object while a 
     * found word event is being processed, and is set back to null after 
     * the event has been processed. 
     */
	private static BoardEventFoundWord BOARDEVENTFOUNDWORD = null;
    /** The game over indicator. This field is set to -1 when the game over 
     * animation is not running. When the game over animation is running, 
     * this field contains the gold bonus.
     */
	private static int GAMEOVER = -1;
	/** The current step of an animation. */
	private static int ANIMSTEP = 0;
	/** The number of steps for an animation. */
	private static int ANIMSTEPS = 0;

    /** 
     * Initializes the BoardUI6 UI for the specified board.
     * @param aBoard the board of the game to display.
     */
    public BoardUI6(Board6 aBoard)
    {
        // The board background image comes from the skin at construction time. Its bounds and the
        // letter grids are filled only later by updateSkin.
        super(aBoard, Skin.getIcon("BoardUI6Icon").getImage());
        ivBoard6 = aBoard;
		initComponents();
    }

    /**
     * Processes all action events occuring on this BoardUI.
     * @param e the action event.
     */
    public void actionPerformed(ActionEvent e)
    {
        Skin.playSound("ClipButtonAction");
        if (e.getSource() == getButtonHint0())
		{
			getBoard6().hint(0);
		}
        else if (e.getSource() == getButtonHint1())
		{
			getBoard6().hint(1);
		}
        else if (e.getSource() == getButtonHint2())
		{
			getBoard6().hint(2);
		}
        else if (e.getSource() == getButtonValidate())
		{
			getBoard6().validate();
		}
        else if (e.getSource() == getButtonHelp())
		{
			// Display/hide the help component.
			getHelpUI().setVisible(!getHelpUI().isVisible());
		}
		// Focus goes back to the board after any button, including the help toggle.
		requestFocus();
    }

	/**
	 * Processes the board events sent to this BoardUI.
	 * @param aBoardEvent the board event whose information must be used to 
	 * update this BoardUI.
	 */
	public void boardChanged(BoardEvent aBoardEvent)
	{
		// Every event clears the message first. A new-level event then sets its own text straight
		// after.
		setMessage(" ");
		if(aBoardEvent instanceof BoardEventNewLevel)
		{
			boardEventNewLevel((BoardEventNewLevel)aBoardEvent);
		}
		else if(aBoardEvent instanceof BoardEventMoveLetter)
		{
			boardEventMoveLetter((BoardEventMoveLetter)aBoardEvent);
		}
		else if(aBoardEvent instanceof BoardEventInsertLetter)
		{
			boardEventInsertLetter((BoardEventInsertLetter)aBoardEvent);
		}
		else if(aBoardEvent instanceof BoardEventTwistLetters)
		{
			// No animation for twist letters...
		}
		else if(aBoardEvent instanceof BoardEventFoundWord)
		{
			boardEventFoundWord((BoardEventFoundWord)aBoardEvent);
		}
        else if(aBoardEvent instanceof BoardEventSelectLetter)
        {
            // Just repaint the board to display the selected letter 
            // differently.
            repaint();
        }
	}
	
    /**
     * Processes a BoardEventFoundWord instance to refresh the board 
     * accordingly.
     * @param aBoardEvent the board event to process.
     */
	private void boardEventFoundWord(BoardEventFoundWord aBoardEvent)
	{
		// The validate button follows the board's readiness after each found word and after each
		// new level.
		getButtonValidate().setEnabled(getBoard().isReady());
        // The field is set and cleared within this one call, with no repaint in between, so
        // paintComponent never sees it as non-null here.
        BOARDEVENTFOUNDWORD = aBoardEvent;
        // No animation.
        getSet(aBoardEvent.getBag());
        // The word "0" is compared literally; for that value the sound is not played, but the bag
        // is still refreshed through getSet.
        if(!(aBoardEvent.getWord().equals("0")))
		{
			Skin.playSound("ClipFoundWord");
		}
        BOARDEVENTFOUNDWORD = null;
	}

	private void boardEventInsertLetter(BoardEventInsertLetter aBoardEvent)
	{
		BOARDEVENTINSERTLETTER = aBoardEvent;
		Skin.playSound("ClipInsertLetter");
		ANIMSTEPS = 19;
		// The loop runs synchronously on the calling thread and repaints with paintImmediately, so
		// the board cannot take other events until the animation ends. ANIMSTEP starts at 1, so
		// the first frame is already one step past the start point and the last frame lands
		// exactly on the destination.
		for(ANIMSTEP=1; ANIMSTEP<=ANIMSTEPS; ANIMSTEP++)
		{
			long start = System.currentTimeMillis();
            paintImmediately(0, 0, getWidth(), getHeight());
			long end = System.currentTimeMillis();
			try
			{
				// Sleeps for whatever is left of a 10 ms frame after painting; Math.max keeps the
				// value at zero or above when painting took longer, because Thread.sleep throws on
				// a negative argument. Nineteen frames give at least about 190 ms in all.
				Thread.currentThread().sleep(Math.max(0, 10 - (end-start)));
			}
			catch(Exception e){}
		}
		// The event must be cleared before the final repaint; otherwise paintComponent would keep
		// drawing the flying letter over the board.
		BOARDEVENTINSERTLETTER = null;
		repaint();
	}

	private void boardEventMoveLetter(BoardEventMoveLetter aBoardEvent)
	{
		BOARDEVENTMOVELETTER = aBoardEvent;
		Skin.playSound("ClipMoveLetter");
		ANIMSTEPS = 10;
		for(ANIMSTEP=1; ANIMSTEP<=ANIMSTEPS; ANIMSTEP++)
		{
			long start = System.currentTimeMillis();
            paintImmediately(0, 0, getWidth(), getHeight());
			long end = System.currentTimeMillis();
			try
			{
				// Same frame pacing as the insert animation, but with a 20 ms frame over 10 steps,
				// so at least about 200 ms in all.
				Thread.currentThread().sleep(Math.max(0, 20 - (end-start)));
			}
			catch(Exception e){}
		}
		BOARDEVENTMOVELETTER = null;
		repaint();
	}

	private void boardEventNewLevel(BoardEventNewLevel aBoardEvent)
	{
		getButtonValidate().setEnabled(getBoard().isReady());
		setMessage(ResMgr.translate("BOARDUI-LEVEL") 
			+ aBoardEvent.getLevel());
	}

    /** Called when this game has just been completed. This method displays
     * the bonus message and makes it blink while the remaining letters 
     * are animated.
     * @param aGold the gold bonus.
     * @param aTime the time bonus.
     */
	protected void doGameOver(int aGold, int aTime)
	{
		// A value other than -1 switches paintComponent into game-over mode. A gold bonus of -1
		// would therefore not be told apart from "not running".
		GAMEOVER = aGold;
		if(aGold==0 && aTime==0)
		{
			setMessage(ResMgr.translate("BOARDUI-NOBONUS"));
		}
		else
		{
			setMessage(ResMgr.translate("BOARDUI-BONUS") + aGold + " + "
				+ ResMgr.translate("BOARDUI-TIME") + aTime);
		}
		ANIMSTEPS = 10;
		for(ANIMSTEP=1; ANIMSTEP<=ANIMSTEPS; ANIMSTEP++)
		{
			// Toggling visibility ten times with a 400 ms pause gives five on/off blinks over
			// about 4 seconds. The same ANIMSTEP parity also makes drawLetter alternate the
			// remaining letters between green and purple.
			getComponentMessage().setVisible(!getComponentMessage().isVisible());
            paintImmediately(0, 0, getWidth(), getHeight());
			try
			{
				Thread.currentThread().sleep(400);
			}
			catch(Exception e){}
		}
		// Forces the message back to visible whatever state the last toggle left it in.
		getComponentMessage().setVisible(true);
		GAMEOVER = -1;
		repaint();
	}

    private void drawBackground(Graphics aGraphics)
    {
		aGraphics.drawImage(getImage(), 0, 0, null);
    }

	private void drawGameOver(Graphics aGraphics)
	{
		for(int i=0; i<getTmpLettersBounds().length; i++)
		{
			for(int j=0; j<getTmpLettersBounds()[i].length; j++)
			{
				// Only bag 3 is drawn during game over. Its letters reuse the temporary-bag
				// bounds, as getLetterBounds shows.
				Letter letter = getBoard().getLetter(Bag.RANDOM, i, j);
				if (letter != null)
                {
					drawLetter(aGraphics, letter);
                }
			}
		}
	}

	private void drawInsertingLetter(Graphics aGraphics)
	{
		Letter letter = BOARDEVENTINSERTLETTER.getLetter();
		Location to = BOARDEVENTINSERTLETTER.getToLocation();
		Image imageLetter = Skin.getLetterPurple(letter.getIntValue());
		// Coordinates of the off-board box.
		Point from = new Point((int)getOffboardBounds().getCenterX(),
								(int)getOffboardBounds().getCenterY());
		// Coordinates of the letter destination.
		Point dest = new Point((int)getLetterBounds(to).getCenterX(),
								(int)getLetterBounds(to).getCenterY());
		// Coordinates at this step of the animation.
		Point p = new Point(from.x + (dest.x-from.x) * ANIMSTEP/ANIMSTEPS,
							from.y + (dest.y-from.y) * ANIMSTEP/ANIMSTEPS);
		if (imageLetter != null)
		{
			// The offset of 24 centres a 48-pixel letter image on the interpolated point.
			aGraphics.drawImage(imageLetter, p.x-24, p.y-24, this);
		}
	}

    private void drawLetter(Graphics aGraphics, Letter aLetter)
    {
        Image imageLetter = Skin.getLetterPurple(aLetter.getIntValue());
        // Display a green letter when this letter is currently selected or 
        // when its bag is completed or, every other step, while the game 
        // over animation is running.
        if (aLetter == getBoard().getSelectedLetter())
        {
            imageLetter = Skin.getLetterGreen(aLetter.getIntValue());
        } 
        else if (aLetter.getLocation().getBag().isCompleted())
        {
            imageLetter = Skin.getLetterGreen(aLetter.getIntValue());
        } 
        else if (GAMEOVER != -1)
        {
            // Odd steps draw green, even steps keep purple, so the letters blink in step with the
            // message.
            if (ANIMSTEP % 2 == 1)
            {
                imageLetter = Skin.getLetterGreen(aLetter.getIntValue());
            }
        }
        Rectangle bounds = getLetterBounds(aLetter);
        aGraphics.drawImage(imageLetter, bounds.x, bounds.y, this);
    }

    private void drawLetters(Graphics aGraphics)
    {
        for (int x = 0; x < getRefLettersBounds().length; x++)
        {
            for (int y = 0; y < getRefLettersBounds()[x].length; y++)
            {
                Letter letter = getBoard().getLetter(Bag.REFERENCE, x, y);
                if (letter != null)
                {
                    drawLetter(aGraphics, letter);
                }
            }
        }
        for (int x = 0; x < getTmpLettersBounds().length; x++)
        {
            for (int y = 0; y < getTmpLettersBounds()[x].length; y++)
            {
                Letter letter = getBoard().getLetter(Bag.TEMPORARY, x, y);
                if (letter != null)
                {
                    drawLetter(aGraphics, letter);
                }
            }
        }
    }

	private void drawMovingLetter(Graphics aGraphics)
	{
		Letter letter = BOARDEVENTMOVELETTER.getLetter();
		Location from = BOARDEVENTMOVELETTER.getFromLocation();
		Location to = BOARDEVENTMOVELETTER.getToLocation();
		Image imageLetter = Skin.getLetterPurple(letter.getIntValue());
		Rectangle fromBounds = getLetterBounds(from);
		Rectangle toBounds = getLetterBounds(to);
		// Use remaining and acheived animation step to calculate the width 
		// and height of the moving letter.
		int fromWH = 48 * (ANIMSTEPS-ANIMSTEP) / ANIMSTEPS;
		// The letter shrinks at its origin and grows at its destination.
		int toWH = 48 * (ANIMSTEP) / ANIMSTEPS;
		// Find the x-y coordinates.
		int fromX = fromBounds.x + (fromBounds.width-fromWH)/2;
		// Offsets the scaled image so it stays centred in the cell: a 48-pixel cell with a
		// 33-pixel image gives an offset of (48-33)/2 = 7.
		int fromY = fromBounds.y + (fromBounds.height-fromWH)/2;
		int toX = toBounds.x + (toBounds.width-toWH)/2;
		int toY = toBounds.y + (toBounds.height-toWH)/2;
		if (imageLetter != null)
		{
			aGraphics.drawImage(	imageLetter, fromX, fromY, 
											fromWH, fromWH, this);
			aGraphics.drawImage(	imageLetter, toX, toY, 
											toWH, toWH, this);
		}
	}
	
	protected final Board6 getBoard6()
	{
		return ivBoard6;
	}

	/** Gets the button to request help on this application.
	 * @return the button to display this application help.
	 */
	protected JButton getButtonHelp()
	{
		if (ivButtonHelp == null)
		{
			ivButtonHelp = new JButton();
            ivButtonHelp.setOpaque(false);
            ivButtonHelp.setContentAreaFilled(false);
            ivButtonHelp.setBorderPainted(false);
            ivButtonHelp.setFocusPainted(false);
            ivButtonHelp.setRolloverEnabled(true);
            // Clicking the button leaves focus where it is; actionPerformed then returns focus to
            // the board itself.
            ivButtonHelp.setRequestFocusEnabled(false);
		}
		return ivButtonHelp;
	}
	
	/** Gets the component to display help on this application.
	 * @return the component to display this application help.
	 */
	private JComponent getHelpUI()
	{
		if (ivHelpUI == null)
		{
			ivHelpUI = new JComponent()
            {
                public void paint(Graphics g)
                {
					g.drawImage(Skin.getIcon("BoardUI6HelpUIIcon").getImage(), 0, 0, null);
				}
			};
			ivHelpUI.setOpaque(false);
		}
		return ivHelpUI;
	}
	
    /**
     * Gets the button to request hint 0.
     */
    protected JButton getButtonHint0()
    {
        if (ivButtonHint0 == null)
        {
            ivButtonHint0 = new JButton();
            ivButtonHint0.setOpaque(false);
            ivButtonHint0.setContentAreaFilled(false);
            ivButtonHint0.setBorderPainted(false);
            ivButtonHint0.setFocusPainted(false);
            ivButtonHint0.setRolloverEnabled(true);
            ivButtonHint0.setRequestFocusEnabled(false);
        }
        return ivButtonHint0;
    }
	
    /**
     * Gets the button to request hint 1.
     */
    protected JButton getButtonHint1()
    {
        if (ivButtonHint1 == null)
        {
            ivButtonHint1 = new JButton();
            ivButtonHint1.setOpaque(false);
            ivButtonHint1.setContentAreaFilled(false);
            ivButtonHint1.setBorderPainted(false);
            ivButtonHint1.setFocusPainted(false);
            ivButtonHint1.setRolloverEnabled(true);
            ivButtonHint1.setRequestFocusEnabled(false);
        }
        return ivButtonHint1;
    }
	
    /**
     * Gets the button to request hint 2.
     */
    protected JButton getButtonHint2()
    {
        if (ivButtonHint2 == null)
        {
            ivButtonHint2 = new JButton();
            ivButtonHint2.setOpaque(false);
            ivButtonHint2.setContentAreaFilled(false);
            ivButtonHint2.setBorderPainted(false);
            ivButtonHint2.setFocusPainted(false);
            ivButtonHint2.setRolloverEnabled(true);
            ivButtonHint2.setRequestFocusEnabled(false);
        }
        return ivButtonHint2;
    }
	
    /**
     * Gets the button to request the validation of letters in the temporary bag.
     */
    protected JButton getButtonValidate()
    {
        if (ivButtonValidate == null)
        {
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
	
	/** Gets the component used to display messages during the game life.
	 * @return the component to display messages.
	 */
	public JComponent getComponentMessage()
	{
		if (ivComponentMessage == null)
		{
			ivComponentMessage = new JComponent()
            {
                public void paint(Graphics g)
                {
					// Text is centred on the middle of the message component, so the layout
					// depends on the bounds set by updateSkin.
					int x = ivComponentMessage.getWidth()/2;
					int y = ivComponentMessage.getHeight()/2;
					Point where = new Point(x, y);
					Skin.drawText(g, ivComponentMessage, getMessage(),
								Skin.getTextPolicy("GameUIBoardMessage"), where, 1f);
				}
			};
		}
		return ivComponentMessage;
	}
	
	/**
	 * Returns an empty rectangle at the origin for an unknown bag number or for indices outside
	 * the 3x8 grids, so callers never get an exception from here. Bag 1 maps to the reference
	 * bounds, and bags 2 and 3 map to the temporary bounds.
	 */
	protected Rectangle getLetterBounds(int aBag, int x, int y)
	{
        Rectangle result;

        try
		{
			if (aBag == Bag.REFERENCE)
            {
                result = getRefLettersBounds()[x][y];
            }
            else if (aBag == Bag.TEMPORARY)
            {
                result = getTmpLettersBounds()[x][y];
            }
            else if (aBag == Bag.RANDOM)
            {
                // Bag 3 shares the bounds of the temporary bags.
                result = getTmpLettersBounds()[x][y];
            }
			else
			{
				result = new Rectangle(0,0,0,0);
			}
		}
        catch(Exception e)
        {
			// This also catches an out-of-range x or y.
			result = new Rectangle(0,0,0,0);
        }
        
		return result;
	}

	/** Gets the message currently displayed by this application.
	 * @return the message or null when no message is displayed.
	 */
	public String getMessage()
	{
		return ivMessage;
	}
    
    /** Gets an array containing the bounds for each letter of the 
     * reference bags.
     * @return the array of bounds.
     */
    protected final Rectangle[][] getRefLettersBounds()
    {
        return ivRefLettersBounds;
    }
    
    /** Gets an array containing the bounds for each letter of the 
     * temporary bags.
     * @return the array of bounds.
     */
    private Rectangle[][] getTmpLettersBounds()
    {
        return ivTmpLettersBounds;
    }

    /**
     * Initializes all GUI components of this UI.
     */
    private void initComponents()
    {
		// The help overlay is added first, so it sits above the later children in the z-order and
		// covers them while it is visible.
		add(getHelpUI());
        add(getButtonHint0());
        add(getButtonHint1());
        add(getButtonHint2());
        add(getButtonValidate());
		add(getComponentMessage());
		add(getButtonHelp());
		// Listeners are registered after all components have been added; the getters create each
		// button lazily, so the same instances are used in both places.
		initListeners();
	}
	
    /**
     * Registers the listeners of this UI.
     */
    private void initListeners()
    {
		addMouseListener(this);
        getButtonHint0().addActionListener(this);
        getButtonHint1().addActionListener(this);
        getButtonHint2().addActionListener(this);
        getButtonValidate().addActionListener(this);
		getButtonHelp().addActionListener(this);
	}

	/**
	 * Processes all mouse click events occuring on this BoardUI.
	 * @param e the mouse event. 
	 */
	public void mouseClicked(MouseEvent e){}

	/**
	 * Processes all mouse entered events occuring on this BoardUI.
	 * @param e the mouse event. 
	 */
	public void mouseEntered(MouseEvent e){}

	/**
	 * Processes all mouse exited events occuring on this BoardUI.
	 * @param e the mouse event. 
	 */
	public void mouseExited(MouseEvent e){}

	/**
	 * Processes all mouse pressed events occuring on this BoardUI.
	 * This method hides the help component when it is clicked, or plays 
	 * the action on the letter location under the mouse. 
	 * @param e the mouse event. 
	 */
	public void mousePressed(MouseEvent e)
	{
        // If no board is associated with this UI, there is obviously 
        // nothing to interact with.
        if (getBoard() == null)
        {
            return;
        }
		// A click inside the visible help overlay only closes it and is not passed on to the
		// letters underneath.
		if (getHelpUI().isVisible())
		{
			if (getHelpUI().getBounds().contains(e.getPoint()))
			{
				getHelpUI().setVisible(false);
				return;
			}
		}
        // If the game is not Running, there is obviously nothing to interact with.
        if (getBoard().getGame().getStatus() != Game.PLAYING)
        {
            return;
        }
        else if 	(getBoard().isBusy())
        {
			return;
        }
		// Reference cells are tested before temporary cells, so if two bounds overlap the
		// reference bag wins. The first matching cell ends the search.
		for (int x = 0; x < getRefLettersBounds().length; x++)
		{
			for (int y = 0; y < getRefLettersBounds()[x].length; y++)
			{
				// This throws if updateSkin has not yet filled the bounds array, because its cells
				// start out null.
				if (getRefLettersBounds()[x][y].contains(e.getPoint()))
				{
					getBoard6().playAction(getBoard6().getRefBag(x), y);
					return;
				}
			}
		}
        for (int x = 0; x < getTmpLettersBounds().length; x++)
        {
            for (int y = 0; y < getTmpLettersBounds()[x].length; y++)
            {
                if (getTmpLettersBounds()[x][y].contains(e.getPoint()))
				{
					getBoard6().playAction(getBoard6().getTmpBag(x), y);
					return;
				}
            }
        }
    }

	/**
	 * Processes all mouse released events occuring on this BoardUI.
	 * @param e the mouse event. 
	 */
	public void mouseReleased(MouseEvent e){}
	
    /**
     * Repaints this BoardUI.
     * @param aGraphics the graphics context.
     */
    public void paintComponent(Graphics aGraphics)
    {
        drawBackground(aGraphics);
        if (getBoard() == null)
        {
            // There is nothing to do...
            return;
        }
        // During game over the normal letters and the event animations are skipped altogether; the
        // early return means the GAMEOVER test below is always true when it is reached.
        if (GAMEOVER != -1)
        {
            // Blink all remaining letters.
            drawGameOver(aGraphics);
            return;
        }
		else
		{
            // Display all letters located somewhere in this board.
            drawLetters(aGraphics);
		}
        if (GAMEOVER == -1)
        {
            if (BOARDEVENTMOVELETTER != null)
            {
                drawMovingLetter(aGraphics);
            } 
            else if (BOARDEVENTINSERTLETTER != null)
            {
				drawInsertingLetter(aGraphics);
            } 
            else if (BOARDEVENTTWISTLETTERS != null)
            {
            }
            else if (BOARDEVENTFOUNDWORD != null)
            {
            }
        }
    }

	/** Prepares this UI each time it is displayed: hides the help 
	 * component, clears the message and makes this UI visible.
	 */
	protected void reset()
	{
		getHelpUI().setVisible(false);
		setMessage(" ");
		setVisible(true);
	}

	/** Sets the message displayed by this application.
	 * @param aMessage the message to display.
	 */
	private void setMessage(String aMessage)
	{
		// Skips the repaint when the text is unchanged. A null argument would throw here, so
		// callers pass " " rather than null to clear the message.
		if (aMessage.equals(ivMessage))
		{
			return;
		}
		ivMessage = aMessage;
		getComponentMessage().repaint();
	}
	
    /**
     * Updates the different informations used to display this UI in agreement
     * with the current skin.
     */
    protected void updateSkin()
    {
        // The bounds of this UI.
        setBounds(Skin.getBounds("GameUIBoard"));
		// The text zone.
        getComponentMessage().setBounds(Skin.getBounds("BoardUI6Message"));
		// The help zone.
        getHelpUI().setBounds(Skin.getBounds("BoardUI6HelpUI"));
        // The button to ask for the validation of letters.
        getButtonValidate().setBounds(Skin.getBounds("BoardUI6Validate"));
        getButtonValidate().setIcon(Skin.getIcon("BoardUIValidateIcon"));
        getButtonValidate().setPressedIcon(Skin.getIcon("BoardUIValidatePressedIcon"));
        getButtonValidate().setRolloverIcon(Skin.getIcon("BoardUIValidateRolloverIcon"));
        getButtonValidate().setDisabledIcon(Skin.getIcon("BoardUIValidateDisabledIcon"));
		// The button to display help.
        getButtonHelp().setBounds(Skin.getBounds("BoardUI6Help"));
        getButtonHelp().setIcon(Skin.getIcon("BoardUIHelpIcon"));
        getButtonHelp().setPressedIcon(Skin.getIcon("BoardUIHelpPressedIcon"));
        getButtonHelp().setRolloverIcon(Skin.getIcon("BoardUIHelpRolloverIcon"));
        // The hint buttons.
        getButtonHint0().setBounds(Skin.getBounds("BoardUI6Hint0"));
        getButtonHint0().setIcon(Skin.getIcon("BoardUIMiniHintIcon"));
        getButtonHint0().setPressedIcon(Skin.getIcon("BoardUIMiniHintPressedIcon"));
        getButtonHint0().setRolloverIcon(Skin.getIcon("BoardUIMiniHintRolloverIcon"));
        getButtonHint1().setBounds(Skin.getBounds("BoardUI6Hint1"));
        getButtonHint1().setIcon(Skin.getIcon("BoardUIMiniHintIcon"));
        getButtonHint1().setPressedIcon(Skin.getIcon("BoardUIMiniHintPressedIcon"));
        getButtonHint1().setRolloverIcon(Skin.getIcon("BoardUIMiniHintRolloverIcon"));
        getButtonHint2().setBounds(Skin.getBounds("BoardUI6Hint2"));
        getButtonHint2().setIcon(Skin.getIcon("BoardUIMiniHintIcon"));
        getButtonHint2().setPressedIcon(Skin.getIcon("BoardUIMiniHintPressedIcon"));
        getButtonHint2().setRolloverIcon(Skin.getIcon("BoardUIMiniHintRolloverIcon"));
        // The bounds for letters in the reference bags.
        for (int x = 0; x < getRefLettersBounds().length; x++)
        {
            for (int y = 0; y < getRefLettersBounds()[x].length; y++)
            {
                getRefLettersBounds()[x][y] = 
                        Skin.getBounds("BoardUI6Ref" + x + "-" + y);
            }
        }
        // The bounds for letters in the temporary bags.
        for (int x = 0; x < getTmpLettersBounds().length; x++)
        {
            for (int y = 0; y < getTmpLettersBounds()[x].length; y++)
            {
                getTmpLettersBounds()[x][y] = 
                        Skin.getBounds("BoardUI6Tmp" + x + "-" + y);
            }
        }
    }
}
