package gui;

import java.util.StringTokenizer;

/**
 * Score
 */
public final class ScoreUI
{

    // name of the player
    private String ivPlayer;

    // number of the game
    private int ivGame;

    // the difficulty
    private int ivDifficulty;

    // number of the level of this game
    private int ivLevel;

    // time spent on this level
    private int ivTime;

    // the total score for this game
    private int ivTotal;

    /**
     * Constructor
     */
    public ScoreUI(String line) throws Exception
    {
        // <player> is all before the last five "::", so it may be empty or hold ':'
        int end = line.length();
        for (int i = 0; i < 5; i++) end = line.lastIndexOf("::", end - 1);

        // get the tokens
        StringTokenizer st = new StringTokenizer(line.substring(end), "::");

        // read <player>
        setPlayer(line.substring(0, end));

        // read <game>
        setGame(new Integer(st.nextToken()).intValue());

        // read <difficulty>
        setDifficulty(new Integer(st.nextToken()).intValue());

        // read <level>
        setLevel(new Integer(st.nextToken()).intValue());

        // read <time>
        setTime(new Integer(st.nextToken()).intValue());

        // read <total>
        setTotal(new Integer(st.nextToken()).intValue());
    }

    /**
     * Constructor
     */
    public ScoreUI(String player, int game, int difficulty, int level, int time, int total)
    {
        // The setters do no validation, so any values, including a null player, are stored as
        // given.
        setPlayer(player);
        setGame(game);
        setDifficulty(difficulty);
        setLevel(level);
        setTime(time);
        setTotal(total);
    }

    /**
     * Get the <difficulty>
     */
    public int getDifficulty()
    {
        return ivDifficulty;
    }

    /**
     * Get the <game>
     */
    public int getGame()
    {
        return ivGame;
    }

    /**
     * Get the <level>
     */
    public int getLevel()
    {
        return ivLevel;
    }

    /**
     * Get the <player>
     */
    public String getPlayer()
    {
        return ivPlayer;
    }

    /**
     * Get the <time>
     */
    public int getTime()
    {
        return ivTime;
    }

    /**
     * Get the <total>
     */
    public int getTotal()
    {
        return ivTotal;
    }

    /**
     * Set the <difficulty>
     */
    protected void setDifficulty(int difficulty)
    {
        ivDifficulty = difficulty;
    }

    /**
     * Set the <game>
     */
    protected void setGame(int game)
    {
        ivGame = game;
    }

    /**
     * Set the <level>
     */
    protected void setLevel(int level)
    {
        ivLevel = level;
    }

    /**
     * Set the <player>
     */
    protected void setPlayer(String player)
    {
        ivPlayer = player;
    }

    /**
     * Set the <time>
     */
    protected void setTime(int time)
    {
        ivTime = time;
    }

    /**
     * Set the <total>
     */
    protected void setTotal(int total)
    {
        ivTotal = total;
    }

    /**
     * Score in a String
     */
    public String toString()
    {
        // build the string
        StringBuffer sb = new StringBuffer();

        // The format is player::game::difficulty::level::time::total, which the String constructor
        // reads back. For example, "Ann::3::2::7::120::4500" gives game 3, difficulty 2, level 7,
        // time 120 and total 4500.
        sb.append(ivPlayer);
        sb.append("::");
        sb.append(String.valueOf(ivGame));
        sb.append("::");
        sb.append(String.valueOf(ivDifficulty));
        sb.append("::");
        sb.append(String.valueOf(ivLevel));
        sb.append("::");
        sb.append(String.valueOf(ivTime));
        sb.append("::");
        sb.append(String.valueOf(ivTotal));

        // Six tokens are always produced. Parsing a line with fewer tokens throws
        // NoSuchElementException, and a non-numeric field throws NumberFormatException.
        return sb.toString();
    }

}
