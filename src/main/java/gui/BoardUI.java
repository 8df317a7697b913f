package gui;

import data.Bag;
import data.Board;
import data.Letter;
import data.Location;

import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Base of the board views: a panel with a null layout, so updateSkin must set bounds.
 */
public abstract class BoardUI extends JPanel
{
    private final Board ivBoard;
    private final Image ivImage;

    protected BoardUI(Board board, Image image)
    {
        super(null, false);
        ivBoard = board;
        ivImage = image;
    }

    /**
     * Game over: blink the answers with the bonus and the time left.
     */
    protected abstract void doGameOver(int bonus, int time);

    protected final Board getBoard()
    {
        return ivBoard;
    }

    protected final Image getImage()
    {
        return ivImage;
    }

    /**
     * Where inserted letters fly in from
     */
    protected Rectangle getOffboardBounds()
    {
        return Skin.getBounds("BoardUIOffboard");
    }

    protected int getSet(Bag bag)
    {
        return (getBoard() == null) ? -1 : getBoard().getSet(bag);
    }

    protected Rectangle getLetterBounds(Location location)
    {
        if (location == null || location.getBag() == null)
        {
            return new Rectangle(0, 0, 0, 0);
        }

        return getLetterBounds(location.getBag().getType(), getSet(location.getBag()), location.getIndex());
    }

    protected Rectangle getLetterBounds(Letter letter)
    {
        return getLetterBounds((letter == null) ? null : letter.getLocation());
    }

    protected Rectangle getLetterBounds(Bag bag, int index)
    {
        if (bag == null)
        {
            return new Rectangle(0, 0, 0, 0);
        }

        return getLetterBounds(bag.getType(), getSet(bag), index);
    }

    /**
     * The slot of the letter at index in the bag of the given type and set.
     */
    protected abstract Rectangle getLetterBounds(int bagType, int set, int index);

    /**
     * Clears the view before a game starts.
     */
    protected abstract void reset();

    protected abstract void updateSkin();
}
