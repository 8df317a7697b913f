/*
 * Draws a word-game board for Board4 and turns button clicks and mouse presses into Board4 calls.
 * Board changes arrive through boardChanged. Each animated event is stored in a static field, and
 * ANIMSTEP/ANIMSTEPS are set. A loop then calls paintImmediately, so paintComponent reads those
 * statics to draw each frame; afterwards the field is cleared and a normal repaint follows. All
 * geometry (component bounds, letter slots, word grid) comes from Skin in updateSkin, and the
 * rectangle arrays hold nulls until it runs.
 */
package gui;

import data.Bag;
import data.Board;
import data.Board4;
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
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * The class is its own action, mouse and board listener. initListeners registers it on the buttons
 * and on itself.
 */
public final class BoardUI4 extends BoardUI implements ActionListener,MouseListener,BoardListener
{
    /**
     * Holds the same board object that is passed to super, typed as Board4 so that playLetter,
     * enterWord, clearLetters and getFoundWords need no cast.
     */
    private final Board4 ivBoard4;
    private JButton ivButtonClear;
    private JButton ivButtonEnter;
    private JButton ivButtonValidate;
    private JButton ivButtonHelp;
    /**
     * Text drawn by the message component. setMessage calls equals on its argument, so callers
     * always pass a non-null string; a single space is used as "no message".
     */
    private String ivMessage=null;
    JComponent ivComponentMessage;
    private JComponent ivHelpUI;
    /**
     * One rectangle per reference slot, read from skin keys BoardUI4Ref0, BoardUI4Ref1 and so on
     * in updateSkin. Hit-testing in mousePressed and letter placement both index this array.
     */
    private final Rectangle[] ivRefLettersBounds=new Rectangle[Board4.MAXREFERENCELETTERS];
    /**
     * Temporary-slot rectangles, filled the same way from BoardUI4Tmp keys.
     */
    private final Rectangle[] ivTmpLettersBounds=new Rectangle[Board4.MAXTEMPORARYLETTERS];
    /**
     * Top-left origin of the found-words grid, where rows and columns are 17 pixels apart; null
     * until updateSkin.
     */
    private Rectangle ivGridBounds;
    
    //The BoardEventFoo the painter is currently working on
    private static BoardEventMoveLetter BOARDEVENTMOVELETTER;
    /**
     * Non-null only while boardEventInsertLetter runs its frame loop. Static fields are shared by
     * every instance of this class.
     */
    private static BoardEventInsertLetter BOARDEVENTINSERTLETTER;
    private static BoardEventTwistLetters BOARDEVENTTWISTLETTERS;
    /**
     * Non-null only during the grow/shrink loop in boardEventSelectLetter.
     */
    private static BoardEventSelectLetter BOARDEVENTSELECTLETTER;
    /**
     * Non-null only while boardEventFoundWord draws the new word one character per frame.
     */
    private static BoardEventFoundWord BOARDEVENTFOUNDWORD;
    /**
     * While not -1, paintComponent hides temporary letters and skips every animation overlay.
     */
    private static int GAMEOVER=-1;//-1=not over, otherwise the bonus score
    
    private static int ANIMSTEP;//current animation step
    private static int ANIMSTEPS;//number of animation step
    
    /**
     * The skin background image goes to the superclass, and initComponents adds the children and
     * listeners; sizes and icons arrive later through updateSkin.
     */
    public BoardUI4(final Board4 pBoard4)
    {
        super(pBoard4,Skin.getIcon("BoardUI4Icon").getImage());
        ivBoard4=pBoard4;
        initComponents();
    }

    /**
     * The source is compared by identity with the cached buttons; the lazy getters always return
     * the same instances.
     */
    public void actionPerformed(java.awt.event.ActionEvent pEvent) 
    {
        Skin.playSound("ClipButtonAction");
        if(pEvent.getSource()==getButtonClear()) {
            getBoard4().clearLetters();
        } else if(pEvent.getSource()==getButtonEnter()) {
            // A non-zero result becomes a translation key by appending the code, e.g. error 3
            // gives "BOARDUI-ERROR3".
            int lError=getBoard4().enterWord();
            if(lError!=Board.ERROR_NOERROR) {
                Skin.playSound("ClipBadWord");
                setMessage(ResMgr.translate("BOARDUI-ERROR"+lError));
            }
        } else if(pEvent.getSource()==getButtonValidate()) {
            getBoard4().validate();
        } else if(pEvent.getSource()==getButtonHelp()) {
            getHelpUI().setVisible(!getHelpUI().isVisible());
        }
        // The buttons refuse focus (setRequestFocusEnabled(false)), so focus is taken back here
        // after each click.
        requestFocus();
    }
    
    /**
     * @see BoardListener
     */
    public void boardChanged(final BoardEvent pEvent) {
        // The message is reset to a space, not an empty string or null, before dispatch, so any
        // earlier error text disappears on every board change.
        setMessage(" ");
        
        // Move and twist events are acknowledged without animation, and event types not listed
        // here are ignored.
        if(pEvent instanceof BoardEventNewLevel)
            boardEventNewLevel((BoardEventNewLevel)pEvent);
        else if(pEvent instanceof BoardEventMoveLetter) {
            //not animated
        } else if(pEvent instanceof BoardEventInsertLetter)
            boardEventInsertLetter((BoardEventInsertLetter)pEvent);
        else if(pEvent instanceof BoardEventTwistLetters) {
            //not animated
        } else if(pEvent instanceof BoardEventFoundWord)
            boardEventFoundWord((BoardEventFoundWord)pEvent);
        else if(pEvent instanceof BoardEventSelectLetter)
            boardEventSelectLetter((BoardEventSelectLetter)pEvent);
    }
    
    private void boardEventFoundWord(BoardEventFoundWord pEvent) {
        getButtonValidate().setEnabled(getBoard().isReady());
        BOARDEVENTFOUNDWORD=pEvent;
        Skin.playSound("ClipFoundWord");
        // One frame per character, with ANIMSTEP running from 0 to length-1, which keeps
        // charAt(ANIMSTEP) in drawInsertingWord in range. For "CAT" that is 3 frames.
        ANIMSTEPS=pEvent.getWord().length();
        ANIMSTEP=0;
        // The loop blocks the calling thread until all frames are drawn. Each frame is paced to
        // about 50 ms by sleeping the remainder: a 12 ms paint sleeps 38 ms, and a paint over 50
        // ms sleeps 0 because of Math.max.
        while(ANIMSTEP<ANIMSTEPS) {
            long lTimeStart=System.currentTimeMillis();
            paintImmediately(0,0,getWidth(),getHeight());
            long lTimeFinish=System.currentTimeMillis();
            try  {
                Thread.currentThread().sleep(Math.max(0,50-(lTimeFinish-lTimeStart)));
            } catch(Exception e) {}
            ANIMSTEP++;
        } 
        // The field is cleared before repaint so the normal paint no longer draws the overlay.
        BOARDEVENTFOUNDWORD=null;
        repaint();
    }
    
    private void boardEventInsertLetter(BoardEventInsertLetter pEvent) {
        BOARDEVENTINSERTLETTER=pEvent;
        Skin.playSound("ClipInsertLetter");
        // Frames run from 1 to 19 at about 10 ms each, so the final frame has ANIMSTEP/ANIMSTEPS =
        // 1 and the letter lands exactly on its slot.
        ANIMSTEPS=19;
        ANIMSTEP=1;
        while(ANIMSTEP<=ANIMSTEPS) {
            long lTimeStart=System.currentTimeMillis();
            paintImmediately(0,0,getWidth(),getHeight());
            long lTimeFinish=System.currentTimeMillis();
            try  {
                Thread.currentThread().sleep(Math.max(0,10-(lTimeFinish-lTimeStart)));
            } catch(Exception e) {}
            ANIMSTEP++;
        } 
        BOARDEVENTINSERTLETTER=null;
        repaint();
    }
    
    private void boardEventNewLevel(BoardEventNewLevel pEvent) {
        // The Validate button follows board readiness, and its disabled icon is set in updateSkin.
        getButtonValidate().setEnabled(getBoard().isReady());
        setMessage(ResMgr.translate("BOARDUI-LEVEL")+pEvent.getLevel());
    }
    
    private void boardEventSelectLetter(BoardEventSelectLetter pEvent) {
        BOARDEVENTSELECTLETTER=pEvent;
        // A select event with neither location means "deselect all". It gets one plain repaint and
        // no animation, and the field is cleared right away.
        if(pEvent.getFromLocation()==null && pEvent.getToLocation()==null) {    
            //deselectAll()
            repaint();
            BOARDEVENTSELECTLETTER=null;
            return;
        }
        Skin.playSound("ClipMoveLetter");
        // Ten frames at about 20 ms each, with ANIMSTEP running from 1 to 10.
        ANIMSTEPS=10;
        ANIMSTEP=1;
        while(ANIMSTEP<=ANIMSTEPS) {
            long lTimeStart=System.currentTimeMillis();
            paintImmediately(0,0,getWidth(),getHeight());
            long lTimeFinish=System.currentTimeMillis();
            try  {
                Thread.currentThread().sleep(Math.max(0,20-(lTimeFinish-lTimeStart)));
            } catch(Exception e) {}
            ANIMSTEP++;
        } 
        BOARDEVENTSELECTLETTER=null;
        repaint();
        
    }
    
    /**
     * This method is called at the end of the game
     *
     * @see BoardUI
     */
    protected void doGameOver(int pBonusScore,int pTimeScore) {
        // Storing the bonus in GAMEOVER hides temporary letters and overlays while the message
        // flashes. If both scores are zero, a fixed no-bonus message replaces the score line.
        GAMEOVER=pBonusScore;
        if(pBonusScore==0 && pTimeScore==0) {
            setMessage(ResMgr.translate("BOARDUI-NOBONUS"));
        } else {
            setMessage(ResMgr.translate("BOARDUI-BONUS")+pBonusScore+" + "+ResMgr.translate("BOARDUI-TIME")+pTimeScore);
        }
        ANIMSTEPS=10;
        ANIMSTEP=1;
        // The message visibility is toggled 10 times with 300 ms pauses, about 3 seconds, blocking
        // the caller. Afterwards it is forced visible and GAMEOVER goes back to -1 so normal
        // drawing resumes.
        while(ANIMSTEP<=ANIMSTEPS) {
            getComponentMessage().setVisible(!getComponentMessage().isVisible());
            paintImmediately(0,0,getWidth(),getHeight());
            try  {
                Thread.currentThread().sleep(300);
            } catch(Exception e) {}
            ANIMSTEP++;
        } 
        getComponentMessage().setVisible(true);
        GAMEOVER=-1;
        repaint();
    }
    
    private void drawBackground(Graphics pGraphics) {
        pGraphics.drawImage(getImage(),0,0,null);
    }
    
    private void drawInsertingLetter(Graphics pGraphics) {
        Letter lLetter=BOARDEVENTINSERTLETTER.getLetter();
        Location lLocation=BOARDEVENTINSERTLETTER.getToLocation();
        Image lImage=Skin.getLetterPurple(lLetter.getIntValue());
        // Linear path from the centre of the off-board area to the centre of the target slot.
        // Multiplying before dividing keeps integer precision: from x=100 to x=300 at step 5 of
        // 19, x = 100 + 200*5/19 = 152.
        Point lFromPoint=new Point((int)getOffboardBounds().getCenterX(),(int)getOffboardBounds().getCenterY());
        Point lToPoint=new Point((int)getLetterBounds(lLocation).getCenterX(),(int)getLetterBounds(lLocation).getCenterY());
        Point lPoint=new Point(
                    lFromPoint.x+((lToPoint.x-lFromPoint.x)*ANIMSTEP/ANIMSTEPS),
                    lFromPoint.y+((lToPoint.y-lFromPoint.y)*ANIMSTEP/ANIMSTEPS)
                    );
        if(lImage!=null)
            pGraphics.drawImage(lImage,lPoint.x-24,lPoint.y-24,this);
    }
    
    private void drawInsertingWord(Graphics pGraphics) {
        // The word is uppercased before computeIntValue. Only the character for the current frame
        // is drawn; the grid letters already stored come from drawWords.
        String str=BOARDEVENTFOUNDWORD.getWord().toUpperCase();
        int lYIndex=BOARDEVENTFOUNDWORD.getIndex();
        Image lImage=Skin.getLetterMini(Letter.computeIntValue(str.charAt(ANIMSTEP)));
        // Column is the frame number and row is the event's index, on a 17-pixel pitch. Row 2 at
        // step 3 gives x = grid.x+51 and y = grid.y+34.
        int x=getGridBounds().x+(ANIMSTEP*17);
        int y=getGridBounds().y+(lYIndex*17);
        if(lImage!=null)
            pGraphics.drawImage(lImage,x,y,this);
    }
    
    private void drawLetter(Graphics pGraphics,Letter pLetter) {
        Image lImage;
        lImage=Skin.getLetterPurple(pLetter.getIntValue());
        // A letter outside the REFERENCE bag is always drawn green. A letter in the REFERENCE bag
        // is drawn green only when it is selected, and purple otherwise.
        if(pLetter.getLocation().getBag().getType()!=Bag.REFERENCE) {
            lImage=Skin.getLetterGreen(pLetter.getIntValue());
        } else if(getBoard4().getSelectedLetters().contains(pLetter)) {
            lImage=Skin.getLetterGreen(pLetter.getIntValue());
        }
		Rectangle rect = getLetterBounds(pLetter);
        pGraphics.drawImage(lImage,rect.x,rect.y,this);
    }
    
    private void drawLetters(Graphics pGraphics) {
        // The bound is the reference slot count, and the temporary slot with the same index is
        // read in the same pass. Temporary letters are skipped while GAMEOVER is not -1.
        for(int  i=0 ; i<getRefLettersBounds().length ; i++) {
            Letter lLetter=getBoard().getLetter(Bag.REFERENCE,0,i);
            if(lLetter!=null)
                drawLetter(pGraphics,lLetter);
            lLetter=getBoard().getLetter(Bag.TEMPORARY,0,i);
            if(GAMEOVER==-1 && lLetter!=null)
                drawLetter(pGraphics,lLetter);
        } 
    }
    
    private void drawSelectingLetter(Graphics pGraphics) {
        Image lImage;
        int lSize;
        Letter lLetter=BOARDEVENTSELECTLETTER.getLetter();
        Location lLocation;
        // With no from-location the letter is being selected and grows at its destination;
        // otherwise it shrinks at its source.
        if(BOARDEVENTSELECTLETTER.getFromLocation()==null) {
            lLocation=BOARDEVENTSELECTLETTER.getToLocation();
        } else { 
            lLocation=BOARDEVENTSELECTLETTER.getFromLocation();
        }
        lImage=Skin.getLetterGreen(lLetter.getIntValue());
        Rectangle rect = getLetterBounds(lLocation);
        //grows when selecting, shrinks when deselecting
        if(BOARDEVENTSELECTLETTER.getFromLocation()==null) {
            // With 10 steps, step 3 gives 48*3/10 = 14 px when growing and 48*7/10 = 33 px when
            // shrinking. The last shrinking frame is 0 px wide.
            lSize=(48*ANIMSTEP/ANIMSTEPS);
        } else { 
            lSize=48*(ANIMSTEPS-ANIMSTEP)/ANIMSTEPS;
        }
		// The scaled image is centred inside the slot rectangle.
		int x = rect.x + ((rect.width-lSize)/2);
		int y = rect.y + ((rect.height-lSize)/2);
        if(lImage!=null)
            pGraphics.drawImage(lImage,x,y,lSize,lSize,this);
    }
    
    private void drawWords(Graphics pGraphics) {
        // Word i goes on row i and character j in column j, on the same 17-pixel grid as
        // drawInsertingWord. The cast is needed because getFoundWords is read as an untyped list.
        for(int i=0;i<getBoard4().getFoundWords().size();i++) {
            String str=(String)getBoard4().getFoundWords().get(i);
            int y=getGridBounds().y+(i*17);
            for(int j=0;j<str.length();j++) {
                int x=getGridBounds().x+(j*17);
                Image lImage=Skin.getLetterMini(Letter.computeIntValue(str.charAt(j)));
                if(lImage!=null)
                    pGraphics.drawImage(lImage,x,y,this);
            }
        }
    }
    final protected Board4 getBoard4() {
        return ivBoard4;
    }
    
    /**
     * Created lazily as a transparent, icon-only button that does not take focus when clicked;
     * bounds and icons are applied in updateSkin.
     */
    protected JButton getButtonClear() {
        if(ivButtonClear==null) {
            ivButtonClear=new JButton();
            ivButtonClear.setOpaque(false);
            ivButtonClear.setContentAreaFilled(false);
            ivButtonClear.setBorderPainted(false);
            ivButtonClear.setFocusPainted(false);
            ivButtonClear.setRolloverEnabled(true);
            ivButtonClear.setRequestFocusEnabled(false);
        }
        return ivButtonClear;
    }
    
    protected JButton getButtonEnter() {
        if(ivButtonEnter==null) {
            ivButtonEnter=new JButton();
            ivButtonEnter.setOpaque(false);
            ivButtonEnter.setContentAreaFilled(false);
            ivButtonEnter.setBorderPainted(false);
            ivButtonEnter.setFocusPainted(false);
            ivButtonEnter.setRolloverEnabled(true);
            ivButtonEnter.setRequestFocusEnabled(false);
        }
        return ivButtonEnter;
    }
    
    protected JButton getButtonHelp() {
        if(ivButtonHelp==null) {
            ivButtonHelp=new JButton();
            ivButtonHelp.setOpaque(false);
            ivButtonHelp.setContentAreaFilled(false);
            ivButtonHelp.setBorderPainted(false);
            ivButtonHelp.setFocusPainted(false);
            ivButtonHelp.setRolloverEnabled(true);
            ivButtonHelp.setRequestFocusEnabled(false);
        }
        return ivButtonHelp;
    }
    
    /**
     * An overlay that paints a single skin image at its origin. The Help button toggles it, and a
     * click inside it hides it again.
     */
    private JComponent getHelpUI() {
        if(ivHelpUI==null) {
            ivHelpUI=new JComponent() {
                public void paint(Graphics g) {
                    g.drawImage(
                        Skin.getIcon("BoardUI4HelpUIIcon").getImage(),
                        0,0,null);
                }
            };
            ivHelpUI.setOpaque(false);
        }
        return ivHelpUI;
    }
    
    protected JButton getButtonValidate() {
        if(ivButtonValidate==null) {
            ivButtonValidate=new JButton();
            ivButtonValidate.setOpaque(false);
            ivButtonValidate.setContentAreaFilled(false);
            ivButtonValidate.setBorderPainted(false);
            ivButtonValidate.setFocusPainted(false);
            ivButtonValidate.setRolloverEnabled(true);
            ivButtonValidate.setRequestFocusEnabled(false);
        }
        return ivButtonValidate;
    }

    /**
     * Paints the current message centred in the component, using the GameUIBoardMessage text
     * policy. setMessage repaints only this component.
     */
    public JComponent getComponentMessage() {
        if(ivComponentMessage==null) {
            ivComponentMessage=new JComponent() {
                public void paint(Graphics g) {
                    int x=ivComponentMessage.getWidth()/2;
                    int y=ivComponentMessage.getHeight()/2;
                    Point pt=new Point(x,y);
                    Skin.drawText(
                        g,ivComponentMessage,
                        getMessage(),
                        Skin.getTextPolicy("GameUIBoardMessage"),
                        pt,1.0f);
                }
            };
        }
        return ivComponentMessage;
    }
    
    protected Rectangle getGridBounds() {
        return ivGridBounds;
    }
    
    /**
     * pType REFERENCE is the reference bag and pType TEMPORARY is the temporary bag; pSet is
     * ignored. An unknown type or an out-of-range index gives an empty rectangle instead of an
     * exception.
     */
    protected Rectangle getLetterBounds(final int pType,final int pSet,final int pIndex) {
        try {
            if(pType==Bag.REFERENCE) {
                return getRefLettersBounds()[pIndex];
            }
            if(pType==Bag.TEMPORARY) {
                return getTmpLettersBounds()[pIndex];
            }
            return new Rectangle(0,0,0,0);
        } catch(Exception e) {
            return new Rectangle(0,0,0,0);
        }
    }
    
    public String getMessage() {
        return ivMessage;
    }
    
    final protected Rectangle[] getRefLettersBounds() {
        return ivRefLettersBounds;
    }
    
    final protected Rectangle[] getTmpLettersBounds() {
        return ivTmpLettersBounds;
    }

    /**
     * In Swing the child added first is painted on top, so the help overlay covers the buttons and
     * the message.
     */
    private void initComponents() {
        add(getHelpUI());
        add(getButtonClear());
        add(getButtonEnter());
        add(getButtonValidate());
        add(getComponentMessage());
        add(getButtonHelp());
        initListeners();
    }
    
    private void initListeners() {
        addMouseListener(this);
        getButtonClear().addActionListener(this);
        getButtonEnter().addActionListener(this);
        getButtonValidate().addActionListener(this);
        getButtonHelp().addActionListener(this);
    }

    /**
     * @see MouseListener
     */
    public void mouseClicked(java.awt.event.MouseEvent pEvent) {
    }

    /**
     * @see MouseListener
     */    
    public void mouseEntered(java.awt.event.MouseEvent pEvent) {
    }
    
    /**
     * @see MouseListener
     */
    public void mouseExited(java.awt.event.MouseEvent pEvent) {
    }
    
    /**
     * @see MouseListener
     */
    public void mousePressed(java.awt.event.MouseEvent pEvent) {
        // Mouse input is ignored until a board is attached.
        if(getBoard()==null)
            return;
        // A click inside the visible help overlay only closes it and goes no further.
        if(getHelpUI().isVisible() && getHelpUI().getBounds().contains(pEvent.getPoint())) {
            getHelpUI().setVisible(false);
            return;
        }
        // Clicks are ignored unless the game status is PLAYING and the board is not busy with
        // another operation.
        if(getBoard().getGame().getStatus()!=Game.PLAYING)
            return;
        if(getBoard().isBusy())
            return;
            
        // Only a reference-slot hit records an error code. A temporary-slot hit plays that letter
        // and returns without showing any message.
        int lPlayLetterError=Board.ERROR_NOERROR;
        
        //Reference bag
        for(int i=0; i<getRefLettersBounds().length;i++) {
            // The loop continues after a hit, so lPlayLetterError keeps the result of the last
            // matching slot.
            if(getRefLettersBounds()[i].contains(pEvent.getPoint())) {
                lPlayLetterError=getBoard4().playLetter(getBoard4().getLetter(Bag.REFERENCE,0,i));
            }
        }
        
        //Temp bag
        for(int i=0; i<getTmpLettersBounds().length;i++) {
            if(getTmpLettersBounds()[i].contains(pEvent.getPoint())) {
                getBoard4().playLetter(getBoard4().getLetter(Bag.TEMPORARY,0,i));
                return;
            }
        }
        
        // Errors use the same sound and "BOARDUI-ERROR"+code key as Enter in actionPerformed.
        if(lPlayLetterError!=Board.ERROR_NOERROR) {
            Skin.playSound("ClipBadWord");
            setMessage(ResMgr.translate("BOARDUI-ERROR"+lPlayLetterError));
        }
    }
    
    /**
     * @see MouseListener
     */
    public void mouseReleased(java.awt.event.MouseEvent pEvent) {
    }

    /**
     * The background is always painted, followed by the found words and the letters when a board
     * exists. After that at most one overlay is drawn, chosen in a fixed order: insert, then
     * select, then found word. Game over suppresses all overlays, and a pending move or twist
     * event suppresses the ones after it.
     */
    public void paintComponent(Graphics pGraphics) {
        drawBackground(pGraphics);
        if(getBoard()==null)
            return;
        drawWords(pGraphics);
        drawLetters(pGraphics);
        if(GAMEOVER!=-1)
            return;
        if(BOARDEVENTMOVELETTER!=null)
            return;
        if(BOARDEVENTINSERTLETTER!=null) {
            drawInsertingLetter(pGraphics);
            return;
        }
        if(BOARDEVENTTWISTLETTERS!=null)
            return;
        if(BOARDEVENTSELECTLETTER!=null) {
            drawSelectingLetter(pGraphics);
            return;
        }
        if(BOARDEVENTFOUNDWORD!=null) {
            drawInsertingWord(pGraphics);
            return;
        }
            
    }

    /**
     * Brings the view back to its starting state: help hidden, message cleared, component shown.
     */
    protected void reset() {
        getHelpUI().setVisible(false);
        setMessage(" ");
        setVisible(true);
    }

    /**
     * Only repaints when the text actually changes, so repeated identical messages cost nothing.
     */
    private void setMessage(String pMessage) {
        if(!pMessage.equals(ivMessage)) {
            ivMessage=pMessage;
            getComponentMessage().repaint();
        }
    }
    
    protected void updateSkin() {
        // All geometry comes from named skin rectangles. The view needs this before painting
        // letters or handling clicks, since both index the slot arrays.
        setBounds(Skin.getBounds("GameUIBoard"));
        getComponentMessage().setBounds(Skin.getBounds("BoardUI4Message"));
        getHelpUI().setBounds(Skin.getBounds("BoardUI4HelpUI"));

        getButtonClear().setBounds(Skin.getBounds("BoardUI4Clear"));
        getButtonClear().setIcon(Skin.getIcon("BoardUIClearIcon"));
        getButtonClear().setPressedIcon(Skin.getIcon("BoardUIClearPressedIcon"));
        getButtonClear().setRolloverIcon(Skin.getIcon("BoardUIClearRolloverIcon"));

        getButtonEnter().setBounds(Skin.getBounds("BoardUI4Enter"));
        getButtonEnter().setIcon(Skin.getIcon("BoardUIEnterIcon"));
        getButtonEnter().setPressedIcon(Skin.getIcon("BoardUIEnterPressedIcon"));
        getButtonEnter().setRolloverIcon(Skin.getIcon("BoardUIEnterRolloverIcon"));

        getButtonValidate().setBounds(Skin.getBounds("BoardUI4Validate"));
        getButtonValidate().setIcon(Skin.getIcon("BoardUIValidateIcon"));
        getButtonValidate().setPressedIcon(Skin.getIcon("BoardUIValidatePressedIcon"));
        getButtonValidate().setRolloverIcon(Skin.getIcon("BoardUIValidateRolloverIcon"));
        // Only Validate gets a disabled icon, because it is the only button that is enabled and
        // disabled by board readiness.
        getButtonValidate().setDisabledIcon(Skin.getIcon("BoardUIValidateDisabledIcon"));

        getButtonHelp().setBounds(Skin.getBounds("BoardUI4Help"));
        getButtonHelp().setIcon(Skin.getIcon("BoardUIHelpIcon"));
        getButtonHelp().setPressedIcon(Skin.getIcon("BoardUIHelpPressedIcon"));
        getButtonHelp().setRolloverIcon(Skin.getIcon("BoardUIHelpRolloverIcon"));

        // Slot keys are built by appending the index, so the skin needs one entry per array slot.
        for(int i=0;i<getRefLettersBounds().length;i++) {
            getRefLettersBounds()[i]=Skin.getBounds("BoardUI4Ref"+i);
        }
        for(int i=0;i<getTmpLettersBounds().length;i++) {
            getTmpLettersBounds()[i]=Skin.getBounds("BoardUI4Tmp"+i);
        }
        ivGridBounds=Skin.getBounds("BoardUI4Grid");
    }
}
