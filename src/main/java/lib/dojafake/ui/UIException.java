/*
 * Unchecked exception for UI errors, with or without a message; its constructors are package-only,
 * so only code in this package can create it.
 */
package lib.dojafake.ui;

//----------------------------------------
// public class.
public class UIException extends RuntimeException {
	//----------------------------------------
	// class - private constant.
	/** seralVersionUID. */
	@SuppressWarnings( "unused" )
	private static final long serialVersionUID = -2523729189987781381L;

	//----------------------------------------
	// constructor.
	UIException() {
		super();
		return;
	}

	UIException( String msg ) {
		super( msg );
		return;
	}
}
