/*
 * Reports a word result either by index or by bag; the unused one is set to -1 or null. The boards
 * pass the new point value as the word text.
 */
package data;

public class BoardEventFoundWord extends BoardEvent
{
	private final String	ivWord;
	private final int		ivIndex;
	private final Bag		ivBag;

public BoardEventFoundWord(String theWord, int theIndex)
{
	ivWord = theWord;
	ivIndex = theIndex;
	ivBag = null;
}
public BoardEventFoundWord(String theWord, Bag theBag)
{
	ivWord = theWord;
	ivIndex = -1;
	ivBag = theBag;
}
public final Bag getBag()
{
	return ivBag;
}
public final int getIndex()
{
	return ivIndex;
}
public final String getWord()
{
	return ivWord;
}
}
