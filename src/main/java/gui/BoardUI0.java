/*
 * Draws and animates a word-game board in Swing and turns button presses and mouse clicks into
 * calls on the Board0 model. Board events arrive through boardChanged. Each animated event is
 * stored in a static field, and a loop repaints synchronously with paintImmediately while ANIMSTEP
 * counts up. paintComponent reads whichever event field is set and draws the matching overlay on
 * top of the background, found words and letters. Once the loop ends the field is cleared and a
 * normal repaint draws the settled board. updateSkin must run before the board is painted or
 * clicked, because it fills the slot rectangles and the grid origin.
 */
package gui;

import data.Bag;
import data.Board;
import data.Board0;
import data.BoardEvent;
import data.BoardEventFoundWord;
import data.BoardEventInsertLetter;
import data.BoardEventMoveLetter;
import data.BoardEventNewLevel;
import data.BoardEventTwistLetters;
import data.BoardListener;
import data.Game;
import data.Letter;
import data.Location;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * A panel that is at once the listener for its own buttons, for mouse presses on itself and for
 * changes of the board model it was built with.
 */
public final class BoardUI0 extends BoardUI implements ActionListener, MouseListener, BoardListener
{
    // attributes
    private final Board0        ivBoard0;
    /**
     * Each button is created lazily by its getter, and only the getters are used to reach it, so
     * the field may still be null here.
     */
    private       JButton       ivButtonClear;
    private       JButton       ivButtonTwist;
    private       JButton       ivButtonEnter;
    private       JButton       ivButtonValidate;
    private       JButton       ivButtonHelp;
    /**
     * Each label text is stored beside the component that paints it; the component reads the text
     * back through its getter at paint time.
     */
    private       String        ivInfo1     = null;   Component    ivComponentInfo1;
    private       String        ivInfo2     = null;   Component    ivComponentInfo2;
    private       String        ivMessage   = null;   JComponent   ivComponentMessage;
    private       JComponent    ivHelpUI;        
    /**
     * One rectangle per slot of the reference row, indexed like the bag slots. Entries stay null
     * until updateSkin fills them from the skin.
     */
    private final Rectangle     ivRefLettersBounds[] = new Rectangle[Board0.MAXLETTERS];
    /**
     * Slot rectangles for the temporary row, which getLetterBounds also uses for the RANDOM bag.
     */
    private final Rectangle     ivTmpLettersBounds[] = new Rectangle[Board0.MAXLETTERS];
    private       Rectangle     ivGridBounds;
    /**
     * While one of these event fields is non-null, paintComponent draws that event's animation;
     * the handler sets it before its frame loop and clears it afterwards. Being static, they are
     * shared by every instance.
     */
    private static BoardEventMoveLetter   BOARDEVENTMOVELETTER;
    private static BoardEventInsertLetter BOARDEVENTINSERTLETTER;
    private static BoardEventTwistLetters BOARDEVENTTWISTLETTERS;
    private static BoardEventFoundWord    BOARDEVENTFOUNDWORD;
    /**
     * Holds the bonus during the game-over flash and -1 otherwise; any value other than -1
     * switches paintComponent to the game-over drawing and hides the temporary letters.
     */
    private static int                    GAMEOVER   = -1;
    /**
     * The current frame and the frame count of the running animation, written by the handler loops
     * and read by the draw methods that interpolate positions and sizes.
     */
    private static int                    ANIMSTEP;
    private static int                    ANIMSTEPS;

    // constructors
    public BoardUI0 (Board0 pBoard0)
    {
        // The board image comes from the skin and is handed to the base class, which gives it back
        // through getImage for drawBackground.
        super (pBoard0, Skin.getIcon ("BoardUI0Icon").getImage ());
        ivBoard0 = pBoard0;
        // Children are added and listeners registered here, but none of them has bounds or icons
        // until updateSkin is called.
        initComponents ();
    }

    @Override
    public void actionPerformed (ActionEvent e)
    {
    	// The button sound plays for every action, before the source is checked.
    	Skin.playSound ("ClipButtonAction");
    	
    	// The source is compared by identity with the lazily created buttons, so the getters must
    	// return the same instances that were registered in initListeners.
    	if (e.getSource () == getButtonClear ())
        {
            getBoard0 ().clearLetters ();
        }
        else if (e.getSource () == getButtonTwist ())
        {
            getBoard0 ().twistLetters ();
        }
        else if (e.getSource () == getButtonEnter ())
        {
        	// enterWord returns an error code instead of throwing; only a non-success code gives
        	// feedback here, and an accepted word is shown later through the board events.
        	int error = getBoard0 ().enterWord ();
        	
        	// ERROR_NOERROR means the word was accepted; any other value selects the error text
        	// key, for example 2 gives BOARDUI-ERROR2.
        	if (error != Board.ERROR_NOERROR)
            {
            	Skin.playSound ("ClipBadWord");
                setMessage (ResMgr.translate("BOARDUI-ERROR" + error));
            }
        }
        else if (e.getSource () == getButtonValidate ())
        {
            getBoard0 ().validate ();
        }
    	else if (e.getSource () == getButtonHelp ())
        {
            // Help toggles, so a second press closes the panel; mousePressed can also close it.
            getHelpUI ().setVisible (! getHelpUI ().isVisible ());
        }
        
    	// The buttons refuse focus on click, so focus is requested back here and the board keeps
    	// keyboard focus after each press.
    	requestFocus ();
    }

    @Override
    public void boardChanged (BoardEvent e)
    {
    	// Every event first blanks the three labels with a single space rather than an empty
    	// string. A new-level event then fills them again, while all other events leave them
    	// blank.
    	setInfo1 (" ");
    	setInfo2 (" ");
    	setMessage (" ");
    	
        if (e instanceof BoardEventNewLevel)
        {
            boardEventNewLevel ((BoardEventNewLevel) e);
        }
        else if (e instanceof BoardEventMoveLetter)
        {
            boardEventMoveLetter ((BoardEventMoveLetter) e);
        }
        else if (e instanceof BoardEventInsertLetter)
        {
            boardEventInsertLetter ((BoardEventInsertLetter) e);
        }
        else if (e instanceof BoardEventTwistLetters)
        {
            boardEventTwistLetters ((BoardEventTwistLetters) e);
        }
        else if (e instanceof BoardEventFoundWord)
        {
            boardEventFoundWord ((BoardEventFoundWord) e);
        }
    }

    /**
     * Animates a newly found word one mini letter per frame, at roughly 50 ms per frame, then
     * repaints without the overlay.
     */
    private void boardEventFoundWord (BoardEventFoundWord e)
    {
    	// A found word can change whether the board is ready, so the Validate button state is
    	// refreshed from isReady on each find.
    	getButtonValidate ().setEnabled (getBoard ().isReady ());
    	
        BOARDEVENTFOUNDWORD = e;
        Skin.playSound ("ClipFoundWord");
        // Steps run from 0 to length - 1 here, unlike the other animations, because
        // drawInsertingWord uses ANIMSTEP directly as a character index. For "TEA" the frames draw
        // T, E and A at columns 0, 1 and 2.
        ANIMSTEPS = e.getWord ().length ();
        
        for (ANIMSTEP = 0; ANIMSTEP < ANIMSTEPS; ANIMSTEP++)
        {
            long t1 = System.currentTimeMillis ();
            // paintImmediately paints synchronously on the calling thread, so each frame appears
            // before the sleep and the loop blocks until the animation ends.
            paintImmediately (0, 0, getWidth (), getHeight ());
            long t2 = System.currentTimeMillis ();
            
            try
            {
                // The sleep subtracts the time the paint took, keeping frames near 50 ms: a 12 ms
                // paint sleeps 38 ms, and a paint longer than 50 ms sleeps 0. An interrupt is
                // swallowed and the loop continues.
                Thread.currentThread ().sleep (Math.max (0, 50 - (t2 - t1)));
            }
            catch (Exception x) { }
        }
        
        // The field is cleared before the final repaint so that frame shows the settled board with
        // no overlay.
        BOARDEVENTFOUNDWORD = null;
        repaint ();
    }

    private void boardEventInsertLetter (BoardEventInsertLetter e)
    {
        BOARDEVENTINSERTLETTER = e;
        Skin.playSound ("ClipInsertLetter");
        // 19 frames at about 10 ms each, counted from 1 so the last frame puts the letter exactly
        // on its target.
        ANIMSTEPS = 19;
        
        for (ANIMSTEP = 1; ANIMSTEP <= ANIMSTEPS; ANIMSTEP++)
        {
            long t1 = System.currentTimeMillis ();
            paintImmediately (0, 0, getWidth (), getHeight ());
            long t2 = System.currentTimeMillis ();
            
            try
            {
                Thread.currentThread ().sleep (Math.max (0, 10 - (t2 - t1)));
            }
            catch (Exception x) { }
        }
        
        BOARDEVENTINSERTLETTER = null;
        repaint ();
    }

    private void boardEventMoveLetter (BoardEventMoveLetter e)
    {
        BOARDEVENTMOVELETTER = e;
        Skin.playSound ("ClipMoveLetter");
        // 10 frames at about 20 ms each; drawMovingLetter shrinks the letter at its source while
        // growing it at its destination.
        ANIMSTEPS = 10;
        
        for (ANIMSTEP = 1; ANIMSTEP <= ANIMSTEPS; ANIMSTEP++)
        {
            long t1 = System.currentTimeMillis ();
            paintImmediately (0, 0, getWidth (), getHeight ());
            long t2 = System.currentTimeMillis ();
            
            try
            {
                Thread.currentThread ().sleep (Math.max (0, 20 - (t2 - t1)));
            }
            catch (Exception x) { }
        }
        
        BOARDEVENTMOVELETTER = null;
        repaint ();
    }
    private void boardEventNewLevel (BoardEventNewLevel e)
    {
    	// A new level resets the Validate button from the model before the counts are shown.
    	getButtonValidate ().setEnabled (getBoard ().isReady ());
    	
    	// Collects the possible words of exactly seven letters; only their count is used.
    	List<String> lWords7 = new ArrayList<String> (10);
    	
    	for (String lWord : (TreeSet<String>) getBoard0().getPossibleWords())
    	{
    		if (lWord.length() == 7) lWords7.add (lWord);
    	}
    	
        // Info1 shows the total number of possible words and Info2 the number of seven-letter
        // ones, each after its translated label. For example 42 and 3 give "<INFO1>42" and
        // "<INFO2>3".
        setInfo1 (ResMgr.translate("BOARDUI0-INFO1") + getBoard0 ().getPossibleWords ().size ());
        setInfo2 (ResMgr.translate("BOARDUI0-INFO2") + lWords7.size());
        
        setMessage (ResMgr.translate("BOARDUI-LEVEL") + e.getLevel ());
    }

    private void boardEventTwistLetters (BoardEventTwistLetters e)
    {
        BOARDEVENTTWISTLETTERS = e;
        Skin.playSound ("ClipTwistLetters");
        // 29 frames at about 20 ms each for the twist, in which every letter slides from its old
        // slot to its new one.
        ANIMSTEPS = 29;
        
        for (ANIMSTEP = 1; ANIMSTEP <= ANIMSTEPS; ANIMSTEP++)
        {
            long t1 = System.currentTimeMillis ();
            paintImmediately (0, 0, getWidth (), getHeight ());
            long t2 = System.currentTimeMillis ();
            
            try
            {
                Thread.currentThread ().sleep (Math.max (0, 20 - (t2 - t1)));
            }
            catch (Exception x) { }
        }
        
        BOARDEVENTTWISTLETTERS = null;
        repaint ();
    }

    protected void doGameOver(int pBonus, int pTime)
    {
        // Storing the bonus makes paintComponent take the game-over branch, which hides temporary
        // letters and flashes the RANDOM bag letters.
        GAMEOVER = pBonus;
        
        // The plain no-bonus text is used only when both bonus and time are zero. Otherwise both
        // appear, for example bonus 30 and time 12 give "<BONUS>30 + <TIME>12".
        if (pBonus == 0 && pTime == 0)
        {
            setMessage (ResMgr.translate("BOARDUI-NOBONUS"));
        }
        else
        {
            setMessage (ResMgr.translate("BOARDUI-BONUS") + pBonus + " + " + ResMgr.translate("BOARDUI-TIME") + pTime);
        }
        
        ANIMSTEPS = 10;
        
        // blink the message while the game over letters flash
        for (ANIMSTEP = 1; ANIMSTEP <= ANIMSTEPS; ANIMSTEP++)
        {
            getComponentMessage ().setVisible (! getComponentMessage ().isVisible ());
            paintImmediately (0, 0, getWidth (), getHeight ());
            
            try
            {
                // A fixed 400 ms per step with no paint-time correction, so the ten steps block
                // for about four seconds plus painting.
                Thread.currentThread ().sleep (400);
            }
            catch (Exception x) { }
        }
        
        // After ten toggles the message would already be visible again, but it is forced visible
        // anyway before the flag is reset to -1.
        getComponentMessage ().setVisible (true);
        GAMEOVER = -1;
        repaint ();
    }

    private void drawBackground (Graphics g)
    {
        g.drawImage (getImage (), 0, 0, null);
    }

    private void drawGameOver (Graphics g)
    {
        // On odd steps nothing is drawn, and on even steps the RANDOM letters appear. Together
        // with the hidden temporary letters this makes them blink in step with the message.
        if (ANIMSTEP % 2 == 1) return;
        
        for (int i = 0; i < getTmpLettersBounds ().length; i++)
        {
            // The loop runs over the temporary slot count, and getLetterBounds maps RANDOM letters
            // onto the temporary slot rectangles.
            Letter         lLetter = getBoard ().getLetter (Bag.RANDOM, 0, i);
            
            if (lLetter != null)
            {
                drawLetter (g, lLetter);
            }
        }
    }

    private void drawInsertingLetter (Graphics g)
    {
        Letter         lLetter = BOARDEVENTINSERTLETTER.getLetter ();
        Location       lToLocation = BOARDEVENTINSERTLETTER.getToLocation ();
        Image          lImage = Skin.getLetterPurple (lLetter.getIntValue ());
        // The letter flies in a straight line from the centre of the off-board area to the centre
        // of its target slot.
        Point          lFrom = new Point ((int) getOffboardBounds ().getCenterX (), (int) getOffboardBounds ().getCenterY ());
        Point          lTo = new Point ((int) getLetterBounds (lToLocation).getCenterX (), (int) getLetterBounds (lToLocation).getCenterY ());
        // Linear interpolation with integer division after the multiply. From x 100 to x 290, step
        // 10 of 19 gives 100 + 190 * 10 / 19 = 200, and step 19 lands exactly on 290.
        Point          lPoint = new Point (lFrom.x + (lTo.x - lFrom.x) * ANIMSTEP / ANIMSTEPS, lFrom.y + (lTo.y - lFrom.y) *  ANIMSTEP / ANIMSTEPS);
        
        // The image is placed 24 pixels up and left of the point, half of the 48-pixel letter size
        // used by drawMovingLetter, so the point is its centre.
        if (lImage != null) g.drawImage (lImage, lPoint.x - 24, lPoint.y - 24, this);
    }

    private void drawInsertingWord (Graphics g)
    {
        String         lWord = BOARDEVENTFOUNDWORD.getWord ().toUpperCase ();
        int            lIndex = BOARDEVENTFOUNDWORD.getIndex ();
        // Only the character at the current step is drawn. Each frame adds one letter at column
        // ANIMSTEP of row getIndex, on the same 17-pixel grid that drawWords uses.
        Image          lImage = Skin.getLetterMini (Letter.computeIntValue (lWord.charAt (ANIMSTEP)));
        int            lX = getGridBounds ().x + ANIMSTEP * 17;
        int            lY = getGridBounds ().y + lIndex * 17;
        
        if (lImage != null) g.drawImage (lImage, lX, lY, this);
    }

    private void drawLetter (Graphics g, Letter pLetter)
    {
    	Image          lImage = Skin.getLetterPurple (pLetter.getIntValue ());
    	
    	// Letters in a bag of another type than REFERENCE are drawn green, those in REFERENCE purple.
    	if (pLetter.getLocation ().getBag ().getType () != Bag.REFERENCE) lImage = Skin.getLetterGreen (pLetter.getIntValue ());
        // Purple is the default image and is replaced by green for letters outside the REFERENCE
        // bag.
        Rectangle      lBounds = getLetterBounds (pLetter);
        g.drawImage (lImage, lBounds.x, lBounds.y, this);
    }

    private void drawLetters (Graphics g)
    {
        // Both rows are walked with the reference-row length, so the temporary row is assumed to
        // have the same number of slots.
        for (int i = 0; i < getRefLettersBounds ().length; i++)
        {
            Letter         lLetter = getBoard ().getLetter (Bag.REFERENCE, 0, i);
            
            // Reference letters are skipped during a twist because drawTwistingLetters draws them
            // at their moving positions instead.
            if (BOARDEVENTTWISTLETTERS == null && lLetter != null)
            {
                drawLetter (g, lLetter);
            }
            
            lLetter = getBoard ().getLetter (Bag.TEMPORARY, 0, i);
            
            // Temporary letters are hidden during the game-over flash, which draws the RANDOM
            // letters into the same slots.
            if (GAMEOVER == -1 && lLetter != null)
            {
                drawLetter (g, lLetter);
            }
        }
    }

    private void drawMovingLetter (Graphics g)
    {
        Letter         lLetter = BOARDEVENTMOVELETTER.getLetter ();
        Location       lFromLocation = BOARDEVENTMOVELETTER.getFromLocation ();
        Location       lToLocation = BOARDEVENTMOVELETTER.getToLocation ();
        // Each end takes its colour from its own bag, so a letter moving from a non-REFERENCE bag
        // into REFERENCE changes from green to purple as it goes.
        Image          lImage1 = Skin.getLetterPurple (lLetter.getIntValue ());
        Image          lImage2 = Skin.getLetterPurple (lLetter.getIntValue ());
        
        if (lFromLocation.getBag ().getType () != Bag.REFERENCE) lImage1 = Skin.getLetterGreen (lLetter.getIntValue ());
        if (lToLocation.getBag ().getType () != Bag.REFERENCE) lImage2 = Skin.getLetterGreen (lLetter.getIntValue ());
        
        Rectangle      lBounds1 = getLetterBounds (lFromLocation);
        Rectangle      lBounds2 = getLetterBounds (lToLocation);
        // The source shrinks from 48 to 0 while the destination grows from 0 to 48. At step 3 of
        // 10 the widths are 48 * 7 / 10 = 33 and 48 * 3 / 10 = 14.
        int            lWidth1 = 48 * (ANIMSTEPS - ANIMSTEP) / ANIMSTEPS;
        int            lWidth2 = 48 * ANIMSTEP / ANIMSTEPS;
        // Each scaled square is centred in its slot by offsetting half the unused width and
        // height. In a 48-wide slot, width 33 starts (48 - 33) / 2 = 7 pixels in.
        int            lX1 = lBounds1.x + (lBounds1.width - lWidth1) / 2;
        int            lY1 = lBounds1.y + (lBounds1.height - lWidth1) / 2;
        int            lX2 = lBounds2.x + (lBounds2.width - lWidth2) / 2;
        int            lY2 = lBounds2.y + (lBounds2.height - lWidth2) / 2;
        if (lImage1 != null) g.drawImage (lImage1, lX1, lY1, lWidth1, lWidth1, this);
        if (lImage2 != null) g.drawImage (lImage2, lX2, lY2, lWidth2, lWidth2, this);
    }

    private void drawTwistingLetter (Graphics g, Letter pLetter, Bag pBag, int pIndex1, int pIndex2)
    {
        Image          lImage = Skin.getLetterPurple (pLetter.getIntValue ());
        Point          lFrom = new Point ((int) getLetterBounds (pBag, pIndex1).getCenterX (), (int) getLetterBounds (pBag, pIndex1).getCenterY ());
        Point          lTo = new Point ((int) getLetterBounds (pBag, pIndex2).getCenterX (), (int) getLetterBounds (pBag, pIndex2).getCenterY ());
        // Same integer interpolation as the inserting letter, running between two slot centres of
        // the same bag.
        Point          lPoint = new Point (lFrom.x + (lTo.x - lFrom.x) * ANIMSTEP / ANIMSTEPS, lFrom.y + (lTo.y - lFrom.y) *  ANIMSTEP / ANIMSTEPS);
        
        if (lImage != null) g.drawImage (lImage, lPoint.x - 24, lPoint.y - 24, this);
    }

    private void drawTwistingLetters (Graphics g)
    {
        Bag            lBag = BOARDEVENTTWISTLETTERS.getBag ();
        Letter         lLetters[] = lBag.getLetters ();
        // Entry i of the index list is the slot the letter now in slot i slides to; empty slots
        // are skipped.
        List           lIndexes = BOARDEVENTTWISTLETTERS.getIndexes ();
        
        for (int i = 0; i < lIndexes.size (); i++)
        {
            // Indexing the bag's letter array by the list position assumes the list is no longer
            // than that array.
            if (lLetters[i] != null)
            {
                drawTwistingLetter (g, lLetters[i], lBag, i, ((Integer) lIndexes.get (i)).intValue ());
            }
        }
    }

    private void drawWords (Graphics g)
    {
        // Found word i occupies row i of the grid, and letter j sits in column j, in 17-pixel
        // cells. Letter 2 of word 1 is drawn at grid x + 34, grid y + 17.
        for (int i = 0; i < getBoard0 ().getFoundWords ().size (); i++)
        {
            String         lWord = (String) getBoard0 ().getFoundWords ().get (i);
            int            lY = getGridBounds ().y + i * 17;
            
            for (int j = 0; j < lWord.length (); j++)
            {
                int            lX = getGridBounds ().x + j * 17;
                // Characters are converted to letter codes through Letter.computeIntValue;
                // characters without a mini image are skipped.
                Image          lImage = Skin.getLetterMini (Letter.computeIntValue (lWord.charAt (j)));
                
                if (lImage != null) g.drawImage (lImage, lX, lY, this);
            }
        }
    }

    protected final Board0 getBoard0 ()
    {
        return ivBoard0;
    }

    protected JButton getButtonClear ()
    {
        // All the board buttons are built the same way: transparent, with no border or focus ring,
        // so only the skin icons set in updateSkin are visible. They also refuse focus on click so
        // the board keeps it.
        if (ivButtonClear == null)
        {
            ivButtonClear = new JButton ();
            ivButtonClear.setOpaque (false);
            ivButtonClear.setContentAreaFilled (false);
            ivButtonClear.setBorderPainted (false);
            ivButtonClear.setFocusPainted (false);
            ivButtonClear.setRolloverEnabled (true);
            ivButtonClear.setRequestFocusEnabled (false);
        }
        
        return ivButtonClear;
    }

    protected JButton getButtonEnter ()
    {
        if (ivButtonEnter == null)
        {
            ivButtonEnter = new JButton ();
            ivButtonEnter.setOpaque (false);
            ivButtonEnter.setContentAreaFilled (false);
            ivButtonEnter.setBorderPainted (false);
            ivButtonEnter.setFocusPainted (false);
            ivButtonEnter.setRolloverEnabled (true);
            ivButtonEnter.setRequestFocusEnabled (false);
        }
        
        return ivButtonEnter;
    }
    protected JButton getButtonHelp ()
    {
        if (ivButtonHelp == null)
        {
            ivButtonHelp = new JButton ();
            ivButtonHelp.setOpaque (false);
            ivButtonHelp.setContentAreaFilled (false);
            ivButtonHelp.setBorderPainted (false);
            ivButtonHelp.setFocusPainted (false);
            ivButtonHelp.setRolloverEnabled (true);
            ivButtonHelp.setRequestFocusEnabled (false);
        }
        
        return ivButtonHelp;
    }
    private JComponent getHelpUI ()
    {
        if (ivHelpUI == null)
        {
            // An anonymous component that only paints the help image at its own origin. Its size
            // and position come from updateSkin, and it is hidden or shown by the Help button and
            // by mousePressed.
            ivHelpUI = new JComponent ()
            {
                public void paint (Graphics g)
                {
                    g.drawImage (Skin.getIcon ("BoardUI0HelpUIIcon").getImage (), 0, 0, null);
                }
            };
            ivHelpUI.setOpaque (false);
        }
        
        return ivHelpUI;
    }

    protected JButton getButtonTwist ()
    {
        if (ivButtonTwist == null)
        {
            ivButtonTwist = new JButton ();
            ivButtonTwist.setOpaque (false);
            ivButtonTwist.setContentAreaFilled (false);
            ivButtonTwist.setBorderPainted (false);
            ivButtonTwist.setFocusPainted (false);
            ivButtonTwist.setRolloverEnabled (true);
            ivButtonTwist.setRequestFocusEnabled (false);
        }
        
        return ivButtonTwist;
    }

    protected JButton getButtonValidate ()
    {
        if (ivButtonValidate == null)
        {
            ivButtonValidate = new JButton ();
            ivButtonValidate.setOpaque (false);
            ivButtonValidate.setContentAreaFilled (false);
            ivButtonValidate.setBorderPainted (false);
            ivButtonValidate.setFocusPainted (false);
            ivButtonValidate.setRolloverEnabled (true);
            ivButtonValidate.setRequestFocusEnabled (false);
        }
        
        return ivButtonValidate;
    }

    public JComponent getComponentMessage ()
    {
    	if (ivComponentMessage == null)
    	{
    		// The label paints the current message centred in its own bounds. Because it reads
    		// getMessage at paint time, setMessage only has to call repaint.
    		ivComponentMessage = new JComponent ()
    		{
    			public void paint (Graphics g)
    			{
    				int             lX = ivComponentMessage.getWidth () / 2;
    				int             lY = ivComponentMessage.getHeight () / 2;
    				Point           lPoint = new Point (lX, lY);
    				Skin.drawText (g, ivComponentMessage, getMessage (), Skin.getTextPolicy ("GameUIBoardMessage"), lPoint, 1F);
    			}
    		};
    	}
    	
    	return ivComponentMessage;
    }

    public Component getComponentInfo1 ()
    {
    	if (ivComponentInfo1 == null)
    	{
    		// Info labels use the shared "GameUIBoardInfo" text policy and centre their text the
    		// same way the message does.
    		ivComponentInfo1 = new JComponent ()
    		{
    			public void paint (Graphics g)
    			{
    				int             lX = ivComponentInfo1.getWidth () / 2;
    				int             lY = ivComponentInfo1.getHeight () / 2;
    				Point           lPoint = new Point (lX, lY);
    				Skin.drawText (g, ivComponentInfo1, getInfo1 (), Skin.getTextPolicy ("GameUIBoardInfo"), lPoint, 1F);
    			}
    		};
    	}
    	
    	return ivComponentInfo1;
    }

    public Component getComponentInfo2 ()
    {
    	if (ivComponentInfo2 == null)
    	{
    		ivComponentInfo2 = new JComponent ()
    		{
    			public void paint (Graphics g)
    			{
    				int             lX = ivComponentInfo2.getWidth () / 2;
    				int             lY = ivComponentInfo2.getHeight () / 2;
    				Point           lPoint = new Point (lX, lY);
    				Skin.drawText (g, ivComponentInfo2, getInfo2 (), Skin.getTextPolicy ("GameUIBoardInfo"), lPoint, 1F);
    			}
    		};
    	}
    	
    	return ivComponentInfo2;
    }

    protected Rectangle getGridBounds ()
    {
        // Falls back to a zero rectangle at the origin, so words drawn before updateSkin land at
        // the top-left corner instead of failing.
        if (ivGridBounds == null) ivGridBounds = new Rectangle (0, 0, 0, 0);
        return ivGridBounds;
    }

    public String getInfo1 ()
    {
    	return ivInfo1;
    }

    public String getInfo2 ()
    {
    	return ivInfo2;
    }

    /**
     * The bag id is ignored; only the bag type picks the rectangle array.
     */
    protected Rectangle getLetterBounds (int pBagType, int pBagId, int pIndex)
    {
        try
        {
            if (pBagType == Bag.REFERENCE)
            {
                return getRefLettersBounds ()[pIndex];
            }
            else if (pBagType == Bag.TEMPORARY)
            {
                // Both TEMPORARY and RANDOM letters share the temporary slot rectangles.
                return getTmpLettersBounds ()[pIndex];
            }
            else if (pBagType == Bag.RANDOM)
            {
                return getTmpLettersBounds ()[pIndex];
            }
            
            // An unknown bag type, or an index outside the array, gives an empty rectangle instead
            // of an exception. A slot not yet filled by updateSkin still returns null.
            return new Rectangle (0, 0, 0, 0);
        }
        catch (Exception x)
        {
            return new Rectangle (0, 0, 0, 0);
        }
    }

    public String getMessage ()
    {
    	return ivMessage;
    }

    protected final Rectangle[] getRefLettersBounds ()
    {
        return ivRefLettersBounds;
    }

    protected final Rectangle[] getTmpLettersBounds ()
    {
        return ivTmpLettersBounds;
    }

    private void initComponents ()
    {
    	// Swing paints lower-index children on top, so adding the help panel first keeps it above
    	// the buttons and labels it overlaps.
    	add (getHelpUI ());
        add (getButtonClear ());
        add (getButtonTwist ());
        add (getButtonEnter ());
        add (getButtonValidate ());
        add (getComponentInfo1 ());
        add (getComponentInfo2 ());
        add (getComponentMessage ());
        add (getButtonHelp ());
        
    	initListeners ();
    }

    private void initListeners ()
    {
        addMouseListener (this);
        getButtonClear ().addActionListener (this);
        getButtonTwist ().addActionListener (this);
        getButtonEnter ().addActionListener (this);
        getButtonValidate ().addActionListener (this);
        getButtonHelp ().addActionListener (this);
    }

    @Override
    public void mouseClicked (MouseEvent e) { }

    @Override
    public void mouseEntered (MouseEvent e) { }

    @Override
    public void mouseExited (MouseEvent e) { }

    @Override
    public void mousePressed (MouseEvent e)
    {
        // Without a board model the press is ignored, before the help panel is even checked.
        if (getBoard () == null) return;
        
    	// A press inside the open help panel only closes it and is not passed on to any letter
    	// slot.
    	if (getHelpUI ().isVisible () && getHelpUI ().getBounds ().contains (e.getPoint ()))
    	{
    		getHelpUI ().setVisible (false);
    		return;
    	}
    	
        // Letters can only be played while the game status is PLAYING and no board animation is
        // busy.
        if (getBoard ().getGame ().getStatus () != Game.PLAYING) return;
        if (getBoard ().isBusy ()) return;
        
        // For each index the reference slot is tested before the temporary slot, and the first
        // rectangle that contains the point plays its letter and ends the search.
        for (int lIndex = 0; lIndex < Board0.MAXLETTERS; lIndex++)
        {
            if (getRefLettersBounds ()[lIndex].contains (e.getPoint ()))
            {
                getBoard0 ().playLetter (getBoard0 ().getLetter (Bag.REFERENCE, 0, lIndex));
                break;
            }
            else if (getTmpLettersBounds ()[lIndex].contains (e.getPoint ()))
            {
                getBoard0 ().playLetter (getBoard0 ().getLetter (Bag.TEMPORARY, 0, lIndex));
                break;
            }
        }
    }

    @Override
    public void mouseReleased (MouseEvent e) { }

    @Override
    public void paintComponent (Graphics g)
    {
        // The background is drawn even without a board, so the empty panel still shows the skin
        // image.
        drawBackground (g);
        
        if (getBoard () == null) return;
        
        drawWords (g);
        drawLetters (g);
        
        // Only one overlay is drawn per paint, chosen in this order: game over, moving, inserting,
        // twisting, then found word.
        if (GAMEOVER != -1)
        {
            drawGameOver (g);
        }
        else if (BOARDEVENTMOVELETTER != null)
        {
            drawMovingLetter (g);
        }
        else if (BOARDEVENTINSERTLETTER != null)
        {
            drawInsertingLetter (g);
        }
        else if (BOARDEVENTTWISTLETTERS != null)
        {
            drawTwistingLetters (g);
        }
        else if (BOARDEVENTFOUNDWORD != null)
        {
            drawInsertingWord (g);
        }
    }

    protected void reset ()
    {
    	// Returns the panel to its starting look (help hidden, labels blank) and paints it at once
    	// instead of waiting for the repaint queue.
    	getHelpUI ().setVisible (false);
    	setInfo1 (" ");
    	setInfo2 (" ");
    	setMessage (" ");
        setVisible (true);
        paintImmediately (0, 0, getWidth (), getHeight ());
    }

    private void setInfo1 (String pInfo1)
    {
    	// The argument must be non-null because equals is called on it. The stored value may still
    	// be null at first, which compares unequal and so is set. An unchanged text triggers no
    	// repaint.
    	if (! pInfo1.equals (ivInfo1))
    	{
    		ivInfo1 = pInfo1;
    		getComponentInfo1 ().repaint ();
    	}
    }
    private void setInfo2 (String pInfo2)
    {
    	if (! pInfo2.equals (ivInfo2))
    	{
    		ivInfo2 = pInfo2;
    		getComponentInfo2 ().repaint ();
    	}
    }
    private void setMessage (String pMessage)
    {
    	if (! pMessage.equals (ivMessage))
    	{
    		ivMessage = pMessage;
    		getComponentMessage ().repaint ();
    	}
    }

    protected void updateSkin ()
    {
        // Lays out every child from skin rectangles and icons, so a skin change needs only another
        // call to this method.
        setBounds (Skin.getBounds ("GameUIBoard"));
        getComponentInfo1 ().setBounds (Skin.getBounds ("BoardUI0Info1"));
        getComponentInfo2 ().setBounds (Skin.getBounds ("BoardUI0Info2"));
        getComponentMessage ().setBounds (Skin.getBounds ("BoardUI0Message"));
        getHelpUI ().setBounds (Skin.getBounds ("BoardUI0HelpUI"));
        getButtonClear ().setBounds (Skin.getBounds ("BoardUI0Clear"));
        getButtonClear ().setIcon (Skin.getIcon ("BoardUIClearIcon"));
        getButtonClear ().setPressedIcon (Skin.getIcon ("BoardUIClearPressedIcon"));
        getButtonClear ().setRolloverIcon (Skin.getIcon ("BoardUIClearRolloverIcon"));
        getButtonTwist ().setBounds (Skin.getBounds ("BoardUI0Twist"));
        getButtonTwist ().setIcon (Skin.getIcon ("BoardUITwistIcon"));
        getButtonTwist ().setPressedIcon (Skin.getIcon ("BoardUITwistPressedIcon"));
        getButtonTwist ().setRolloverIcon (Skin.getIcon ("BoardUITwistRolloverIcon"));
        getButtonEnter ().setBounds (Skin.getBounds ("BoardUI0Enter"));
        getButtonEnter ().setIcon (Skin.getIcon ("BoardUIEnterIcon"));
        getButtonEnter ().setPressedIcon (Skin.getIcon ("BoardUIEnterPressedIcon"));
        getButtonEnter ().setRolloverIcon (Skin.getIcon ("BoardUIEnterRolloverIcon"));
        getButtonValidate ().setBounds (Skin.getBounds ("BoardUI0Validate"));
        getButtonValidate ().setIcon (Skin.getIcon ("BoardUIValidateIcon"));
        getButtonValidate ().setPressedIcon (Skin.getIcon ("BoardUIValidatePressedIcon"));
        getButtonValidate ().setRolloverIcon (Skin.getIcon ("BoardUIValidateRolloverIcon"));
        // Only Validate gets a disabled icon, since it is the one button enabled and disabled from
        // the board's isReady state.
        getButtonValidate ().setDisabledIcon (Skin.getIcon ("BoardUIValidateDisabledIcon"));
        getButtonHelp ().setBounds (Skin.getBounds ("BoardUI0Help"));
        getButtonHelp ().setIcon (Skin.getIcon ("BoardUIHelpIcon"));
        getButtonHelp ().setPressedIcon (Skin.getIcon ("BoardUIHelpPressedIcon"));
        getButtonHelp ().setRolloverIcon (Skin.getIcon ("BoardUIHelpRolloverIcon"));
        
        for (int i = 0; i < Board0.MAXLETTERS; i++)
        {
            // Slot rectangles are looked up by key plus index, so slot 3 reads "BoardUI0Ref3" and
            // the temporary row "BoardUI0Tmp3".
            getRefLettersBounds ()[i] = Skin.getBounds ("BoardUI0Ref" + i);
        }
        
        for (int j = 0; j < Board0.MAXLETTERS; j++)
        {
            getTmpLettersBounds ()[j] = Skin.getBounds ("BoardUI0Tmp" + j);
        }
        
        // The grid origin for the found words is replaced here, so the zero-rectangle fallback in
        // getGridBounds only lasts until the first skin update.
        ivGridBounds = Skin.getBounds ("BoardUI0Grid");
    }
}
