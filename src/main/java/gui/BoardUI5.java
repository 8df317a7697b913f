/*
 * Draws a word board and turns board events and mouse presses into updates to it. Board5 calls
 * boardChanged, which dispatches on the event type. Move and insert events run a fixed number of
 * frames, keeping the event and the frame counter in static fields that paintComponent reads to
 * draw an overlay on top of the settled letters. Mouse presses map to a reference or temporary
 * slot through rectangle arrays that updateSkin fills from Skin, so updateSkin has to run before
 * painting or clicks use those arrays. Three buttons trigger validate, hint and a help-overlay
 * toggle, and doGameOver blinks a bonus message while flashing the random-bag letters.
 */
package gui;

import data.Bag;
import data.Board5;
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

public final class BoardUI5 extends BoardUI implements ActionListener, MouseListener, BoardListener{

	private final Board5 ivBoard5;
	
	private JButton ivButtonValidate;
	private JButton ivButtonHelp;
	private JButton ivButtonHint;
    
	private String ivMessage =null;    
	JComponent ivComponentMessage;
	
	private JComponent ivHelpUI;
	
	/**
	 * Indexed by position in the reference bag. Entries stay null until updateSkin assigns them.
	 */
	private final Rectangle[] ivRefLettersBounds = new Rectangle[Board5.MAXREFERENCELETTERS];
	/**
	 * Indexed as [word][position]. The same grid serves both TEMPORARY and RANDOM letters.
	 */
	private final Rectangle[][] ivTmpLettersBounds = new Rectangle[Board5.MAXWORDS][Board5.MAXTEMPORARYLETTERS];
	
	/**
	 * These static fields are shared by every instance. Each event field is non-null only while
	 * its handler runs, and paintComponent uses it to pick which overlay to draw.
	 */
	private static BoardEventMoveLetter    BOARDEVENTMOVELETTER    = null;
	private static BoardEventInsertLetter  BOARDEVENTINSERTLETTER  = null;
	private static BoardEventTwistLetters  BOARDEVENTTWISTLETTERS  = null;
	private static BoardEventFoundWord     BOARDEVENTFOUNDWORD     = null;
	/**
	 * Holds -1 when no game-over animation is running; otherwise it holds the dragon bonus passed
	 * to doGameOver.
	 */
	private static int GAMEOVER = -1;
	
	/**
	 * The current frame, running from 1 to ANIMSTEPS, shared by every animation loop and read by
	 * the draw methods to interpolate.
	 */
	private static int ANIMSTEP = 0;    
	private static int ANIMSTEPS = 0;
	
	public BoardUI5(Board5 iBoard5){
	    
		super(iBoard5,Skin.getIcon("BoardUI5Icon").getImage());
	    
	    this.ivBoard5 = iBoard5;
	    
	    initComponents();
	}

	public void actionPerformed(ActionEvent e) {
	    
		Skin.playSound("ClipButtonAction");

	    // Compares the source by identity with the lazily created buttons, which are the instances
	    // initListeners registered.
	    if(e.getSource()==getButtonValidate())
	        getBoard5().validate();
	    else if(e.getSource()==getButtonHelp())
	        getHelpUI().setVisible(!getHelpUI().isVisible());
	    else if(e.getSource()==getButtonHint())
	        getBoard5().hint();	        
	    
	    // Focus returns to the board, since none of the buttons takes focus on click.
	    requestFocus();
	}

	public void boardChanged(BoardEvent iEvent){
	    
        // Any new event clears the previous message; the single space is what setMessage compares
        // against later.
        setMessage(" ");

	    if(iEvent instanceof BoardEventNewLevel)
	        boardEventNewLevel((BoardEventNewLevel) iEvent);
	    else if(iEvent instanceof BoardEventMoveLetter)
	        boardEventMoveLetter((BoardEventMoveLetter) iEvent);
	    else if(iEvent instanceof BoardEventInsertLetter)
	        boardEventInsertLetter((BoardEventInsertLetter) iEvent);
	    else if(iEvent instanceof BoardEventTwistLetters)
	        {} // twisting letters needs no handling here
	    else if(iEvent instanceof BoardEventFoundWord)
	        boardEventFoundWord((BoardEventFoundWord) iEvent);
	    else if(iEvent instanceof BoardEventSelectLetter)
	        repaint();
	}		

	private void boardEventFoundWord(BoardEventFoundWord iEvent) {
	    
	    getButtonValidate().setEnabled(getBoard().isReady());
	    
	    // The field is set only for the duration of getSet.
	    BOARDEVENTFOUNDWORD = iEvent;
	    	    
	    getSet(iEvent.getBag());
	    
	    // A word of "0" skips the found-word sound.
	    if(!iEvent.getWord().equals("0"))
	        Skin.playSound("ClipFoundWord");

	    BOARDEVENTFOUNDWORD = null;
	}

	private void boardEventInsertLetter(BoardEventInsertLetter iEvent) {
	    
		BOARDEVENTINSERTLETTER = iEvent;			
		
        Skin.playSound("ClipInsertLetter");
		
		// At 19 frames with a 10 ms budget each, the insertion lasts at least about 190 ms.
		ANIMSTEPS = 19;
		
		// The loop runs synchronously on the calling thread. paintImmediately paints each frame
		// before the next sleep, which repaint would not do.
		for(ANIMSTEP=1 ; ANIMSTEP<=ANIMSTEPS ; ANIMSTEP++){			
			long lStart = System.currentTimeMillis();
			paintImmediately(0,0,getWidth(),getHeight());
			long lEnd = System.currentTimeMillis();
			// Sleeps only what is left of the 10 ms frame budget, and never a negative amount. For
			// example, a paint that took 4 ms leaves a 6 ms sleep, and a paint over 10 ms leaves
			// none.
			try{ Thread.currentThread().sleep(Math.max(0,10-(lEnd-lStart))); }catch(Exception e){}			
		}		
		
		// Cleared before the final repaint, so that paint shows only the settled letters.
		BOARDEVENTINSERTLETTER = null;
		
		repaint();
	}

	private void boardEventMoveLetter(BoardEventMoveLetter iEvent) {
	    
		BOARDEVENTMOVELETTER = iEvent;
		
        Skin.playSound("ClipMoveLetter");
		
		ANIMSTEPS = 10;
		
		for(ANIMSTEP=1 ; ANIMSTEP<=ANIMSTEPS ; ANIMSTEP++){
			long lStart = System.currentTimeMillis();
			paintImmediately(0,0,getWidth(),getHeight());
			long lEnd = System.currentTimeMillis();
			// The frame budget here is 20 ms, so a move takes at least about 200 ms over its 10
			// frames.
			try{ Thread.currentThread().sleep(Math.max(0,20-(lEnd-lStart))); }catch(Exception e){}			
		}
		
		BOARDEVENTMOVELETTER = null;
		
		repaint();
	}

	private void boardEventNewLevel(BoardEventNewLevel iEvent) {
	    
        getButtonValidate().setEnabled(getBoard().isReady());
        
     	setMessage(ResMgr.translate("BOARDUI-LEVEL")+iEvent.getLevel());
	}

	protected void doGameOver(int iDragonBonus,int iTimeBonus) {
		
		// Setting this before the loop makes paintComponent switch to drawGameOver for every
		// frame.
		GAMEOVER = iDragonBonus;
		
		if(iDragonBonus==0 && iTimeBonus==0)
		    setMessage(ResMgr.translate("BOARDUI-NOBONUS"));
		else
		    setMessage(ResMgr.translate("BOARDUI-BONUS")+iDragonBonus+" + "+ResMgr.translate("BOARDUI-TIME")+iTimeBonus);
		
		ANIMSTEPS = 10;
		
		for(ANIMSTEP=1 ; ANIMSTEP<=ANIMSTEPS ; ANIMSTEP++){
			
			// Toggles the message each frame, so after 10 frames (an even count) it ends up in its
			// starting state. It is then forced visible.
			getComponentMessage().setVisible(!getComponentMessage().isVisible());
			paintImmediately(0,0,getWidth(),getHeight());

		    try{ Thread.currentThread().sleep(400); }catch(Exception e){}
		}
		
	    getComponentMessage().setVisible(true);
	    
        // Holds the final message on screen for one second before normal painting resumes.
        try{ Thread.currentThread().sleep(1000); }catch(Exception e){}
	    
		GAMEOVER = -1;
		
		repaint();
	}

	private void drawBackground(Graphics iG){
	    iG.drawImage(getImage(), 0, 0, null);
	}

	private void drawGameOver(Graphics iG) {
	    
		// Odd frames skip the letters, so they flash in step with the message. After the loop
		// ANIMSTEP is 11, so any paint during the closing sleep also leaves them out.
		if((ANIMSTEP%2)==1)
		    return;
		
		for(int l=0 ; l<getTmpLettersBounds().length ; l++)
		    for(int p=0 ; p<getTmpLettersBounds()[l].length ; p++){
		        // Reads the RANDOM bag and uses the temporary grid only for the loop bounds.
		        Letter lLetter = getBoard().getLetter(Bag.RANDOM,l,p);
		        if(lLetter!=null)
		        	drawLetter(iG,lLetter);
		    }
	}

	private void drawInsertingLetter(Graphics iG) {
	    
		Letter lLetter = BOARDEVENTINSERTLETTER.getLetter();
		Location lLocationTo = BOARDEVENTINSERTLETTER.getToLocation();
		
		// Draw the trajectory of the letter
		Image lImageLetter1 = Skin.getLetterPurple(lLetter.getIntValue());
		Point lPointFrom = new Point((int)getOffboardBounds().getCenterX(),(int)getOffboardBounds().getCenterY());
		Point lPointTo = new Point((int)getLetterBounds(lLocationTo).getCenterX(),(int)getLetterBounds(lLocationTo).getCenterY());
		// Linear interpolation in integer math. With ANIMSTEPS 19, frame 19 lands exactly on the
		// destination center, while frame 1 moves only 1/19 of the way from the off-board center.
		Point lPointMoving = new Point(lPointFrom.x+(lPointTo.x-lPointFrom.x)*ANIMSTEP/ANIMSTEPS,lPointFrom.y+(lPointTo.y-lPointFrom.y)*ANIMSTEP/ANIMSTEPS);
		// The offset of 24 is half the 48-pixel size used in drawMovingLetter, so the image is
		// drawn centered on the moving point.
		if(lImageLetter1!=null) iG.drawImage(lImageLetter1,lPointMoving.x-24,lPointMoving.y-24,this);
	}

	private void drawLetter(Graphics iG, Letter iLetter) {
	    
	    Image lImageLetter = null;
	    
	    // Green marks a letter whose location or bag is completed; everything else is purple.
	    if(iLetter.getLocation().isCompleted() || iLetter.getLocation().getBag().isCompleted())
	        lImageLetter = Skin.getLetterGreen(iLetter.getIntValue());
	    else 
	        lImageLetter = Skin.getLetterPurple(iLetter.getIntValue());
	    
	    // The selected letter is green whatever its completion state, because this check runs
	    // last.
	    if(iLetter==getBoard().getSelectedLetter())
	        lImageLetter = Skin.getLetterGreen(iLetter.getIntValue());
	    
	    Rectangle lRectangle = getLetterBounds(iLetter);
	
	    iG.drawImage(lImageLetter,lRectangle.x,lRectangle.y,this);
	}

	private void drawLetters(Graphics iG) {
	    
	    // Reference letters all sit in column 0, and positions with no letter are skipped.
	    for(int p=0 ; p<getRefLettersBounds().length ; p++){
	        Letter lLetter = getBoard().getLetter(Bag.REFERENCE,0,p);
	        if(lLetter!=null)
	        	drawLetter(iG,lLetter);
	    }
	    
	    for(int l=0 ; l<getTmpLettersBounds().length ; l++)
	        for(int p=0 ; p<getTmpLettersBounds()[l].length ; p++){
	            Letter lLetter = getBoard().getLetter(Bag.TEMPORARY,l,p);
	            if(lLetter!=null)
	            	drawLetter(iG,lLetter);
	        }
	}

	private void drawMovingLetter(Graphics iG) {
	    
		Letter lLetter = BOARDEVENTMOVELETTER.getLetter();
		Location lLocationFrom = BOARDEVENTMOVELETTER.getFromLocation();
		Location lLocationTo = BOARDEVENTMOVELETTER.getToLocation();
		
		// Draw the letter shrinking at its origin and growing at its destination
		Image lImageLetter = Skin.getLetterPurple(lLetter.getIntValue());

		Rectangle lRectangleFrom = getLetterBounds(lLocationFrom);
		Rectangle lRectangleTo = getLetterBounds(lLocationTo);

		// The origin image shrinks while the destination image grows. At frame 3 of 10, w11 =
		// 48*7/10 = 33 and w21 = 48*3/10 = 14, both truncated by integer division.
		int w11 = 48*(ANIMSTEPS-ANIMSTEP)/ANIMSTEPS; 
		int w21 = 48*ANIMSTEP/ANIMSTEPS; 
		// Centers the scaled image inside each slot rectangle, so the letter shrinks toward the
		// slot's middle rather than its corner.
		int w31 = lRectangleFrom.x  + (lRectangleFrom.width -w11)/2;
		int w41 = lRectangleFrom.y  + (lRectangleFrom.height-w11)/2;
		int w51 = lRectangleTo.x + (lRectangleTo.width-w21)/2; 
		int w61 = lRectangleTo.y + (lRectangleTo.height-w21)/2;			

		if(lImageLetter!=null) {
		    iG.drawImage(lImageLetter,w31,w41,w11,w11,this);
		    iG.drawImage(lImageLetter,w51,w61,w21,w21,this);
		}
	}

	protected final Board5 getBoard5(){
	    return ivBoard5;
	}

	
	protected JButton getButtonHelp() {
	    
		// Created on first call, and later calls return the same instance. initComponents,
		// initListeners and updateSkin therefore all configure one button, whatever order they run
		// in.
		if(ivButtonHelp==null){
			ivButtonHelp = new javax.swing.JButton();
			ivButtonHelp.setOpaque(false);
			ivButtonHelp.setContentAreaFilled(false);
			ivButtonHelp.setBorderPainted(false);
			ivButtonHelp.setFocusPainted(false);
			ivButtonHelp.setRolloverEnabled(true);
			ivButtonHelp.setRequestFocusEnabled(false);
		}
		return ivButtonHelp;
	}

	
	protected JButton getButtonHint() {
	    
		if(ivButtonHint==null){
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

	
	private javax.swing.JComponent getHelpUI() {
	    
	    if(ivHelpUI==null){
	        // The overlay paints only the skin image at its own origin, and mousePressed hides it
	        // when it is clicked.
	        ivHelpUI = new javax.swing.JComponent(){ public void paint(Graphics iG){ iG.drawImage(Skin.getIcon("BoardUI5HelpUIIcon").getImage(),0,0,null); } };
	        ivHelpUI.setOpaque(false);
	    }
	    return ivHelpUI;
	}


	
	protected javax.swing.JButton getButtonValidate() {
	    
		if(ivButtonValidate==null){
			ivButtonValidate = new javax.swing.JButton();
			ivButtonValidate.setOpaque(false);
			ivButtonValidate.setContentAreaFilled(false);
			ivButtonValidate.setBorderPainted(false);
			ivButtonValidate.setFocusPainted(false);
			ivButtonValidate.setRolloverEnabled(true);
			ivButtonValidate.setRequestFocusEnabled(false);
		}
		return ivButtonValidate;
	}

	
	public javax.swing.JComponent getComponentMessage() {
	    
		if(ivComponentMessage==null)
			ivComponentMessage = new javax.swing.JComponent(){ public void paint(Graphics iG){
        	    // The text is anchored at the component's center and the message is read at paint
        	    // time, so setMessage only has to trigger a repaint.
        	    int w1 = ivComponentMessage.getWidth()/2;
        	    int w2 = ivComponentMessage.getHeight()/2;
        	    Point w3 = new Point(w1,w2);
			    Skin.drawText(iG,ivComponentMessage,getMessage(),Skin.getTextPolicy("GameUIBoardMessage"),w3,1F);
			}};
		return ivComponentMessage;	
	}

	/**
	 * TEMPORARY and RANDOM both map onto the same 6x5 grid. An unknown type or an out-of-range
	 * index yields an empty rectangle at the origin instead of throwing.
	 */
	protected Rectangle getLetterBounds(int iLocationType,	int iLocationCol, int iLocationRow) {
	    
	    // Any exception from the lookup, such as an out-of-range index, is turned into an empty
	    // rectangle.
	    try{
		    if(iLocationType==Bag.REFERENCE)
		        return getRefLettersBounds()[iLocationRow];
		    else if(iLocationType==Bag.TEMPORARY)
			    return getTmpLettersBounds()[iLocationCol][iLocationRow];
		    else if(iLocationType==Bag.RANDOM)
			    return getTmpLettersBounds()[iLocationCol][iLocationRow];
		    else 
		        return new Rectangle(0,0,0,0);
	    }catch(Exception e){
	        return new Rectangle(0,0,0,0);
	    }
	}

	public String getMessage(){
	    return this.ivMessage;
	}
	

	
	protected final Rectangle[] getRefLettersBounds() {
	    return ivRefLettersBounds;
	}

	
	private Rectangle[][] getTmpLettersBounds() {
	    return ivTmpLettersBounds;
	}

	private void initComponents(){	    
	    add(getHelpUI());
	    add(getButtonValidate());
	    add(getComponentMessage());
	    add(getButtonHelp());
	    add(getButtonHint());
	    
	    initListeners();
	}    

	private void initListeners(){
	    addMouseListener(this);
	    getButtonValidate().addActionListener(this);
	    getButtonHelp().addActionListener(this);	
	    getButtonHint().addActionListener(this);		    
	}

	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	public void mousePressed(MouseEvent iEvent){
	    
	    if(getBoard()==null)
	        return;
	    
		// A click on the visible help overlay only closes it. The checks after it do not run, so
		// that click never reaches a letter.
		if(getHelpUI().isVisible() && getHelpUI().getBounds().contains(iEvent.getPoint()))
			getHelpUI().setVisible(false);
		
		else if(getBoard().getGame().getStatus()!=Game.PLAYING)
			return;
		
		else if(getBoard().isBusy())
		    return;
		
		else{			
		    // Reference slots are tested before temporary ones, and the first rectangle that
		    // contains the point wins. These rectangles must already be set by updateSkin.
		    for(int p=0 ; p<getRefLettersBounds().length ; p++)
		        if(getRefLettersBounds()[p].contains(iEvent.getPoint())){
		            getBoard5().playAction(getBoard5().getRefBag(),p);
		            return;
		        }
	
		    for(int l=0 ; l<getTmpLettersBounds().length ; l++)
		        for(int p=0 ; p<getTmpLettersBounds()[l].length ; p++)
		            if(getTmpLettersBounds()[l][p].contains(iEvent.getPoint())){
		                // The column index selects the temporary bag and the row gives the
		                // position within it.
		                getBoard5().playAction(getBoard5().getTmpBag(l),p);
		                return;
		            }
		}
	}

	public void mouseReleased(MouseEvent e) {}

	public void paintComponent(Graphics iG) {
	    
	    // The background is drawn even when there is no board, so the component is never left
	    // unpainted.
	    drawBackground(iG);
	    
	    if(getBoard()==null)
	        return;

	    // During game over, only the flashing random letters are drawn over the background.
	    if(GAMEOVER!=-1)
	    	drawGameOver(iG);
	    else{
	        drawLetters(iG);	        
	        if(GAMEOVER==-1){
	            if(BOARDEVENTMOVELETTER!=null)
	                drawMovingLetter(iG);
	            else if(BOARDEVENTINSERTLETTER!=null)
	                drawInsertingLetter(iG);
	            else if(BOARDEVENTTWISTLETTERS!=null || BOARDEVENTFOUNDWORD!=null)
	            	{}
	        }
	    }
	}

	protected void reset() {
	    
	    getHelpUI().setVisible(false);
	    // Uses the same single-space blank as boardChanged, so a later blank message causes no
	    // extra repaint.
	    setMessage(" ");
	    
	    setVisible(true);
	}

	private void setMessage(String iString){
	    
		// The first call always repaints, because the field starts out null and equals returns
		// false against null.
		if(!iString.equals(ivMessage)){
		    this.ivMessage=iString;
		    getComponentMessage().repaint();
		}
	}

	protected void updateSkin(){
	    
	    // Each skin change replaces all positions and icons, including every letter rectangle used
	    // for painting and hit testing.
	    setBounds(Skin.getBounds("GameUIBoard"));	    
	    getComponentMessage().setBounds(Skin.getBounds("BoardUI5Message"));	    
	    getHelpUI().setBounds(Skin.getBounds("BoardUI5HelpUI"));    
	    getButtonValidate().setBounds(Skin.getBounds("BoardUI5Validate"));
	    getButtonValidate().setIcon(Skin.getIcon("BoardUIValidateIcon"));
	    getButtonValidate().setPressedIcon(Skin.getIcon("BoardUIValidatePressedIcon"));
	    getButtonValidate().setRolloverIcon(Skin.getIcon("BoardUIValidateRolloverIcon"));
	    getButtonValidate().setDisabledIcon(Skin.getIcon("BoardUIValidateDisabledIcon"));	    
	    getButtonHelp().setBounds(Skin.getBounds("BoardUI5Help"));
	    getButtonHelp().setIcon(Skin.getIcon("BoardUIHelpIcon"));
	    getButtonHelp().setPressedIcon(Skin.getIcon("BoardUIHelpPressedIcon"));
	    getButtonHelp().setRolloverIcon(Skin.getIcon("BoardUIHelpRolloverIcon"));	    
	    getButtonHint().setBounds(Skin.getBounds("BoardUI5Hint"));
	    getButtonHint().setIcon(Skin.getIcon("BoardUIMiniHintIcon"));
	    getButtonHint().setPressedIcon(Skin.getIcon("BoardUIMiniHintPressedIcon"));
	    getButtonHint().setRolloverIcon(Skin.getIcon("BoardUIMiniHintRolloverIcon"));	    
	    for(int p=0 ; p<getRefLettersBounds().length ; p++) 
	    	getRefLettersBounds()[p] = Skin.getBounds("BoardUI5Ref"+p);
	    for(int l=0 ; l<getTmpLettersBounds().length ; l++) 
	        for(int p=0 ; p<getTmpLettersBounds()[l].length ; p++)
	        	getTmpLettersBounds()[l][p] = Skin.getBounds("BoardUI5Tmp"+l+"-"+p);	    
	}
}
