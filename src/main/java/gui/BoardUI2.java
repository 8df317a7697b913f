/*
 * Renders the two-row word board: a background image, letter images in one reference row and
 * several temporary rows, score and message labels, and image-only buttons. Board changes arrive
 * in boardChanged and go to one handler per event type. The move and insert handlers store their
 * event in a static field and run a blocking frame loop, and paintComponent overlays the animated
 * letter using ANIMSTEP out of ANIMSTEPS. Mouse presses are matched against slot rectangles filled
 * by updateSkin and passed on as a bag and index to playAction, so updateSkin must run before the
 * first press reaches the slot loops, whose null rectangles would throw.
 */
package gui;

import data.Bag;
import data.Board2;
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
 * Acts as its own listener for button actions, mouse presses on the board and board events, so
 * every handler works on this instance's fields and the shared static animation state.
 */
public final class BoardUI2 extends BoardUI implements ActionListener,MouseListener,BoardListener {
   
   /**
    * The animation and game-over fields are static, so every instance of this class shares them;
    * paintComponent reads them on each paint to choose which overlay to draw.
    */
   private static BoardEventMoveLetter    BOARDEVENTMOVELETTER    = null;
   private static BoardEventInsertLetter  BOARDEVENTINSERTLETTER  = null;
   private static BoardEventTwistLetters  BOARDEVENTTWISTLETTERS  = null;
   private static BoardEventFoundWord     BOARDEVENTFOUNDWORD     = null;
   /**
    * -1 means no game-over sequence is running; while doGameOver runs it holds the bonus, and any
    * other value suppresses the letter overlays in paintComponent.
    */
   private static int                     GAMEOVER                = -1;
   /**
    * Current frame, counted from 1 up to ANIMSTEPS; the draw methods divide by ANIMSTEPS, which
    * each animation loop sets before its first frame.
    */
   private static int                     ANIMSTEP                = 0;
   private static int                     ANIMSTEPS               = 0;
   
   
   
   
   
   private final Board2                   ivBoard2;
   private JButton                        ivButtonClear0          = null;
   private JButton                        ivButtonClear1          = null;
   private JButton                        ivButtonClear2          = null;
   private JButton                        ivButtonValidate        = null;
   private JButton                        ivButtonHelp            = null;
   JComponent                             ivComponentRank0        = null;
   JComponent                             ivComponentRank1        = null;
   JComponent                             ivComponentRank2        = null;
   private String                         ivMessage               = null;
   JComponent                             ivComponentMessage      = null;
   private String                         ivScore0                = "0";
   JComponent                             ivComponentScore0       = null;
   private String                         ivScore1                = "0";
   JComponent                             ivComponentScore1       = null;
   private String                         ivScore2                = "0";
   JComponent                             ivComponentScore2       = null;
   private JComponent                     ivHelpUI                = null;
   /**
    * One rectangle per reference slot and one per row and position of the temporary rows; the
    * elements stay null until updateSkin reads them from the skin.
    */
   private final Rectangle[]              ivRefLettersBounds      = new Rectangle[Board2.MAXREFERENCELETTERS];
   private final Rectangle[][]            ivTmpLettersBounds      = new Rectangle[Board2.MAXWORDS][Board2.MAXTEMPORARYLETTERS];
   

   
   
   public
   BoardUI2(Board2 board2) {
      
      super(board2,Skin.getIcon("BoardUI2Icon").getImage());
      
      ivBoard2 = board2;
      
      // Adds the child components and wires the listeners; sizes, positions and icons come later
      // from updateSkin.
      initComponents();
   }
   
   
   public void
   actionPerformed(ActionEvent e) {
      
      // The click sound plays for every button before its action is chosen.
      Skin.playSound("ClipButtonAction");
      
      if ( e.getSource() == getButtonClear0() ) {
         
         // Each clear button empties the temporary row with the same index, 0 to 2.
         getBoard2().clearLetters(0);
         
      } else if ( e.getSource() == getButtonClear1() ) {
         
         getBoard2().clearLetters(1);
         
      } else if ( e.getSource() == getButtonClear2() ) {
         
         getBoard2().clearLetters(2);
      
      } else if ( e.getSource() == getButtonValidate() ) {
         
         getBoard2().validate();
         
      } else if ( e.getSource() == getButtonHelp() ) {
         
         // The help button toggles the overlay, so a second press hides it again.
         getHelpUI().setVisible(!getHelpUI().isVisible());
      }
      // Hands focus back to the board after any button, since the buttons are set not to request
      // focus on click.
      requestFocus();
   }
   
   
   public void
   boardChanged(BoardEvent e) {
      
      // The message is blanked before every event, so level or bonus text lasts only until the
      // next board change.
      setMessage(" ");
      
      if ( e instanceof BoardEventNewLevel )
         boardEventNewLevel((BoardEventNewLevel)e);
      else if ( e instanceof BoardEventMoveLetter )
         boardEventMoveLetter((BoardEventMoveLetter)e);
      else if ( e instanceof BoardEventInsertLetter )
         boardEventInsertLetter((BoardEventInsertLetter)e);
      else if ( e instanceof BoardEventTwistLetters ) {} 
      else if ( e instanceof BoardEventFoundWord )
         boardEventFoundWord((BoardEventFoundWord)e);
      else if ( e instanceof BoardEventSelectLetter )
         repaint();
   }
   
   
   private void
   boardEventFoundWord(BoardEventFoundWord e) {
      
      // The validate button follows the board's readiness after each found word.
      getButtonValidate().setEnabled(getBoard().isReady());
      
      // The event is held only for the length of this method and cleared before it returns;
      // paintComponent draws nothing extra for it.
      BOARDEVENTFOUNDWORD = e;
      
      // The found word's bag gives the set index, and the word string itself becomes that set's
      // displayed score; an index outside 0 to 2 changes no score.
      int    setid = getSet(e.getBag());
      String word  = e.getWord();
      
      // A word equal to "0" still updates the score text but plays no sound.
      if (!word.equals("0"))
         Skin.playSound("ClipFoundWord");
      
      if ( setid == 0 )
         setScore0(word);
      else if ( setid == 1 )
         setScore1(word);
      else if ( setid == 2 )
         setScore2(word);
      
      BOARDEVENTFOUNDWORD = null;
   }
   
   
   private void
   boardEventInsertLetter(BoardEventInsertLetter e) {
      
      BOARDEVENTINSERTLETTER = e;
      
      Skin.playSound("ClipInsertLetter");
      
      // 19 frames of about 10 ms each give an insert animation of at least about 190 ms.
      ANIMSTEPS = 19;
      
      for ( ANIMSTEP = 1; ANIMSTEP <= ANIMSTEPS; ANIMSTEP++ ) {
         
         long t1 = System.currentTimeMillis();
         // paintImmediately paints synchronously, so each frame is drawn inside the loop; the loop
         // blocks the calling thread, and on the Swing event thread queued repaints would wait
         // until it ends.
         paintImmediately(0,0,getWidth(),getHeight());
         long t2 = System.currentTimeMillis();
         
         try {
            // The sleep is the 10 ms frame budget minus the time the paint took, clamped at 0 when
            // painting takes longer; an interruption is ignored and the next frame follows.
            Thread.currentThread().sleep(Math.max(0,10-(t2-t1)));
         } catch (Exception ex) {}
      }
      
      // The event is cleared before the final repaint, so the last paint shows no overlay and
      // leaves drawLetters to show the letter where the board now holds it.
      BOARDEVENTINSERTLETTER = null;
      
      repaint();
   }
   
   
   private void
   boardEventMoveLetter(BoardEventMoveLetter e) {
      
      BOARDEVENTMOVELETTER = e;
      
      Skin.playSound("ClipMoveLetter");
      
      // 10 frames of about 20 ms each give a move animation of at least about 200 ms, timed the
      // same way as the insert loop.
      ANIMSTEPS = 10;
      
      for ( ANIMSTEP = 1; ANIMSTEP <= ANIMSTEPS; ANIMSTEP++ ) {
         
         long t1 = System.currentTimeMillis();
         paintImmediately(0,0,getWidth(),getHeight());
         long t2 = System.currentTimeMillis();
         
         try {
            Thread.currentThread().sleep(Math.max(0,20-(t2-t1)));
         } catch (Exception ex) {}
      }
      
      BOARDEVENTMOVELETTER = null;
      
      repaint();
   }
   
   
   private void
   boardEventNewLevel(BoardEventNewLevel e) {
      
      // A new level re-reads readiness for the validate button, shows the level prefix followed by
      // the level number, and resets all three scores to "0".
      getButtonValidate().setEnabled(getBoard().isReady());
      
      setMessage(ResMgr.translate("BOARDUI-LEVEL") + e.getLevel());
      setScore0("0");
      setScore1("0");
      setScore2("0");
   }
   
   
   protected void
   doGameOver(int bonus, int time) {
      
      // Storing the bonus in GAMEOVER keeps paintComponent from drawing letter overlays while the
      // message blinks.
      GAMEOVER = bonus;
      
      // Only when both bonus and time are zero is the no-bonus text shown; otherwise, for bonus 5
      // and time 12, the text is the bonus prefix, "5 + ", the time prefix, then "12".
      if ( bonus == 0 && time == 0 )
         setMessage(ResMgr.translate("BOARDUI-NOBONUS"));
      else
         setMessage(ResMgr.translate("BOARDUI-BONUS") + bonus + " + " + ResMgr.translate("BOARDUI-TIME") + time);
      
      // The blink reuses the shared frame counters: 10 visibility toggles at 300 ms each, about 3
      // seconds in total.
      ANIMSTEPS = 10;
      
      for ( ANIMSTEP = 1; ANIMSTEP <= ANIMSTEPS; ANIMSTEP++ ) {
         
         getComponentMessage().setVisible(!getComponentMessage().isVisible());
         
         paintImmediately(0,0,getWidth(),getHeight());
         
         try {
            Thread.currentThread().sleep(300);
         } catch (Exception ex) {}
      }
      
      // The message is forced visible after the loop so it stays readable whatever state the
      // toggling left it in.
      getComponentMessage().setVisible(true);
      
      // Resetting to -1 lets later paints draw letter overlays again.
      GAMEOVER = -1;
      
      repaint();
   }
   
   
   private void
   drawBackground(Graphics g) {
      
      g.drawImage(getImage(),0,0,null);
   }
   
   
   private void
   drawInsertingLetter(Graphics g) {
      
      Letter   l    = BOARDEVENTINSERTLETTER.getLetter();
      Location toLoc = BOARDEVENTINSERTLETTER.getToLocation();
      
      Image img = Skin.getLetterPurple(l.getIntValue());
      // The inserted letter starts at the centre of the off-board area and moves in a straight
      // line to the centre of its target slot.
      Point fromPoint  = new Point((int)getOffboardBounds().getCenterX(), (int)getOffboardBounds().getCenterY());
      Point toPoint    = new Point((int)getLetterBounds(toLoc).getCenterX(), (int)getLetterBounds(toLoc).getCenterY());
      // Multiplying before dividing keeps integer precision: from (100,50) to (300,150) at step 10
      // of 19 gives x = 100 + 2000/19 = 205 and y = 50 + 1000/19 = 102, and at step 19 the point
      // reaches the target exactly.
      Point movingPoint = new Point(
         fromPoint.x+((toPoint.x-fromPoint.x)*ANIMSTEP/ANIMSTEPS),
         fromPoint.y+((toPoint.y-fromPoint.y)*ANIMSTEP/ANIMSTEPS));
      
      // The 24-pixel offset centres the letter image on the moving point, as for a 48-pixel image.
      if ( img != null )
         g.drawImage(img,movingPoint.x-24,movingPoint.y-24,this);
   }
   
   
   private void
   drawLetter(Graphics g, Letter l) {
      
      // Letters are purple by default and green only when this exact object is the board's
      // selected letter.
      Image img = Skin.getLetterPurple(l.getIntValue());
      
      if ( l == getBoard().getSelectedLetter() )
         img = Skin.getLetterGreen(l.getIntValue());
      
      Rectangle r = getLetterBounds(l);
      
      // The image is drawn at its own size from the slot's top-left corner, not scaled to the
      // rectangle.
      g.drawImage(img,r.x,r.y,this);
   }
   
   
   private void
   drawLetters(Graphics g) {
      
      // Reference letters use REFERENCE and take their index from the y argument. The x argument is
      // passed as 0.
      for ( int i = 0; i < getRefLettersBounds().length; i++ ) {
         
         Letter l = getBoard().getLetter(Bag.REFERENCE,0,i);
         
         if ( l != null )
            drawLetter(g,l);
      }
      
      // The temporary letters are scanned row by row over every slot in the bounds grid; empty
      // slots return null and are skipped.
      for ( int x = 0; x < getTmpLettersBounds().length; x++ ) {
         for ( int y = 0; y < getTmpLettersBounds()[x].length; y++ ) {
            
            Letter l = getBoard().getLetter(Bag.TEMPORARY,x,y);
            
            if ( l != null )
               drawLetter(g,l);
         }
      }
   }
   
   
   /**
    * Draws the moved letter at its source slot, shrinking it from 48 pixels to 0, and at its
    * destination slot, growing it from 0 to 48, keeping both centred.
    */
   private void
   drawMovingLetter(Graphics g) {
      
      Letter   l       = BOARDEVENTMOVELETTER.getLetter();
      Location fromLoc = BOARDEVENTMOVELETTER.getFromLocation();
      Location toLoc   = BOARDEVENTMOVELETTER.getToLocation();
      
      Image img = Skin.getLetterPurple(l.getIntValue());
      
      Rectangle fromR = getLetterBounds(fromLoc);
      Rectangle toR   = getLetterBounds(toLoc);
      
      // The source copy shrinks as the destination copy grows: with 10 steps at step 3, f =
      // 48*7/10 = 33 and t = 48*3/10 = 14; at step 10 the source has size 0 and is not visible.
      int f = 48*(ANIMSTEPS-ANIMSTEP)/ANIMSTEPS;
      int t = 48*ANIMSTEP/ANIMSTEPS;
      
      // Offsetting by half the unused width and height keeps each scaled copy centred in its slot
      // rectangle.
      int fromX = fromR.x + (fromR.width-f)/2;
      int fromY = fromR.y + (fromR.height-f)/2;
      int toX   = toR.x   + (toR.width-t)/2;
      int toY   = toR.y   + (toR.height-t)/2;
      
      if ( img != null ) {
         g.drawImage(img,fromX,fromY,f,f,this);
         g.drawImage(img,toX,toY,t,t,this);
      }
   }
   
   
   protected final Board2
   getBoard2() {
      
      return ivBoard2;
   }
   
   
   protected JButton
   getButtonClear0() {
      
      // Created lazily on first use and shared by initComponents, initListeners, updateSkin and
      // actionPerformed; with no fill, border or focus ring, only the skin icons show, and
      // rollover lets the rollover icon appear.
      if ( ivButtonClear0 == null ) {
         
         ivButtonClear0 = new JButton();
         ivButtonClear0.setOpaque(false);
         ivButtonClear0.setContentAreaFilled(false);
         ivButtonClear0.setBorderPainted(false);
         ivButtonClear0.setFocusPainted(false);
         ivButtonClear0.setRolloverEnabled(true);
         ivButtonClear0.setRequestFocusEnabled(false);
      }
      
      return ivButtonClear0;
   }
   
   
   protected JButton
   getButtonClear1() {
      
      // Set up the same way as the first clear button.
      if ( ivButtonClear1 == null ) {
         
         ivButtonClear1 = new JButton();
         ivButtonClear1.setOpaque(false);
         ivButtonClear1.setContentAreaFilled(false);
         ivButtonClear1.setBorderPainted(false);
         ivButtonClear1.setFocusPainted(false);
         ivButtonClear1.setRolloverEnabled(true);
         ivButtonClear1.setRequestFocusEnabled(false);
      }
      
      return ivButtonClear1;
   }
   
   
   protected JButton
   getButtonClear2() {
      
      // Set up the same way as the first clear button.
      if ( ivButtonClear2 == null ) {
         
         ivButtonClear2 = new JButton();
         ivButtonClear2.setOpaque(false);
         ivButtonClear2.setContentAreaFilled(false);
         ivButtonClear2.setBorderPainted(false);
         ivButtonClear2.setFocusPainted(false);
         ivButtonClear2.setRolloverEnabled(true);
         ivButtonClear2.setRequestFocusEnabled(false);
      }
      
      return ivButtonClear2;
   }
   
   
   protected JButton
   getButtonHelp() {
      
      // Set up the same way as the clear buttons; its action toggles the help overlay.
      if ( ivButtonHelp == null ) {
         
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
   
   
   private JComponent
   getHelpUI() {
      
      if ( ivHelpUI == null ) {
         
         // The help overlay paints the skin's help image at its own origin on each paint and is
         // not opaque, so parts the image does not cover show the board beneath.
         ivHelpUI = new JComponent() {
            
            public void
            paint(Graphics g) {
               
               g.drawImage(Skin.getIcon("BoardUI2HelpUIIcon").getImage(),0,0,null);
            }
         };
         
         ivHelpUI.setOpaque(false);
      }
      
      return ivHelpUI;
   }
   
   
   protected JButton
   getButtonValidate() {
      
      // Set up the same way as the clear buttons; it is the only button the event handlers enable
      // and disable, so updateSkin also gives it a disabled icon.
      if ( ivButtonValidate == null ) {
         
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
   
   
   public JComponent
   getComponentMessage() {
      
      if ( ivComponentMessage == null ) {
         
         ivComponentMessage = new JComponent() {
            
            public void
            paint(Graphics g) {
               
               // The text is drawn centred on the component's midpoint using the shared board
               // message text policy, and the current message is read at paint time.
               int x = ivComponentMessage.getWidth()/2;
               int y = ivComponentMessage.getHeight()/2;
               Point at = new Point(x,y);
               Skin.drawText(g,ivComponentMessage,getMessage(),Skin.getTextPolicy("GameUIBoardMessage"),at,1.0f);
            }
         };
      }
      
      return ivComponentMessage;
   }
   
   
   public JComponent
   getComponentRank0() {
      
      if ( ivComponentRank0 == null ) {
         
         ivComponentRank0 = new JComponent() {
            
            public void
            paint(Graphics g) {
               
               int x = ivComponentRank0.getWidth()/2;
               int y = ivComponentRank0.getHeight()/2;
               Point at = new Point(x,y);
               // Each rank label draws one fixed glyph string, centred like the message.
               Skin.drawText(g,ivComponentRank0,"\u2776",Skin.getTextPolicy("GameUIBoardMessage"),at,1.0f);
            }
         };
      }
      
      return ivComponentRank0;
   }
   
   
   public JComponent
   getComponentRank1() {
      
      if ( ivComponentRank1 == null ) {
         
         ivComponentRank1 = new JComponent() {
            
            public void
            paint(Graphics g) {
               
               int x = ivComponentRank1.getWidth()/2;
               int y = ivComponentRank1.getHeight()/2;
               Point at = new Point(x,y);
               Skin.drawText(g,ivComponentRank1,"\u2777",Skin.getTextPolicy("GameUIBoardMessage"),at,1.0f);
            }
         };
      }
      
      return ivComponentRank1;
   }
   
   
   public JComponent
   getComponentRank2() {
      
      if ( ivComponentRank2 == null ) {
         
         ivComponentRank2 = new JComponent() {
            
            public void
            paint(Graphics g) {
               
               int x = ivComponentRank2.getWidth()/2;
               int y = ivComponentRank2.getHeight()/2;
               Point at = new Point(x,y);
               Skin.drawText(g,ivComponentRank2,"\u2778",Skin.getTextPolicy("GameUIBoardMessage"),at,1.0f);
            }
         };
      }
      
      return ivComponentRank2;
   }
   
   
   public JComponent
   getComponentScore0() {
      
      if ( ivComponentScore0 == null ) {
         
         ivComponentScore0 = new JComponent() {
            
            public void
            paint(Graphics g) {
               
               int x = ivComponentScore0.getWidth()/2;
               int y = ivComponentScore0.getHeight()/2;
               Point at = new Point(x,y);
               // The score label reads its score string at paint time, so setScore0 only needs to
               // repaint it.
               Skin.drawText(g,ivComponentScore0,getScore0(),Skin.getTextPolicy("GameUIBoardMessage"),at,1.0f);
            }
         };
      }
      
      return ivComponentScore0;
   }
   
   
   public JComponent
   getComponentScore1() {
      
      if ( ivComponentScore1 == null ) {
         
         ivComponentScore1 = new JComponent() {
            
            public void
            paint(Graphics g) {
               
               int x = ivComponentScore1.getWidth()/2;
               int y = ivComponentScore1.getHeight()/2;
               Point at = new Point(x,y);
               Skin.drawText(g,ivComponentScore1,getScore1(),Skin.getTextPolicy("GameUIBoardMessage"),at,1.0f);
            }
         };
      }
      
      return ivComponentScore1;
   }
   
   
   public JComponent
   getComponentScore2() {
      
      if ( ivComponentScore2 == null ) {
         
         ivComponentScore2 = new JComponent() {
            
            public void
            paint(Graphics g) {
               
               int x = ivComponentScore2.getWidth()/2;
               int y = ivComponentScore2.getHeight()/2;
               Point at = new Point(x,y);
               Skin.drawText(g,ivComponentScore2,getScore2(),Skin.getTextPolicy("GameUIBoardMessage"),at,1.0f);
            }
         };
      }
      
      return ivComponentScore2;
   }
   
   
   /**
    * REFERENCE ignores x. TEMPORARY uses x as the row and y as the position. Any other type, or
    * an index out of range, gives an empty rectangle instead of throwing.
    */
   protected Rectangle
   getLetterBounds(int type, int x, int y) {
      
      // The catch turns an out-of-range index, such as y = -1 or y past the reference row, into an
      // empty rectangle; an in-range slot returns the stored rectangle itself, so changing it
      // moves the hit area too.
      try {
         
         if ( type == Bag.REFERENCE )
            return getRefLettersBounds()[y];
         else if ( type == Bag.TEMPORARY )
            return getTmpLettersBounds()[x][y];
         else
            return new Rectangle(0,0,0,0);
         
      } catch (Exception ex) {
         
         return new Rectangle(0,0,0,0);
      }
   }
   
   
   public String
   getMessage() {
      
      return ivMessage;
   }
   
   
   protected final Rectangle[]
   getRefLettersBounds() {
      
      // Returns the live array that updateSkin fills and mousePressed scans, not a copy.
      return ivRefLettersBounds;
   }
   
   
   public String
   getScore0() {
      
      return ivScore0;
   }
   
   
   public String
   getScore1() {
      
      return ivScore1;
   }
   
   
   public String
   getScore2() {
      
      return ivScore2;
   }
   
   
   private Rectangle[][]
   getTmpLettersBounds() {
      
      return ivTmpLettersBounds;
   }
   
   
   private void
   initComponents() {
      
      // Swing draws earlier-added children on top, so the help overlay, added first, covers the
      // buttons and labels where their areas overlap.
      add(getHelpUI());
      add(getButtonClear0());
      add(getButtonClear1());
      add(getButtonClear2());
      add(getButtonValidate());
      add(getComponentMessage());
      add(getComponentRank0());
      add(getComponentRank1());
      add(getComponentRank2());
      add(getComponentScore0());
      add(getComponentScore1());
      add(getComponentScore2());
      add(getButtonHelp());
      
      initListeners();
   }
   
   
   private void
   initListeners() {
      
      // Presses on child buttons go to the buttons themselves, so mousePressed only sees presses
      // on the board surface and on children without mouse listeners.
      addMouseListener(this);
      
      getButtonClear0().addActionListener(this);
      getButtonClear1().addActionListener(this);
      getButtonClear2().addActionListener(this);
      getButtonValidate().addActionListener(this);
      getButtonHelp().addActionListener(this);
   }
   
   
   
   
   
   public void mouseClicked(MouseEvent e)  {}
   
   public void mouseEntered(MouseEvent e)  {}
   
   public void mouseExited(MouseEvent e)   {}
   
   public void mousePressed(MouseEvent e) {
      
      if ( getBoard() == null )
         return;
      
      // A press inside the visible help overlay hides it and is used up, so it cannot also hit a
      // letter slot beneath.
      if ( getHelpUI().isVisible() && getHelpUI().getBounds().contains(e.getPoint())) {
         
         getHelpUI().setVisible(false);
         
         return;
      }
      
      // only react while the game is running
      if ( getBoard().getGame().getStatus() != Game.PLAYING )
         return;
      
      // Presses are ignored while the board reports itself busy.
      if ( getBoard().isBusy() )
         return;
      
      // Reference slots are checked before temporary ones, and the first rectangle containing the
      // point wins; its index goes to playAction with the reference bag.
      for ( int i = 0; i < getRefLettersBounds().length; i++ ) {
         
         if ( getRefLettersBounds()[i].contains(e.getPoint()) ) {
            
            getBoard2().playAction(getBoard2().getRefBag(),i);
            
            return;
         }
      }
      
      for ( int x = 0; x < getTmpLettersBounds().length; x++ ) {
         for ( int y = 0; y < getTmpLettersBounds()[x].length; y++ ) {
            
            if ( getTmpLettersBounds()[x][y].contains(e.getPoint()) ) {
               
               // A temporary hit passes the bag of row x and position y.
               getBoard2().playAction(getBoard2().getTmpBag(x),y);
               
               return;
            }
         }
      }
   }
   
   
   public void mouseReleased(MouseEvent e) {}
   
   
   public void
   paintComponent(Graphics g) {
      
      // The background is drawn even when no board is attached, and the letters and overlays only
      // when one is.
      drawBackground(g);
      
      if ( getBoard() == null )
         return;
      
      drawLetters(g);
      
      // A move overlay takes precedence over an insert overlay, and the twist and found-word
      // events draw nothing here.
      if ( GAMEOVER == -1 ) {
         
         if ( BOARDEVENTMOVELETTER != null )
            drawMovingLetter(g);
         else if ( BOARDEVENTINSERTLETTER != null )
            drawInsertingLetter(g);
         else if ( BOARDEVENTTWISTLETTERS != null || BOARDEVENTFOUNDWORD != null ) {}
      }
   }
   
   
   protected void
   reset() {
      
      // Returns to a neutral state: help hidden, message blanked and the board shown.
      getHelpUI().setVisible(false);
      setMessage(" ");
      setVisible(true);
   }
   
   
   private void
   setMessage(String message) {
      
      // Only a changed text repaints the label; the message starts as null, so the first call
      // always repaints, and a null argument would throw.
      if ( !message.equals(ivMessage) ) {
         
         ivMessage = message;
         getComponentMessage().repaint();
      }
   }
   
   
   private void
   setScore0(String score) {
      
      // The scores start at "0", so resetting to "0" on a new level repaints only the scores that
      // had changed.
      if ( !score.equals(ivScore0) ) {
         
         ivScore0 = score;
         getComponentScore0().repaint();
      }
   }
   
   
   private void
   setScore1(String score) {
      
      if ( !score.equals(ivScore1) ) {
         
         ivScore1 = score;
         getComponentScore1().repaint();
      }
   }
   
   
   private void
   setScore2(String score) {
      
      if ( !score.equals(ivScore2) ) {
         
         ivScore2 = score;
         getComponentScore2().repaint();
      }
   }
   
   
   protected void
   updateSkin() {
      
      // Every position, size and icon comes from the skin under fixed keys, so calling this again
      // after a skin change moves all children and hit areas.
      setBounds(Skin.getBounds("GameUIBoard"));
      
      getComponentMessage().setBounds(Skin.getBounds("BoardUI2Message"));
      getComponentRank0().setBounds(Skin.getBounds("BoardUI2Rank0"));
      getComponentRank1().setBounds(Skin.getBounds("BoardUI2Rank1"));
      getComponentRank2().setBounds(Skin.getBounds("BoardUI2Rank2"));
      getComponentScore0().setBounds(Skin.getBounds("BoardUI2Score0"));
      getComponentScore1().setBounds(Skin.getBounds("BoardUI2Score1"));
      getComponentScore2().setBounds(Skin.getBounds("BoardUI2Score2"));
      getHelpUI().setBounds(Skin.getBounds("BoardUI2HelpUI"));
      
      getButtonClear0().setBounds(Skin.getBounds("BoardUI2Clear0"));
      getButtonClear0().setIcon(Skin.getIcon("BoardUIClear0Icon"));
      getButtonClear0().setPressedIcon(Skin.getIcon("BoardUIClear0PressedIcon"));
      getButtonClear0().setRolloverIcon(Skin.getIcon("BoardUIClear0RolloverIcon"));
      
      getButtonClear1().setBounds(Skin.getBounds("BoardUI2Clear1"));
      getButtonClear1().setIcon(Skin.getIcon("BoardUIClear1Icon"));
      getButtonClear1().setPressedIcon(Skin.getIcon("BoardUIClear1PressedIcon"));
      getButtonClear1().setRolloverIcon(Skin.getIcon("BoardUIClear1RolloverIcon"));
      
      getButtonClear2().setBounds(Skin.getBounds("BoardUI2Clear2"));
      getButtonClear2().setIcon(Skin.getIcon("BoardUIClear2Icon"));
      getButtonClear2().setPressedIcon(Skin.getIcon("BoardUIClear2PressedIcon"));
      getButtonClear2().setRolloverIcon(Skin.getIcon("BoardUIClear2RolloverIcon"));
      
      getButtonValidate().setBounds(Skin.getBounds("BoardUI2Validate"));
      getButtonValidate().setIcon(Skin.getIcon("BoardUIValidateIcon"));
      getButtonValidate().setPressedIcon(Skin.getIcon("BoardUIValidatePressedIcon"));
      getButtonValidate().setRolloverIcon(Skin.getIcon("BoardUIValidateRolloverIcon"));
      getButtonValidate().setDisabledIcon(Skin.getIcon("BoardUIValidateDisabledIcon"));
      
      getButtonHelp().setBounds(Skin.getBounds("BoardUI2Help"));
      getButtonHelp().setIcon(Skin.getIcon("BoardUIHelpIcon"));
      getButtonHelp().setPressedIcon(Skin.getIcon("BoardUIHelpPressedIcon"));
      getButtonHelp().setRolloverIcon(Skin.getIcon("BoardUIHelpRolloverIcon"));
      
      // The key is built from the slot index, so slot 2 reads "BoardUI2Ref2".
      for ( int i = 0; i < getRefLettersBounds().length; i++ )
         getRefLettersBounds()[i] = Skin.getBounds("BoardUI2Ref" + i);
      
      // Temporary keys combine row and position with a dash, so row 1, position 3 reads
      // "BoardUI2Tmp1-3"; each call replaces the rectangles, and hit testing and drawing use the
      // new ones.
      for ( int i = 0; i < getTmpLettersBounds().length; i++ )
         for ( int k = 0; k < getTmpLettersBounds()[i].length; k++ )
            getTmpLettersBounds()[i][k] = Skin.getBounds("BoardUI2Tmp" + i + "-" + k);
   }
}
