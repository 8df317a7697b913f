package gui;

import data.Bag;
import data.Board1;
import data.BoardEvent;
import data.BoardEventFoundWord;
import data.BoardEventInsertLetter;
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
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * The board UI to display and interact a Board 1.
 */
public final class BoardUI1
    extends BoardUI
    implements ActionListener, MouseListener, BoardListener
{
	/** The Board1 to display/interact with using this UI. */
    private final Board1 ivBoard1;
    /** Buttons required by this UI: a twist and a hint button per row. */
    private final JButton[] ivButtonsTwist = new JButton[Board1.MAXWORDS];
    private final JButton[] ivButtonsHint = new JButton[Board1.MAXWORDS];
    private JButton ivButtonValidate;
    private JButton ivButtonHelp;

    /** The message to display. */
	private String ivMessage = null;
	
	/** The UI component in charge of displaying messages. */
	JComponent ivComponentMessage;

	/** The UI component displaying a short help on keywords and usage. */
	private JComponent ivHelpUI;

    /** An array containing the bounds for the letters of each row, 4 to 8 letters long. */
    private final Rectangle[][] ivRefLettersBounds = new Rectangle[Board1.MAXWORDS][];

    /** The current insert letter event, set while it is animated. */
	private static BoardEventInsertLetter BOARDEVENTINSERTLETTER = null;
    /** The current twist letters event, set while it is animated. */
	private static BoardEventTwistLetters BOARDEVENTTWISTLETTERS = null;
    /** The game over indicator: -1 when the game over animation is not running. */
	private static int GAMEOVER = -1;
	/** The current step of an animation. */
	private static int ANIMSTEP = 0;
	/** The number of steps for an animation. */
	private static int ANIMSTEPS = 0;

    /** 
     * Initializes the BoardUI1 UI for the specified board.
     * @param aBoard the board of the game to display.
     */
    public BoardUI1(Board1 aBoard)
    {
        super(aBoard, Skin.getIcon("BoardUI1Icon").getImage());
        ivBoard1 = aBoard;
        for (int x = 0; x < Board1.MAXWORDS; x++)
        {
            ivRefLettersBounds[x] = new Rectangle[Board1.MAXLETTERS[x]];
        }
		initComponents();
    }

    /**
     * Processes all action events occuring on this BoardUI.
     * @param e the action event.
     */
    public void actionPerformed(ActionEvent e)
    {
        Skin.playSound("ClipButtonAction");
        for (int x = 0; x < Board1.MAXWORDS; x++)
        {
            if (e.getSource() == getButtonTwist(x))
            {
                getBoard1().twistLetters(x);
            }
            else if (e.getSource() == getButtonHint(x))
            {
                getBoard1().hint(x);
            }
        }
        if (e.getSource() == getButtonValidate())
		{
			getBoard1().validate();
		}
        else if (e.getSource() == getButtonHelp())
		{
			// Display/hide the help component.
			getHelpUI().setVisible(!getHelpUI().isVisible());
		}
		requestFocus();
    }

	/**
	 * Processes the board events sent to this BoardUI.
	 * @param aBoardEvent the board event whose information must be used to 
	 * update this BoardUI.
	 */
	public void boardChanged(BoardEvent aBoardEvent)
	{
        if(aBoardEvent instanceof BoardEventSelectLetter)
        {
            // Just repaint the board to display the selected letter 
            // differently; the message stays.
            repaint();
            return;
        }
		setMessage(" ");
		if(aBoardEvent instanceof BoardEventNewLevel)
		{
			getButtonValidate().setEnabled(getBoard().isReady());
			setMessage(ResMgr.translate("BOARDUI-LEVEL") 
				+ ((BoardEventNewLevel)aBoardEvent).getLevel());
		}
		else if(aBoardEvent instanceof BoardEventInsertLetter)
		{
			BOARDEVENTINSERTLETTER = (BoardEventInsertLetter)aBoardEvent;
			Skin.playSound("ClipInsertLetter");
			animate(19, 10);
			BOARDEVENTINSERTLETTER = null;
		}
		else if(aBoardEvent instanceof BoardEventTwistLetters)
		{
			BOARDEVENTTWISTLETTERS = (BoardEventTwistLetters)aBoardEvent;
			Skin.playSound("ClipTwistLetters");
			animate(29, 20);
			BOARDEVENTTWISTLETTERS = null;
		}
		else if(aBoardEvent instanceof BoardEventFoundWord)
		{
			getButtonValidate().setEnabled(getBoard().isReady());
			Skin.playSound("ClipFoundWord");
			setMessage(((BoardEventFoundWord)aBoardEvent).getWord());
		}
		repaint();
	}

	/**
	 * Runs an animation: paints each step at once, a frame of the given milliseconds long.
	 */
	private void animate(int aSteps, int aFrame)
	{
		ANIMSTEPS = aSteps;
		for(ANIMSTEP=1; ANIMSTEP<=ANIMSTEPS; ANIMSTEP++)
		{
			long start = System.currentTimeMillis();
            paintImmediately(0, 0, getWidth(), getHeight());
			long end = System.currentTimeMillis();
			try
			{
				Thread.currentThread().sleep(Math.max(0, aFrame - (end-start)));
			}
			catch(Exception e){}
		}
	}

    /** Called when this game has just been completed. This method displays
     * the bonus message and makes it blink while the answers are shown.
     * @param aGold the gold bonus.
     * @param aTime the time bonus.
     */
	protected void doGameOver(int aGold, int aTime)
	{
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
			getComponentMessage().setVisible(!getComponentMessage().isVisible());
            paintImmediately(0, 0, getWidth(), getHeight());
			try
			{
				Thread.currentThread().sleep(400);
			}
			catch(Exception e){}
		}
		getComponentMessage().setVisible(true);
		GAMEOVER = -1;
		repaint();
	}

	private void drawGameOver(Graphics aGraphics)
	{
		for(int x=0; x<getRefLettersBounds().length; x++)
		{
			for(int y=0; y<getRefLettersBounds()[x].length; y++)
			{
				// The answers (bag 3) are drawn over the reference cells.
				Letter letter = getBoard().getLetter(Bag.RANDOM, x, y);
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
		Point from = new Point((int)getOffboardBounds().getCenterX(),
								(int)getOffboardBounds().getCenterY());
		Point dest = new Point((int)getLetterBounds(to).getCenterX(),
								(int)getLetterBounds(to).getCenterY());
		Point p = new Point(from.x + (dest.x-from.x) * ANIMSTEP/ANIMSTEPS,
							from.y + (dest.y-from.y) * ANIMSTEP/ANIMSTEPS);
		if (imageLetter != null)
		{
			aGraphics.drawImage(imageLetter, p.x-24, p.y-24, this);
		}
	}

    private void drawLetter(Graphics aGraphics, Letter aLetter)
    {
        Image imageLetter = Skin.getLetterPurple(aLetter.getIntValue());
        // Display a green letter when this letter is currently selected or 
        // when its row is solved or, every other step, while the game 
        // over animation is running.
        if (aLetter == getBoard().getSelectedLetter())
        {
            imageLetter = Skin.getLetterGreen(aLetter.getIntValue());
        } 
        else if (aLetter.getLocation().getBag().isCompleted())
        {
            imageLetter = Skin.getLetterGreen(aLetter.getIntValue());
        } 
        else if (GAMEOVER != -1 && ANIMSTEP % 2 == 1)
        {
            imageLetter = Skin.getLetterGreen(aLetter.getIntValue());
        }
        Rectangle bounds = getLetterBounds(aLetter);
        aGraphics.drawImage(imageLetter, bounds.x, bounds.y, this);
    }

    private void drawLetters(Graphics aGraphics)
    {
        for (int x = 0; x < getRefLettersBounds().length; x++)
        {
            // The letters of a row being twisted are drawn by drawTwistingLetters.
            if (BOARDEVENTTWISTLETTERS != null && BOARDEVENTTWISTLETTERS.getBag() == getBoard1().getRefBag(x))
            {
                continue;
            }
            for (int y = 0; y < getRefLettersBounds()[x].length; y++)
            {
                Letter letter = getBoard().getLetter(Bag.REFERENCE, x, y);
                if (letter != null)
                {
                    drawLetter(aGraphics, letter);
                }
            }
        }
    }

    private void drawTwistingLetters(Graphics aGraphics)
    {
        Bag bag = BOARDEVENTTWISTLETTERS.getBag();
        Letter[] letters = bag.getLetters();
        List indexes = BOARDEVENTTWISTLETTERS.getIndexes();
        // Letter i travels from slot i to the slot named by entry i of the index list.
        for (int i = 0; i < indexes.size(); i++)
        {
            Image imageLetter = (letters[i] == null) ? null : Skin.getLetterPurple(letters[i].getIntValue());
            if (imageLetter != null)
            {
                Rectangle from = getLetterBounds(bag, i);
                Rectangle to = getLetterBounds(bag, ((Integer) indexes.get(i)).intValue());
                Point p = new Point((int) (from.getCenterX() + (to.getCenterX()-from.getCenterX()) * ANIMSTEP/ANIMSTEPS),
                                    (int) (from.getCenterY() + (to.getCenterY()-from.getCenterY()) * ANIMSTEP/ANIMSTEPS));
                aGraphics.drawImage(imageLetter, p.x-24, p.y-24, this);
            }
        }
    }

	protected final Board1 getBoard1()
	{
		return ivBoard1;
	}

	/** Gets a button of this UI, made on first use. */
	private JButton getButton(JButton aButton)
	{
		if (aButton == null)
		{
			aButton = new JButton();
            aButton.setOpaque(false);
            aButton.setContentAreaFilled(false);
            aButton.setBorderPainted(false);
            aButton.setFocusPainted(false);
            aButton.setRolloverEnabled(true);
            aButton.setRequestFocusEnabled(false);
		}
		return aButton;
	}

	/** Gets the button to request help on this application. */
	protected JButton getButtonHelp()
	{
		ivButtonHelp = getButton(ivButtonHelp);
		return ivButtonHelp;
	}

    /** Gets the button to request a hint for a row. */
    protected JButton getButtonHint(int x)
    {
        ivButtonsHint[x] = getButton(ivButtonsHint[x]);
        return ivButtonsHint[x];
    }

    /** Gets the button to twist the letters of a row. */
    protected JButton getButtonTwist(int x)
    {
        ivButtonsTwist[x] = getButton(ivButtonsTwist[x]);
        return ivButtonsTwist[x];
    }

    /** Gets the button to request the validation of the level. */
    protected JButton getButtonValidate()
    {
        ivButtonValidate = getButton(ivButtonValidate);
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

	/** Gets the component to display help on this application. */
	private JComponent getHelpUI()
	{
		if (ivHelpUI == null)
		{
			ivHelpUI = new JComponent()
            {
                public void paint(Graphics g)
                {
					g.drawImage(Skin.getIcon("BoardUI1HelpUIIcon").getImage(), 0, 0, null);
				}
			};
			ivHelpUI.setOpaque(false);
		}
		return ivHelpUI;
	}

	/**
	 * Returns an empty rectangle for an unknown bag or indices outside the rows. Bags 1 and 3
	 * share the bounds of the rows: the answers are shown in place of the letters.
	 */
	protected Rectangle getLetterBounds(int aBag, int x, int y)
	{
        try
		{
			if (aBag == Bag.REFERENCE || aBag == Bag.RANDOM)
            {
                return getRefLettersBounds()[x][y];
            }
		}
        catch(Exception e)
        {
        }
		return new Rectangle(0,0,0,0);
	}

	/** Gets the message currently displayed by this application. */
	public String getMessage()
	{
		return ivMessage;
	}
    
    /** Gets an array containing the bounds for each letter of the rows. */
    protected final Rectangle[][] getRefLettersBounds()
    {
        return ivRefLettersBounds;
    }

    /**
     * Initializes all GUI components of this UI.
     */
    private void initComponents()
    {
		add(getHelpUI());
        for (int x = 0; x < Board1.MAXWORDS; x++)
        {
            add(getButtonTwist(x));
            add(getButtonHint(x));
            getButtonTwist(x).addActionListener(this);
            getButtonHint(x).addActionListener(this);
        }
        add(getButtonValidate());
		add(getComponentMessage());
		add(getButtonHelp());
		addMouseListener(this);
        getButtonValidate().addActionListener(this);
		getButtonHelp().addActionListener(this);
	}

	public void mouseClicked(MouseEvent e){}

	public void mouseEntered(MouseEvent e){}

	public void mouseExited(MouseEvent e){}

	/**
	 * Hides the help component when it is clicked, or plays the letter under the mouse.
	 * @param e the mouse event. 
	 */
	public void mousePressed(MouseEvent e)
	{
        if (getBoard() == null)
        {
            return;
        }
		if (getHelpUI().isVisible() && getHelpUI().getBounds().contains(e.getPoint()))
		{
			getHelpUI().setVisible(false);
			return;
		}
        if (getBoard().getGame().getStatus() != Game.PLAYING || getBoard().isBusy())
        {
            return;
        }
		for (int x = 0; x < getRefLettersBounds().length; x++)
		{
			for (int y = 0; y < getRefLettersBounds()[x].length; y++)
			{
				if (getRefLettersBounds()[x][y].contains(e.getPoint()))
				{
					getBoard1().playLetter(getBoard1().getLetter(Bag.REFERENCE, x, y));
					return;
				}
			}
		}
    }

	public void mouseReleased(MouseEvent e){}
	
    /**
     * Repaints this BoardUI.
     * @param aGraphics the graphics context.
     */
    public void paintComponent(Graphics aGraphics)
    {
		aGraphics.drawImage(getImage(), 0, 0, null);
        if (getBoard() == null)
        {
            return;
        }
        if (GAMEOVER != -1)
        {
            drawGameOver(aGraphics);
            return;
        }
        drawLetters(aGraphics);
        if (BOARDEVENTINSERTLETTER != null)
        {
            drawInsertingLetter(aGraphics);
        } 
        else if (BOARDEVENTTWISTLETTERS != null)
        {
            drawTwistingLetters(aGraphics);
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

	/** Sets the message displayed by this application. */
	private void setMessage(String aMessage)
	{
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
        setBounds(Skin.getBounds("GameUIBoard"));
        getComponentMessage().setBounds(Skin.getBounds("BoardUI1Message"));
        getHelpUI().setBounds(Skin.getBounds("BoardUI1HelpUI"));
        getButtonValidate().setBounds(Skin.getBounds("BoardUI1Validate"));
        getButtonValidate().setIcon(Skin.getIcon("BoardUIValidateIcon"));
        getButtonValidate().setPressedIcon(Skin.getIcon("BoardUIValidatePressedIcon"));
        getButtonValidate().setRolloverIcon(Skin.getIcon("BoardUIValidateRolloverIcon"));
        getButtonValidate().setDisabledIcon(Skin.getIcon("BoardUIValidateDisabledIcon"));
        getButtonHelp().setBounds(Skin.getBounds("BoardUI1Help"));
        getButtonHelp().setIcon(Skin.getIcon("BoardUIHelpIcon"));
        getButtonHelp().setPressedIcon(Skin.getIcon("BoardUIHelpPressedIcon"));
        getButtonHelp().setRolloverIcon(Skin.getIcon("BoardUIHelpRolloverIcon"));
        for (int x = 0; x < Board1.MAXWORDS; x++)
        {
            getButtonTwist(x).setBounds(Skin.getBounds("BoardUI1Twist" + x));
            getButtonTwist(x).setIcon(Skin.getIcon("BoardUITwistIcon"));
            getButtonTwist(x).setPressedIcon(Skin.getIcon("BoardUITwistPressedIcon"));
            getButtonTwist(x).setRolloverIcon(Skin.getIcon("BoardUITwistRolloverIcon"));
            getButtonHint(x).setBounds(Skin.getBounds("BoardUI1Hint" + x));
            getButtonHint(x).setIcon(Skin.getIcon("BoardUIMiniHintIcon"));
            getButtonHint(x).setPressedIcon(Skin.getIcon("BoardUIMiniHintPressedIcon"));
            getButtonHint(x).setRolloverIcon(Skin.getIcon("BoardUIMiniHintRolloverIcon"));
            for (int y = 0; y < getRefLettersBounds()[x].length; y++)
            {
                getRefLettersBounds()[x][y] = Skin.getBounds("BoardUI1Ref" + x + "-" + y);
            }
        }
    }
}
