/*
 * Empty base type for every board change passed to BoardListener.boardChanged.
 */
package data;

public abstract class BoardEvent
{
}
