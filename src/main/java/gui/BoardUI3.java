/*
 * Draws a word-game board with reference letters and temporary slots over a skin image, forwards
 * mouse presses and button clicks to the Board3 model, and reacts to its events. Presses are
 * matched against slot rectangles that updateSkin loads from the skin, then become playAction
 * calls; the clear, validate and help buttons clear letters, validate, or toggle a help overlay.
 * Board changes come back through boardChanged, which updates the message and score texts or runs
 * a short animation. Each animation stores its event in a static field and repaints frame by frame
 * while ANIMSTEP counts up, then clears the field so paintComponent stops drawing the overlay.
 */
package gui;

import data.Bag;
import data.Board3;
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

public final
class BoardUI3
extends BoardUI
implements ActionListener, MouseListener, BoardListener
{
    /**
     * The same object as the superclass board, kept typed as Board3 for clearLetters, validate,
     * playAction and the bag getters.
     */
    private final Board3        ivBoard3;
    private JButton             ivButtonClear;
    private JButton             ivButtonValidate;
    private JButton             ivButtonHelp;
    /**
     * Starts as null; setMessage calls equals on its argument, so every value passed in must be
     * non-null, while a null here simply differs from anything.
     */
    private String              ivMessage = null;
    JComponent                  ivComponentMessage;
    /**
     * Text shown by the score component inside parentheses: "0" after a new level, the found word
     * after a find.
     */
    private String              ivScore = "0";
    JComponent                  ivComponentScore;
    private JComponent          ivHelpUI;
    /**
     * One slot rectangle per reference position, filled by updateSkin; painting and hit-testing
     * both index this array.
     */
    private final Rectangle[]   ivRefLettersBounds = new Rectangle[Board3.MAXREFERENCELETTERS];
    private final Rectangle[]   ivTmpLettersBounds = new Rectangle[Board3.MAXTEMPORARYBAGS];
    /**
     * These event fields are static, so they are shared by every instance; paintComponent checks
     * them in declaration order to choose one overlay.
     */
    private static BoardEventMoveLetter    BOARDEVENTMOVELETTER = null;
    private static BoardEventInsertLetter  BOARDEVENTINSERTLETTER = null;
    private static BoardEventTwistLetters  BOARDEVENTTWISTLETTERS = null;
    private static BoardEventFoundWord     BOARDEVENTFOUNDWORD = null;
    /**
     * -1 means no game-over blink; otherwise it holds the bonus points and paintComponent skips
     * all overlays.
     */
    private static int          GAMEOVER = -1;
    /**
     * The current frame, from 1 to ANIMSTEPS; the draw methods use ANIMSTEP/ANIMSTEPS as the
     * fraction of the animation done.
     */
    private static int          ANIMSTEP = 0;
    private static int          ANIMSTEPS = 0;



public
BoardUI3(Board3 pBoard)
{
    // Passes the skin's board icon image to BoardUI with the board.
    super(pBoard, Skin.getIcon("BoardUI3Icon").getImage());
    ivBoard3 = pBoard;
    // ivBoard3 is assigned first, because initComponents registers this panel as a listener and
    // the handlers reach the model through getBoard3.
    initComponents();
}



public void
actionPerformed(ActionEvent pEvent)
{
    // The sound plays for any action source, before the branches.
    Skin.playSound("ClipButtonAction");
    // The source is matched by identity against the lazily created buttons, which already exist
    // because initComponents built them.
    if(pEvent.getSource() == getButtonClear()) {
        getBoard3().clearLetters();
    }
    else
    if(pEvent.getSource() == getButtonValidate()) {
        getBoard3().validate();
    }
    else
    if(pEvent.getSource() == getButtonHelp()) {
        getHelpUI().setVisible(!getHelpUI().isVisible());
    }
    // The buttons refuse focus on click, so this gives keyboard focus back to the board panel.
    requestFocus();
}



public void
boardChanged(BoardEvent pEvent)
{

    // Any event blanks the message with a single space; a new-level event then overwrites it with
    // the level text.
    setMessage(" ");

    if(pEvent instanceof BoardEventNewLevel) {
        boardEventNewLevel((BoardEventNewLevel)pEvent);

    }
    else
    if(pEvent instanceof BoardEventMoveLetter) {
        boardEventMoveLetter((BoardEventMoveLetter)pEvent);

    }
    else
    if(pEvent instanceof BoardEventInsertLetter) {
        boardEventInsertLetter((BoardEventInsertLetter)pEvent);

    }
    else
    if(pEvent instanceof BoardEventTwistLetters) {
        // twisted letters are not animated

    }
    else
    if(pEvent instanceof BoardEventFoundWord) {
        boardEventFoundWord((BoardEventFoundWord)pEvent);

    }
    else
    if(pEvent instanceof BoardEventSelectLetter) {
        // Only a repaint is needed, since drawLetter picks each letter's colour from the current
        // selection.
        repaint();
    }

}

// ------------------------------------------------
// we found a word, update score display
// ------------------------------------------------
private void
boardEventFoundWord(
    BoardEventFoundWord             pBoardEventFoundWord)
{
    // The validate button's enabled state follows the board's readiness after each found word.
    getButtonValidate().setEnabled(getBoard().isReady());
    BOARDEVENTFOUNDWORD = pBoardEventFoundWord;

    // The score component shows whatever string it is given, so a found word "CAT" is displayed as
    // "(CAT)".
    setScore(pBoardEventFoundWord.getWord());
    BOARDEVENTFOUNDWORD = null;
}

// ------------------------------------------------
// insert 1 letter
// ------------------------------------------------
private void
boardEventInsertLetter(
    BoardEventInsertLetter      pEvent)
{

    // Publishes the event to paintComponent, which draws the flying letter while this field is
    // non-null.
    BOARDEVENTINSERTLETTER = pEvent;
    Skin.playSound("ClipInsertLetter");

    // 19 frames of at least 10 ms each, so an insertion lasts about 190 ms or longer.
    ANIMSTEPS = 19;
    for(ANIMSTEP=1; ANIMSTEP<=ANIMSTEPS; ANIMSTEP++) {
        final long t1 = System.currentTimeMillis();
        // paintImmediately paints synchronously, so each frame appears while this thread keeps
        // looping.
        paintImmediately(0, 0, getWidth(), getHeight());
        final long t2 = System.currentTimeMillis();
        // Sleeps only for the rest of the 10 ms frame: a paint of 4 ms leaves 6 ms, and a paint
        // over 10 ms is clamped to 0 by Math.max.
        try{ Thread.currentThread().sleep(Math.max(0, 10-(t2-t1))); } catch(Exception e) {}
    }

    // Clearing the field and then repainting draws the final state without the overlay.
    BOARDEVENTINSERTLETTER = null;
    repaint();
}

// ------------------------------------------------
// move 1 letter
// ------------------------------------------------
private void
boardEventMoveLetter(
    BoardEventMoveLetter        pBoardEventMoveLetter)
{

    BOARDEVENTMOVELETTER = pBoardEventMoveLetter;
    Skin.playSound("ClipMoveLetter");

    // 10 frames of at least 20 ms give a move of about 200 ms.
    ANIMSTEPS = 10;
    for(ANIMSTEP=1; ANIMSTEP<=ANIMSTEPS; ANIMSTEP++) {
        final long t1 = System.currentTimeMillis();
        paintImmediately(0, 0, getWidth(), getHeight());
        final long t2 = System.currentTimeMillis();
        try{ Thread.currentThread().sleep(Math.max(0, 20-(t2-t1))); } catch(Exception e) {}
    }

    BOARDEVENTMOVELETTER = null;
    repaint();
}

// ------------------------------------------------
// a new level starts
// ------------------------------------------------
private void
boardEventNewLevel(
    BoardEventNewLevel      pBoardEventNewLevel)
{
    getButtonValidate().setEnabled(getBoard().isReady());
    // The message is the translated level label with the level number appended.
    setMessage(ResMgr.translate("BOARDUI-LEVEL")+pBoardEventNewLevel.getLevel());
    setScore("0");
}

// ------------------------------------------------
// game over, blink the bonus message
// ------------------------------------------------
protected void
doGameOver(int pBonusPoints, int pTimePoints)
{
    // While this is not -1, paintComponent draws no animation overlay.
    GAMEOVER = pBonusPoints;

    // The no-bonus text appears only when both amounts are zero; otherwise both amounts are shown,
    // even if one of them is zero.
    if(pBonusPoints == 0 && pTimePoints == 0) {
        setMessage(ResMgr.translate("BOARDUI-NOBONUS"));
    }
    else {
        setMessage(ResMgr.translate("BOARDUI-BONUS") +
                            pBonusPoints +
                            " + " +
                            ResMgr.translate("BOARDUI-TIME") +
                            pTimePoints
                            );
    }

    // Ten visibility toggles 300 ms apart make the message blink for about three seconds.
    ANIMSTEPS = 10;
    for(ANIMSTEP=1; ANIMSTEP<=ANIMSTEPS; ANIMSTEP++) {
        getComponentMessage().setVisible(!getComponentMessage().isVisible());
        paintImmediately(0, 0, getWidth(), getHeight());
        try{ Thread.currentThread().sleep(300); } catch(Exception e) {}
    }
    // Forces the message visible whatever state the toggling left it in.
    getComponentMessage().setVisible(true);

    GAMEOVER = -1;
    repaint();

}

// ------------------------------------------------
// draw background
// ------------------------------------------------
private void
drawBackground(Graphics g)
{
    g.drawImage(getImage(), 0, 0, null);
}

// ------------------------------------------------
// draw a letter that's being inserted
// ------------------------------------------------
private void
drawInsertingLetter(Graphics g)
{
    final Letter                 vLetter = BOARDEVENTINSERTLETTER.getLetter();
    final Location               vTo = BOARDEVENTINSERTLETTER.getToLocation();
    final Image                  vLetterImage = Skin.getLetterPurple(vLetter.getIntValue());
    // An inserted letter starts from the centre of the off-board area given by the superclass.
    final Point                  vFrom = new Point((int) getOffboardBounds().getCenterX(), (int) getOffboardBounds().getCenterY());
    final Point                  vEnd = new Point((int) getLetterBounds(vTo).getCenterX(), (int) getLetterBounds(vTo).getCenterY());
    // Integer linear interpolation, multiplied before dividing: from x=100 to 290 at step 10 of 19
    // gives 100+190*10/19 = 200, and step 19 lands exactly on the target centre.
    final Point                  vCurrent = new Point(vFrom.x+((vEnd.x-vFrom.x)*ANIMSTEP/ANIMSTEPS), vFrom.y+((vEnd.y-vFrom.y)*ANIMSTEP/ANIMSTEPS));
    // Shifted by 24 so that a 48-pixel letter image, the size drawMovingLetter scales to, is
    // centred on the point.
    if(vLetterImage != null) g.drawImage(vLetterImage, vCurrent.x-24, vCurrent.y-24, this);
}

// ------------------------------------------------
// draws a letter
// ------------------------------------------------
private void
drawLetter(Graphics g, Letter pLetter)
{
    // Purple is the default; green marks a selected letter in an uncompleted bag, or an unselected
    // letter in a completed bag, so selecting a letter in a completed bag turns it purple.
    Image               vLetterImage = Skin.getLetterPurple(pLetter.getIntValue());
    if(pLetter == getBoard().getSelectedLetter()) {
        if(!pLetter.getLocation().getBag().isCompleted()) {
            vLetterImage = Skin.getLetterGreen(pLetter.getIntValue());
        }
    }
    else {
        if(pLetter.getLocation().getBag().isCompleted()) {
            vLetterImage = Skin.getLetterGreen(pLetter.getIntValue());
        }
    }
    final Rectangle     vLetterBounds = getLetterBounds(pLetter);
    // Drawn at the slot's top-left corner at the image's own size.
    g.drawImage(vLetterImage, vLetterBounds.x, vLetterBounds.y, this);
}

// ------------------------------------------------
// draws all letters
// ------------------------------------------------
private void
drawLetters(Graphics g)
{
    // Reference letters are addressed by their third argument with the second fixed at 0, and
    // temporary letters by bag index with position 0, the same layout getLetterBounds uses.
    for(int b=0; b<getRefLettersBounds().length; b++) {
        final Letter     vLetter = getBoard().getLetter(Bag.REFERENCE, 0, b);
        if(vLetter != null) drawLetter(g, vLetter);
    }
    for(int b=0; b<getTmpLettersBounds().length; b++) {
        final Letter     vLetter = getBoard().getLetter(Bag.TEMPORARY, b, 0);
        if(vLetter != null) drawLetter(g, vLetter);
    }
}

// ------------------------------------------------
// draw a letter moving
// ------------------------------------------------
private void
drawMovingLetter(Graphics g)
{
    final Letter                 vLetter = BOARDEVENTMOVELETTER.getLetter();
    final Location               vFrom = BOARDEVENTMOVELETTER.getFromLocation();
    final Location               vTo = BOARDEVENTMOVELETTER.getToLocation();
    final Image                  vLetterImage = Skin.getLetterPurple(vLetter.getIntValue());
    final Rectangle              vFromBounds = getLetterBounds(vFrom);
    final Rectangle              vToBounds = getLetterBounds(vTo);

    // Shrinks from 48 to 0 at the source: step 1 of 10 gives 48*9/10 = 43, and step 10 gives 0.
    final int                    vFromSize = 48 * (ANIMSTEPS-ANIMSTEP) / ANIMSTEPS;
    // This size grows from 0 to 48 over the animation, drawn at the target slot.
    final int                    vToSize = 48 * (ANIMSTEP) / ANIMSTEPS;
    // Offsetting by half the difference between slot and image size keeps the scaled image centred
    // in its slot.
    final int                    vFromX = vFromBounds.x+(vFromBounds.width-vFromSize)/2;
    final int                    vFromY = vFromBounds.y+(vFromBounds.height-vFromSize)/2;
    final int                    vToX = vToBounds.x+(vToBounds.width-vToSize)/2;
    final int                    vToY = vToBounds.y+(vToBounds.height-vToSize)/2;

    if(vLetterImage != null) {
        // Two copies are drawn each frame, one shrinking at the source and one growing at the
        // target.
        g.drawImage(vLetterImage, vFromX, vFromY, vFromSize, vFromSize, this);
        g.drawImage(vLetterImage, vToX, vToY, vToSize, vToSize, this);
    }
}

// ------------------------------------------------
// return the board as Board3
// ------------------------------------------------
private final Board3
getBoard3()
{
    return ivBoard3;
}

// ------------------------------------------------
// return clear button
// ------------------------------------------------
private JButton
getButtonClear()
{
    // Created on first use as a transparent, borderless button that won't take focus on click;
    // updateSkin later supplies its bounds and icons.
    if(ivButtonClear == null) {
        final JButton           vButton = new JButton();
        vButton.setOpaque(false);
        vButton.setContentAreaFilled(false);
        vButton.setBorderPainted(false);
        vButton.setFocusPainted(false);
        vButton.setRolloverEnabled(true);
        vButton.setRequestFocusEnabled(false);
        ivButtonClear = vButton;
    }
    return ivButtonClear;
}

// ------------------------------------------------
// return help button
// ------------------------------------------------
private JButton
getButtonHelp()
{
    // Styled the same way as the clear button.
    if(ivButtonHelp == null) {
        final JButton           vButton = new JButton();
        vButton.setOpaque(false);
        vButton.setContentAreaFilled(false);
        vButton.setBorderPainted(false);
        vButton.setFocusPainted(false);
        vButton.setRolloverEnabled(true);
        vButton.setRequestFocusEnabled(false);
        ivButtonHelp = vButton;
    }
    return ivButtonHelp;
}

// ------------------------------------------------
// return help components
// ------------------------------------------------
private JComponent
getHelpUI()
{
    if(ivHelpUI == null) {
        // The overlay only paints the skin's help image at its origin; being non-opaque, it lets
        // the board show around that image.
        final JComponent        vComponent = new JComponent() { public void paint(Graphics g) { g.drawImage(Skin.getIcon("BoardUI3HelpUIIcon").getImage(), 0, 0, null); }};
        vComponent.setOpaque(false);
        ivHelpUI = vComponent;
    }
    return ivHelpUI;
}

// ------------------------------------------------
// return validate button
// ------------------------------------------------
private JButton
getButtonValidate()
{
    // Styled the same way; updateSkin also gives it a disabled icon, which shows while the board
    // is not ready.
    if(ivButtonValidate == null) {
        final JButton           vButton = new JButton();
        vButton.setOpaque(false);
        vButton.setContentAreaFilled(false);
        vButton.setBorderPainted(false);
        vButton.setFocusPainted(false);
        vButton.setRolloverEnabled(true);
        vButton.setRequestFocusEnabled(false);
        ivButtonValidate = vButton;
    }
    return ivButtonValidate;
}

// ------------------------------------------------
// return message component
// ------------------------------------------------
private JComponent
getComponentMessage()
{
    if(ivComponentMessage == null) {
        final JComponent        vComponent = new JComponent() {
                                                         public void paint(Graphics g) {
                                                            // The text is centred on the component's middle
                                                            // point.
                                                            final int           vCenterX = ivComponentMessage.getWidth()/2;
                                                            final int           vCenterY = ivComponentMessage.getHeight()/2;
                                                            Skin.drawText(g, ivComponentMessage, getMessage(), Skin.getTextPolicy("GameUIBoardMessage"), new Point(vCenterX, vCenterY), 1.0f);
                                                         }};
        ivComponentMessage = vComponent;
    }
    return ivComponentMessage;
}

// ------------------------------------------------
// return score component
// ------------------------------------------------
private JComponent
getComponentScore()
{
    if(ivComponentScore == null) {
        final JComponent        vComponent = new JComponent() {
                                                         public void paint(Graphics g) {
                                                            final int           vCenterX = ivComponentScore.getWidth()/2;
                                                            final int           vCenterY = ivComponentScore.getHeight()/2;
                                                            // The score is wrapped in parentheses, so the
                                                            // initial "0" displays as "(0)".
                                                            Skin.drawText(g, ivComponentScore, "("+getScore()+")", Skin.getTextPolicy("GameUIBoardMessage"), new Point(vCenterX, vCenterY), 1.0f);
                                                         }};
        ivComponentScore = vComponent;
    }
    return ivComponentScore;
}

// ------------------------------------------------
// return view letter boundaries
// (bag 1: reference letters, bag 2: temporary letters)
// ------------------------------------------------
protected Rectangle
getLetterBounds(int pBagID, int pPosX, int pPosY)
{
    // Reference slots are chosen by pPosY and temporary slots by pPosX; an unknown bag id, or an
    // index outside the array, which raises an exception caught below, gives an empty rectangle at
    // the origin.
    try {
        if(pBagID == Bag.REFERENCE) {
            return getRefLettersBounds()[pPosY];
        }
        else if(pBagID == Bag.TEMPORARY) {
            return getTmpLettersBounds()[pPosX];
        }
        else return new Rectangle(0, 0, 0, 0);
    }
    catch(Exception e) {
        return new Rectangle(0, 0, 0, 0);
    }
}

// ------------------------------------------------
// returns message
// ------------------------------------------------
final String
getMessage()
{
    return ivMessage;
}

// ------------------------------------------------
// return reference letter boundaries
// ------------------------------------------------
private final Rectangle[]
getRefLettersBounds()
{
    return ivRefLettersBounds;
}

// ------------------------------------------------
// returns score string
// ------------------------------------------------
final String
getScore()
{
    return ivScore;
}

// ------------------------------------------------
// return temporary letters boundaries
// ------------------------------------------------
private Rectangle[]
getTmpLettersBounds()
{
    return ivTmpLettersBounds;
}

// ------------------------------------------------
// insert components
//
// Note: the positions of the components here doesn't matter,
//          as each subcomponent will call to Skin for its size
// ------------------------------------------------
private void
initComponents()
{
    // Swing paints lower child indexes on top, so the help overlay, added first, covers the
    // buttons and texts.
    add(getHelpUI());
    add(getButtonClear());
    add(getButtonValidate());
    add(getComponentMessage());
    add(getComponentScore());
    add(getButtonHelp());
    // Listeners are registered after the children are added, once all lazy components exist.
    initListeners();
}

// ------------------------------------------------
// initialize listener
// ------------------------------------------------
private void
initListeners()
{
    addMouseListener(this);
    getButtonClear().addActionListener(this);
    getButtonValidate().addActionListener(this);
    getButtonHelp().addActionListener(this);
}

/**
 * Required by MouseListener; letter input is handled in mousePressed instead.
 */
public void
mouseClicked(MouseEvent pEvent)
{

}

public void
mouseEntered(MouseEvent pEvent)
{

}

public void
mouseExited(MouseEvent pEvent)
{

}

// ------------------------------------------------
// mouse is pressed, check which letter to move
// ------------------------------------------------
public void
mousePressed(MouseEvent pEvent)
{

    if(getBoard() == null) {
        return;
    }

    // A press inside the visible help overlay only hides it and is consumed, so the letter beneath
    // is not played.
    if(getHelpUI().isVisible()) {
        if(getHelpUI().getBounds().contains(pEvent.getPoint())) {
            getHelpUI().setVisible(false);
            return;
        }
    }

    // Letters respond only when the game status is PLAYING, and not while the board is busy
    // animating or processing.
    if(getBoard().getGame().getStatus() != Game.PLAYING) {
        return;
    }
    if(getBoard().isBusy()) {
        return;
    }

    // Reference slot b plays position b of the single reference bag; the first slot containing the
    // point wins.
    for(int b=0; b<getRefLettersBounds().length; b++) {
        if(getRefLettersBounds()[b].contains(pEvent.getPoint())) {
            getBoard3().playAction(
                getBoard3().getRefBag(),
                b);
            return;
        }
    }

    // Each temporary slot is its own bag, always played at position 0.
    for(int b=0; b<getTmpLettersBounds().length; b++) {
        if(getTmpLettersBounds()[b].contains(pEvent.getPoint())) {
            getBoard3().playAction(
                getBoard3().getTmpBag(b),
                0);
            return;
        }
    }
}

public void
mouseReleased(MouseEvent pEvent)
{

}

// ------------------------------------------------
// paint background, etc
// ------------------------------------------------
public void
paintComponent(Graphics g)
{

    // The background is drawn even when no board exists.
    drawBackground(g);

    // no letters if board is not defined, maybe it's not
    //      loaded yet
    if(getBoard() == null) {
        return;
    }

    drawLetters(g);

    // The checks run in a fixed priority order, so only one overlay is drawn per paint, and a
    // game-over blink suppresses all of them.
    if(GAMEOVER != -1) {

    }
    else if(BOARDEVENTMOVELETTER != null) {
        drawMovingLetter(g);

    }
    else if(BOARDEVENTINSERTLETTER != null) {
        drawInsertingLetter(g);

    }
    else if(BOARDEVENTTWISTLETTERS != null) {

    }
    else if(BOARDEVENTFOUNDWORD != null) {

    }
}

// ------------------------------------------------
// reset to initial state
// ------------------------------------------------
protected void
reset()
{
    // Hides help and blanks the message, then makes the panel visible again.
    getHelpUI().setVisible(false);
    setMessage(" ");
    setVisible(true);
}

// ------------------------------------------------
// define message
// ------------------------------------------------
private void
setMessage(String pMessage)
{
    // Repaints only the message component, and only when the text actually changes.
    if(!pMessage.equals(ivMessage)) {
        ivMessage = pMessage;
        getComponentMessage().repaint();
    }
}

// ------------------------------------------------
// define score
// ------------------------------------------------
private void
setScore(String pScore)
{
    // Same change check as setMessage; pScore must be non-null.
    if(!pScore.equals(ivScore)) {
        ivScore = pScore;
        getComponentScore().repaint();
    }
}

// ------------------------------------------------
// process theme changed event
// ------------------------------------------------
protected void
updateSkin()
{
    // Every position and icon is read from the skin, so this must run before slots are painted or
    // hit-tested.
    setBounds(Skin.getBounds("GameUIBoard"));

    getComponentMessage().setBounds(Skin.getBounds("BoardUI3Message"));
    getComponentScore().setBounds(Skin.getBounds("BoardUI3Score"));
    getHelpUI().setBounds(Skin.getBounds("BoardUI3HelpUI"));
    getButtonClear().setBounds(Skin.getBounds("BoardUI3Clear"));
    getButtonClear().setIcon(Skin.getIcon("BoardUIClearIcon"));
    getButtonClear().setPressedIcon(Skin.getIcon("BoardUIClearPressedIcon"));
    getButtonClear().setRolloverIcon(Skin.getIcon("BoardUIClearRolloverIcon"));
    getButtonValidate().setBounds(Skin.getBounds("BoardUI3Validate"));
    getButtonValidate().setIcon(Skin.getIcon("BoardUIValidateIcon"));
    getButtonValidate().setPressedIcon(Skin.getIcon("BoardUIValidatePressedIcon"));
    getButtonValidate().setRolloverIcon(Skin.getIcon("BoardUIValidateRolloverIcon"));
    getButtonValidate().setDisabledIcon(Skin.getIcon("BoardUIValidateDisabledIcon"));
    getButtonHelp().setBounds(Skin.getBounds("BoardUI3Help"));
    getButtonHelp().setIcon(Skin.getIcon("BoardUIHelpIcon"));
    getButtonHelp().setPressedIcon(Skin.getIcon("BoardUIHelpPressedIcon"));
    getButtonHelp().setRolloverIcon(Skin.getIcon("BoardUIHelpRolloverIcon"));

    for(int b=0; b<getRefLettersBounds().length; b++) {
        // Slot keys are the prefix plus the index, e.g. "BoardUI3Ref0" for the first reference
        // slot.
        getRefLettersBounds()[b] = Skin.getBounds("BoardUI3Ref"+b);
    }

    for(int b=0; b<getTmpLettersBounds().length; b++) {
        // Temporary slot keys follow the same pattern, starting at "BoardUI3Tmp0".
        getTmpLettersBounds()[b] = Skin.getBounds("BoardUI3Tmp"+b);
    }

}

}
