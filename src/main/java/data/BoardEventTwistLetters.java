/*
 * Reports a group of positions within one bag, held as a list of indexes.
 */
package data;

import java.util.List;

public final class BoardEventTwistLetters extends BoardEvent
{
	private final Bag	ivBag;
	private final List	ivIndexes;

public BoardEventTwistLetters(Bag theBag, List theIndexes)
{
	ivBag = theBag;
	ivIndexes = theIndexes;
}
public Bag getBag()
{
	return ivBag;
}
public List getIndexes()
{
	return ivIndexes;
}
}
