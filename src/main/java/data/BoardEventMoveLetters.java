/*
 * Reports a batch of moves of one kind, given by the type constants, with UNDEFINED at -1. The
 * one-argument constructor starts an empty list of capacity 10 for callers to fill, and getMove
 * casts each element to Move.
 */
package data;

import java.util.ArrayList;
import java.util.List;

public final class BoardEventMoveLetters extends BoardEvent
{
	public static final int	UNDEFINED	= -1;
	public static final int	INSERT		= 0;
	public static final int	TWIST		= 1;
	public static final int	SWAP		= 2;
	public static final int	MOVE		= 3;

	private final int	ivType;
	private final List	ivMoves;

public BoardEventMoveLetters(int theType)
{
	this(theType, new ArrayList(10));
}
public BoardEventMoveLetters(int theType, List theMoves)
{
	ivType = theType;
	ivMoves = theMoves;
}
public Move getMove(int theIndex)
{
	return (Move)getMoves().get(theIndex);
}
public final List getMoves()
{
	return ivMoves;
}
public final int getType()
{
	return ivType;
}
}
