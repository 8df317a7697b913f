package gui;

/**<p>This class is used to report errors.</p>
*/
public final class Errors {

  /** <p>Lock constructor.</p>
  */
  private Errors() {
  }

  /** <p>Reports an error on the error stream and exits.</p>
  @param pException error to report
  */
  public static void reportError(Exception pException) {
    System.err.println(pException.toString());
    // This ends the whole JVM with status -1, so callers never regain control.
    System.exit(-1);
  }

}
