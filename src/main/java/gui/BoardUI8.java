/*
 * Swing panel that draws a word-game board on a skin background: a row of reference letters above
 * a grid of temporary letter slots, plus hint, validate and help buttons and a one-line message
 * area. Clicks on slots and button presses go to the Board8 model. Model changes come back through
 * boardChanged, which plays sounds and runs short animations. Each animation stores its event in a
 * static field and repaints synchronously frame by frame, while paintComponent reads that field
 * and ANIMSTEP/ANIMSTEPS to draw the in-between frame. Slot rectangles stay null until updateSkin
 * fills them from the skin, and both painting and mouse hit tests read them.
 */
package gui;

import data.Bag;
import data.Board8;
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
 * Registers itself as the listener for its own mouse presses, its three buttons and board events,
 * so all input and model feedback meet in this one object.
 */
public final class BoardUI8
    extends BoardUI
    implements ActionListener, MouseListener, BoardListener
{
    /**
     * Kept with its concrete Board8 type so hint, validate, playAction and the bag getters can be
     * called without casting the base class's board.
     */
    private final Board8         ivBoard8;
    private JButton              ivButtonValidate;
    private JButton              ivButtonHelp;
    private JButton              ivButtonHint;
    /**
     * Starts null, which setMessage handles because it calls equals on the new text rather than on
     * this field.
     */
    private String               ivMessage       = null;
    JComponent                   ivComponentMessage;
    private JComponent           ivHelpUI;
    /**
     * Index i matches column i of the reference bag; entries are null until updateSkin runs.
     */
    private final Rectangle[]    ivRefLettersBounds = new Rectangle[Board8.MAXREFERENCELETTERS];
    /**
     * Indexed [row][column] like the temporary bags, and reused for the RANDOM bag by
     * getLetterBounds and drawGameOver.
     */
    private final Rectangle[][]  ivTmpLettersBounds = new Rectangle[Board8.MAXWORDS][Board8.MAXTEMPORARYLETTERS];

    /**
     * These static event fields are non-null only while the matching animation loop runs, and
     * paintComponent decides which overlay to draw from them.
     */
    private static BoardEventMoveLetter BOARDEVENTMOVELETTER = null;
    private static BoardEventInsertLetter BOARDEVENTINSERTLETTER = null;
    private static BoardEventTwistLetters BOARDEVENTTWISTLETTERS = null;
    private static BoardEventFoundWord BOARDEVENTFOUNDWORD = null;
    /**
     * -1 means no game over; during doGameOver it holds the bonus and makes paintComponent draw
     * only the blinking letters.
     */
    private static int GAMEOVER = -1;

    /**
     * Current frame, counting 1..ANIMSTEPS; ANIMSTEPS is always set before a loop starts, so the
     * interpolation divisors are never zero while an overlay is drawn.
     */
    private static       int ANIMSTEP = 0;
    private static       int ANIMSTEPS = 0;

    public BoardUI8(Board8 aBoard8)
    {
        super(aBoard8, Skin.getIcon("BoardUI8Icon").getImage());

        ivBoard8 = aBoard8;

        initComponents();
    }

    /**
     * Every button plays the same click sound, then the event source picks the action; help only
     * toggles the overlay and does not touch the model.
     */
    public void actionPerformed(ActionEvent e)
    {
        Skin.playSound("ClipButtonAction");

        if (e.getSource() == getButtonHint())
        {
            getBoard8().hint();
        }
        else if (e.getSource() == getButtonValidate())
        {
            getBoard8().validate();
        }
        else if (e.getSource() == getButtonHelp())
        {
            getHelpUI().setVisible(!getHelpUI().isVisible());
        }

        // The buttons are set not to take focus when clicked, and this returns keyboard focus to
        // the board panel after any press.
        requestFocus();
    }

    public void boardChanged(BoardEvent e)
    {
        // Blanking the message first means a level or bonus message lasts only until the next
        // board event.
        setMessage(" ");
        if (e instanceof BoardEventNewLevel)
        {
            boardEventNewLevel((BoardEventNewLevel)e);
        }
        else if (e instanceof BoardEventMoveLetter)
        {
            boardEventMoveLetter((BoardEventMoveLetter)e);
        }
        else if (e instanceof BoardEventInsertLetter)
        {
            boardEventInsertLetter((BoardEventInsertLetter)e);
        }
        else if (e instanceof BoardEventTwistLetters)
        {
        }
        else if (e instanceof BoardEventFoundWord)
        {
            boardEventFoundWord((BoardEventFoundWord)e);
        }
        else if (e instanceof BoardEventSelectLetter)
        {
            repaint();
        }
    }

    /**
     * The found-word event is published only while getSet runs, then cleared again; the sound is
     * skipped when the word is the string "0".
     */
    private void boardEventFoundWord(BoardEventFoundWord e)
    {
        getButtonValidate().setEnabled(getBoard().isReady());

        BOARDEVENTFOUNDWORD = e;
        getSet(e.getBag());
        if (!e.getWord().equals("0"))
        {
            Skin.playSound("ClipFoundWord");
        }
        BOARDEVENTFOUNDWORD = null;
    }

    /**
     * Runs 19 frames. Each frame paints synchronously and then sleeps for whatever is left of a 10
     * ms budget, so the calling thread is blocked for at least about 190 ms.
     */
    private void boardEventInsertLetter(BoardEventInsertLetter e)
    {
        BOARDEVENTINSERTLETTER = e;

        Skin.playSound("ClipInsertLetter");

        ANIMSTEPS = 19;
        for (ANIMSTEP = 1; ANIMSTEP <= ANIMSTEPS; ANIMSTEP++)
        {
            long I = System.currentTimeMillis();
            paintImmediately(0, 0, getWidth(), getHeight());
            long O = System.currentTimeMillis();
            try
            {
                // Math.max keeps the delay non-negative: a 4 ms paint sleeps 6 ms, and a 15 ms
                // paint sleeps 0. Interruptions are swallowed and only shorten that frame.
                Thread.currentThread().sleep(Math.max(0, 10 - (O - I)));
            }
            catch (Exception ex)
            {
            }
        }

        // Clearing the event before the final repaint makes that repaint show only the board's
        // settled letters.
        BOARDEVENTINSERTLETTER = null;
        repaint();
    }

    /**
     * Same frame loop as an insert, but with 10 frames on a 20 ms budget, so it takes at least
     * about 200 ms.
     */
    private void boardEventMoveLetter(BoardEventMoveLetter e)
    {
        BOARDEVENTMOVELETTER = e;

        Skin.playSound("ClipMoveLetter");

        ANIMSTEPS = 10;
        for (ANIMSTEP = 1; ANIMSTEP <= ANIMSTEPS; ANIMSTEP++)
        {
            long I = System.currentTimeMillis();
            paintImmediately(0, 0, getWidth(), getHeight());
            long O = System.currentTimeMillis();
            try
            {
                Thread.currentThread().sleep(Math.max(0, 20 - (O - I)));
            }
            catch (Exception ex)
            {
            }
        }
        BOARDEVENTMOVELETTER = null;
        repaint();
    }

    private void boardEventNewLevel(BoardEventNewLevel e)
    {
        getButtonValidate().setEnabled(getBoard().isReady());
        // The translated prefix is followed directly by the level number.
        setMessage(ResMgr.translate("BOARDUI-LEVEL") + e.getLevel());
    }

    /**
     * Shows "no bonus" only when both bonus and time are zero; otherwise it shows both values.
     * While GAMEOVER is set, paintComponent draws only the background and drawGameOver's blinking
     * letters.
     */
    protected void doGameOver(int aBonus, int aTime)
    {
        GAMEOVER = aBonus;

        if (aBonus == 0 && aTime == 0)
        {
            setMessage(ResMgr.translate("BOARDUI-NOBONUS"));
        }
        else
        {
            setMessage(ResMgr.translate("BOARDUI-BONUS") + aBonus + " + " +
                       ResMgr.translate("BOARDUI-TIME") + aTime);
        }

        // Ten 400 ms frames toggle the message's visibility, and drawGameOver shows letters only
        // on even frames, so text and letters blink for about 4 s.
        ANIMSTEPS = 10;
        for (ANIMSTEP = 1; ANIMSTEP <= ANIMSTEPS; ANIMSTEP++)
        {
            getComponentMessage().setVisible(!getComponentMessage().isVisible());
            paintImmediately(0, 0, getWidth(), getHeight());
            try
            {
                Thread.currentThread().sleep(400);
            }
            catch (Exception ex)
            {
            }
        }

        // Ten toggles bring visibility back to where it started, so it is forced visible and held
        // for another 400 ms before normal painting resumes.
        getComponentMessage().setVisible(true);
        try
        {
            Thread.currentThread().sleep(400);
        }
        catch (Exception ex)
        {
        }

        GAMEOVER = -1;
        repaint();
    }

    private void drawBackground(Graphics g)
    {
        g.drawImage(getImage(), 0, 0, null);
    }

    /**
     * Returning on odd frames makes the letters appear on frames 2, 4, ... 10 only. The RANDOM bag
     * is scanned over the temporary grid's dimensions, and empty slots are skipped.
     */
    private void drawGameOver(Graphics g)
    {
        if (ANIMSTEP % 2 == 1)
        {
            return;
        }

        Letter ldLetter;
        for (int i = 0; i < getTmpLettersBounds().length; i++)
        {
            for (int j = 0; j < getTmpLettersBounds()[i].length; j++)
            {
                ldLetter = getBoard().getLetter(Bag.RANDOM, i, j);
                if (ldLetter != null)
                {
                    drawLetter(g, ldLetter);
                }
            }
        }
    }

    /**
     * Moves the purple letter image in a straight line from the centre of the off-board area to
     * the centre of its target slot.
     */
    private void drawInsertingLetter(Graphics g)
    {
        Letter ldLetter = BOARDEVENTINSERTLETTER.getLetter();
        Location sl = BOARDEVENTINSERTLETTER.getToLocation();

        Image ldImage = Skin.getLetterPurple(ldLetter.getIntValue());

        Point P0 = new Point(
            (int)getOffboardBounds().getCenterX(), (int)getOffboardBounds().
            getCenterY());
        Point P1 = new Point((int)getLetterBounds(sl).getCenterX(),
                             (int)getLetterBounds(sl).getCenterY());

        // Integer interpolation, for example P0.x=100, P1.x=300 at frame 5 of 19: 100 + 200*5/19 =
        // 152. Frame 19 lands exactly on P1.
        Point P = new Point(P0.x + (P1.x - P0.x) * ANIMSTEP / ANIMSTEPS,
                            P0.y + (P1.y - P0.y) * ANIMSTEP / ANIMSTEPS);

        if (ldImage != null)
        {
            // The 24-pixel offset puts the image's top-left corner so that a 48-pixel image is
            // centred on P.
            g.drawImage(ldImage,
                        P.x - 24,
                        P.y - 24, this);
        }
    }

    /**
     * A letter is green when its location or its bag is completed, and also when it is the board's
     * selected letter (compared by identity). Otherwise it is purple.
     */
    private void drawLetter(Graphics g, Letter aLetter)
    {
        Image ldImage;
        if (aLetter.getLocation().isCompleted() ||
            aLetter.getLocation().getBag().isCompleted())
        {
            ldImage = Skin.getLetterGreen(aLetter.getIntValue());
        }
        else
        {
            ldImage = Skin.getLetterPurple(aLetter.getIntValue());
        }

        if (aLetter == getBoard().getSelectedLetter())
        {
            ldImage = Skin.getLetterGreen(aLetter.getIntValue());
       }

        Rectangle r = getLetterBounds(aLetter);
        g.drawImage(ldImage, r.x, r.y, this);
    }

    /**
     * Draws the reference bag's row 0 and then the temporary grid. Null letters mean empty slots
     * and are skipped.
     */
    private void drawLetters(Graphics g)
    {
        Letter ldLetter;

        for (int i = 0; i < getRefLettersBounds().length; i++)
        {
            ldLetter = getBoard().getLetter(Bag.REFERENCE, 0, i);
            if (ldLetter != null)
            {
                drawLetter(g, ldLetter);
            }
        }

        for (int i = 0; i < getTmpLettersBounds().length; i++)
        {
            for (int j = 0; j < getTmpLettersBounds()[i].length; j++)
            {
                ldLetter = getBoard().getLetter(Bag.TEMPORARY, i, j);
                if (ldLetter != null)
                {
                    drawLetter(g, ldLetter);
                }
            }
        }
    }

    /**
     * Shows the move as the letter shrinking in its source slot while it grows in the destination
     * slot, each copy centred in its rectangle.
     */
    private void drawMovingLetter(Graphics g)
    {
        Letter aLetter = BOARDEVENTMOVELETTER.getLetter();
        Location sl0 = BOARDEVENTMOVELETTER.getFromLocation();
        Location sl1 = BOARDEVENTMOVELETTER.getToLocation();

        Image ldImage = Skin.getLetterPurple(aLetter.getIntValue());

        Rectangle r0 = getLetterBounds(sl0),
            r1 = getLetterBounds(sl1);

        // With 10 steps at frame 3: iw0 = 48*7/10 = 33 and iw1 = 48*3/10 = 14. At frame 10 the
        // source copy has size 0 and the destination copy is full size.
        int iw0 = 48 * (ANIMSTEPS - ANIMSTEP) /
            ANIMSTEPS;
        int iw1 = 48 * (ANIMSTEP) / ANIMSTEPS;

        // Centring in a 48-wide slot at frame 3 gives x0 = r0.x + (48-33)/2 = r0.x + 7.
        int x0 = r0.x + (r0.width - iw0) / 2,
            y0 = r0.y + (r0.height - iw0) / 2,
            x1 = r1.x + (r1.width - iw1) / 2,
            y1 = r1.y + (r1.height - iw1) / 2;

        if (ldImage != null)
        {
            g.drawImage(ldImage, x0, y0, iw0, iw0, this);
            g.drawImage(ldImage, x1, y1, iw1, iw1, this);
        }
    }

    protected final Board8 getBoard8()
    {
        return ivBoard8;
    }

    /**
     * Created lazily as a bare, transparent button. Its look comes only from the icons set in
     * updateSkin, and the hint and validate buttons are built the same way.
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
            ivButtonHelp.setRequestFocusEnabled(false);
        }

        return ivButtonHelp;
    }

    /**
     * Overlay that paints one skin image. reset hides it, the help button toggles it, and a click
     * inside it closes it in mousePressed.
     */
    private JComponent getHelpUI()
    {
        if (ivHelpUI == null)
        {
            ivHelpUI = new JComponent()
            {
                public void paint(Graphics g)
                {
                    g.drawImage(Skin.getIcon("BoardUI8HelpUIIcon").getImage(),
                        0, 0, null);
                }

            };
            ivHelpUI.setOpaque(false);
        }

        return ivHelpUI;
    }

    protected JButton getButtonHint()
    {
        if (ivButtonHint == null)
        {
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

    /**
     * This is the only button whose enabled state changes here, following the board's isReady
     * after new-level and found-word events.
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

    /**
     * Paints the current message centred on the component's midpoint, using the skin's text policy
     * for board messages.
     */
    public JComponent getComponentMessage()
    {
        if (ivComponentMessage == null)
        {
            ivComponentMessage = new JComponent()
            {
                public void paint(Graphics g)
                {
                    int I = ivComponentMessage.getWidth() / 2,
                        J = ivComponentMessage.getHeight() / 2;

                    Point p = new Point(I, J);
                    Skin.drawText(g, ivComponentMessage, getMessage(),
                                  Skin.getTextPolicy("GameUIBoardMessage"),
                                  p, 1.0F);
                }

            };
        }

        return ivComponentMessage;
    }

    /**
     * The reference bag ignores the row. RANDOM shares the temporary rectangles. An unknown bag or
     * an index outside the arrays yields an empty rectangle at the origin instead of throwing.
     */
    protected Rectangle getLetterBounds(int aBag, int aRow, int aColumn)
    {
        try
        {
            if (aBag == Bag.REFERENCE)
            {
                return getRefLettersBounds()[aColumn];
            }
            else if (aBag == Bag.TEMPORARY)
            {
                return getTmpLettersBounds()[aRow][aColumn];
            }
            else if (aBag == Bag.RANDOM)
            {
                return getTmpLettersBounds()[aRow][aColumn];
            }
            else
            {
                return new Rectangle(0, 0, 0, 0);
            }
        }
        catch (Exception ex)
        {
            return new Rectangle(0, 0, 0, 0);
        }
    }

    public String getMessage()
    {
        return ivMessage;
    }

    protected final Rectangle[] getRefLettersBounds()
    {
        return ivRefLettersBounds;
    }

    private Rectangle[][] getTmpLettersBounds()
    {
        return ivTmpLettersBounds;
    }

    /**
     * In Swing the child added first is painted on top, so the help overlay sits above the buttons
     * and the message it may cover.
     */
    private void initComponents()
    {
        add(getHelpUI());
        add(getButtonHint());
        add(getButtonValidate());
        add(getComponentMessage());
        add(getButtonHelp());

        initListeners();
    }

    private void initListeners()
    {
        addMouseListener(this);

        getButtonHint().addActionListener(this);
        getButtonValidate().addActionListener(this);
        getButtonHelp().addActionListener(this);
    }

    public void mouseClicked(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    /**
     * Checks run in order. A missing board ignores the click. A click inside the open help overlay
     * only closes it, even when no game is running. Otherwise the click needs a playing, non-busy
     * game.
     */
    public void mousePressed(MouseEvent e)
    {
        if (getBoard() == null)
        {
            return;
        }

        if (getHelpUI().isVisible() &&
            getHelpUI().getBounds().contains(e.getPoint()))
        {
            getHelpUI().setVisible(false);
            return;
        }

        // only react while the game is being played
        if (getBoard().getGame().getStatus() != Game.PLAYING)
        {
            return;
        }

        if (getBoard().isBusy())
        {
            return;
        }

        // The first rectangle that contains the point wins, reference slots before the temporary
        // grid in row-major order. It passes the bag and the column to playAction.
        for (int i = 0; i < getRefLettersBounds().length; i++)
        {
            if (getRefLettersBounds()[i].contains(e.getPoint()))
            {
                getBoard8().
                    playAction(getBoard8().getRefBag(), i);
                return;
            }
        }

        for (int i = 0; i < getTmpLettersBounds().length; i++)
        {
            for (int j = 0; j < getTmpLettersBounds()[i].length; j++)
            {
                if (getTmpLettersBounds()[i][j].contains(e.getPoint()))
                {
                    getBoard8().
                        playAction(getBoard8().getTmpBag(i),
                                   j);
                    return;
                }
            }
        }
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    /**
     * The background is always drawn. During game over only the blinking letters follow. Otherwise
     * the settled letters are drawn, then at most one animation overlay, with a move taking
     * precedence over an insert.
     */
    public void paintComponent(Graphics g)
    {
        drawBackground(g);

        if (getBoard() == null)
        {
            return;
        }

        if (GAMEOVER != -1)
        {
            drawGameOver(g);
            return;
        }

        drawLetters(g);

        if (GAMEOVER == -1)
        {
            if (BOARDEVENTMOVELETTER != null)
            {
                drawMovingLetter(g);
            }
            else if (BOARDEVENTINSERTLETTER != null)
            {
                drawInsertingLetter(g);
            }
            else if (BOARDEVENTTWISTLETTERS != null)
            {
            }
            else if (BOARDEVENTFOUNDWORD != null)
            {
            }
        }
    }

    /**
     * Hides the help overlay, blanks the message and shows the panel.
     */
    protected void reset()
    {
		getHelpUI().setVisible(false);
		setMessage(" ");
        setVisible(true);
    }

    private void setMessage(String aMessage)
    {
        // Repaints the message component only when the text actually changes. The argument must be
        // non-null, because equals is called on it.
        if (!aMessage.equals(ivMessage))
        {
            ivMessage = aMessage;
            getComponentMessage().repaint();
        }
    }

    /**
     * Places the panel and its children from named skin rectangles and assigns the button icons.
     * Only the validate button gets a disabled icon, since it is the only one disabled here.
     */
    protected void updateSkin()
    {
        setBounds(Skin.getBounds("GameUIBoard"));

        getComponentMessage().setBounds(Skin.getBounds("BoardUI8Message"));

        getHelpUI().setBounds(Skin.getBounds("BoardUI8HelpUI"));

        getButtonValidate().setBounds(Skin.getBounds("BoardUI8Validate"));
        getButtonValidate().setIcon(Skin.getIcon("BoardUIValidateIcon"));
        getButtonValidate().setPressedIcon(Skin.getIcon("BoardUIValidatePressedIcon"));
        getButtonValidate().setRolloverIcon(Skin.getIcon("BoardUIValidateRolloverIcon"));
        getButtonValidate().setDisabledIcon(Skin.getIcon("BoardUIValidateDisabledIcon"));

        getButtonHelp().setBounds(Skin.getBounds("BoardUI8Help"));
        getButtonHelp().setIcon(Skin.getIcon("BoardUIHelpIcon"));
        getButtonHelp().setPressedIcon(Skin.getIcon("BoardUIHelpPressedIcon"));
        getButtonHelp().setRolloverIcon(Skin.getIcon("BoardUIHelpRolloverIcon"));

        getButtonHint().setBounds(Skin.getBounds("BoardUI8Hint"));
        getButtonHint().setIcon(Skin.getIcon("BoardUIMiniHintIcon"));
        getButtonHint().setPressedIcon(Skin.getIcon("BoardUIMiniHintPressedIcon"));
        getButtonHint().setRolloverIcon(Skin.getIcon("BoardUIMiniHintRolloverIcon"));

        for (int i = 0; i < getRefLettersBounds().length; i++)
        {
            getRefLettersBounds()[i] = Skin.getBounds("BoardUI8Ref" + i);
        }

        for (int i = 0; i < getTmpLettersBounds().length; i++)
        {
            for (int j = 0; j < getTmpLettersBounds()[i].length; j++)
            {
                // Keys are built from row and column, for example row 1, column 3 gives
                // "BoardUI8Tmp1-3".
                getTmpLettersBounds()[i][j] = Skin.getBounds("BoardUI8Tmp" +
                    i + "-" +
                    j);
            }
        }
    }

}
